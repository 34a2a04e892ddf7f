/*
 * Gson sign-in request body sent with the register type and email; signature and
 * third_party_user_id may be null.
 */
package app.signin

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("register_type")
    val registerType: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("third_party_user_id")
    val thirdPartyUserId: String?
)
