/*
 * Gson model of a nickname check result: an availability flag plus the server's description text.
 */
package app.signin

import com.google.gson.annotations.SerializedName

data class NicknameCheck(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("description")
    val description: String
) {
    companion object
}
