/*
 * Carries the UserAuthError text that Gson reads from a response; the setter is private, so
 * outside code can only read it, and it stays null when the key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AuthErrorResponse {
    @SerializedName("UserAuthError")
    var userAuthError: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthErrorResponse) return false

        if (userAuthError != other.userAuthError) return false

        return true
    }

    override fun hashCode(): Int = userAuthError?.hashCode() ?: 0

    override fun toString(): String = "AuthErrorResponse(UserAuthError=$userAuthError)"
}
