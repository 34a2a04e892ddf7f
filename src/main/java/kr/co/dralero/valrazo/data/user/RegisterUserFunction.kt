/*
 * Unwraps a sign-in result and attaches the stored email, third-party id and register type as its
 * request.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.signin.SignInResult
import auth.RegisterType

internal class RegisterUserFunction(
    val email: String,
    val thirdPartyUserId: String,
    val registerType: RegisterType
) {
    operator fun invoke(response: BaseResponse<SignInResult>): SignInResult {
        // The result is changed in place by apply, so the caller gets the envelope's own object; a
        // null body throws IllegalStateException.
        return checkNotNull(response.data).apply {
            request = SignInResult.Request(
                email = email,
                thirdPartyUserId = thirdPartyUserId,
                registerType = this@RegisterUserFunction.registerType
            )
        }
    }

}
