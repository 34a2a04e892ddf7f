/*
 * Sign-in outcome codes; Gson matches JSON values "0" to "4" by SerializedName, and value repeats
 * that number.
 */
package app.signin

import com.google.gson.annotations.SerializedName

enum class SignInStatus(val value: Int) {
    @SerializedName("0")
    SUCCESS(0),

    @SerializedName("1")
    NEEDS_SIGN_UP(1),

    @SerializedName("2")
    DIFFERENT_REGISTER_TYPE(2),

    @SerializedName("3")
    WRONG_PASSWORD(3),

    @SerializedName("4")
    OTHERS(4)
}
