/*
 * The shared contract: validate reports whether its input is valid right now.
 */
package com.galvino.doctor.utility.validation

interface Validator {

    fun validate(): Boolean
}
