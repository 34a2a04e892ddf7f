/*
 * Request body that pairs the new encrypted password with an optional current one, under
 * snake_case keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
  @SerializedName("encrypted_password") val newEncryptedPassword: String,
  @SerializedName("current_encrypted_password") val currentEncryptedPassword: String?,
)
