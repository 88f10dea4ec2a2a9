package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Inside this package the unqualified name Error means this class, not kotlin.Error.
 */
data class Error (
    @e_2(a = "code")
    val code: String,
    @e_2(a = "message")
    val message: String
)
