/*
 * Gson model of a sign-in response, with the request that produced it attached afterwards.
 */
package app.signin

import auth.RegisterType
import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.data.signin.model.SignInUser

data class SignInResult(
    @SerializedName("user")
    val user: SignInUser?,

    @SerializedName("need_update_user_profile")
    val isOldUser: Boolean,

    @SerializedName("status")
    val status: SignInStatus,

    @SerializedName("message")
    val message: String?,

    @SerializedName("register_type")
    val registerType: RegisterType?
) {

    /**
     * Not set by Gson's constructor fields; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var request: Request

    data class Request(
        val email: String,
        val thirdPartyUserId: String?,
        val registerType: RegisterType
    )
}
