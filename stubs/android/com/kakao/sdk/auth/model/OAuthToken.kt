// Stand-in for the Kakao SDK (com.kakao.sdk:v2-auth), which no registry here serves: the token model only.
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date? = null,
    val scopes: List<String>? = null,
)
