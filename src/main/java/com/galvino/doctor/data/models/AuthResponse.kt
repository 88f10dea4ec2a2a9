package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Only expiresIn has a default (0) when constructed without it; every other field must be given.
 */
data class AuthResponse(
    @e_2(a = "access_token")
    val accessToken: String,
    @e_2(a = "token_type")
    val tokenType: String,
    @e_2(a = "refresh_token")
    val refreshToken: String,
    @e_2(a = "expires_in")
    val expiresIn: Long = 0,
    @e_2(a = "scope")
    val scope: String
)
