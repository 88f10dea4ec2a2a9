/*
 * Tells whether a throwable is a Retrofit HttpException with the given status code.
 */
package com.galvino.doctor.utility.extensions

import retrofit2.HttpException

fun Throwable.isHttpError(code: Int): Boolean {
    return this is HttpException && this.code() == code
}
