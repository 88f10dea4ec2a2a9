/*
 * Maps an access and refresh token reply from Json through Moshi key names; only expiresIn has a
 * default, 0.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "token_type")
    val tokenType: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "expires_in")
    val expiresIn: Long = 0,
    @Json(name = "scope")
    val scope: String
)
