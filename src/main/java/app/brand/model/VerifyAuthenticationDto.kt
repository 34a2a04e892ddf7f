/*
 * Holds the single is_verified flag parsed from a verification response.
 */
package app.brand.model

import com.google.gson.annotations.SerializedName

data class VerifyAuthenticationDto(
    @SerializedName(value = "is_verified")
    var isVerified: Boolean,
)
