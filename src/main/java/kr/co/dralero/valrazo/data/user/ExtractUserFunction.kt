/*
 * Returns the password reset result from an envelope, passing null through unchanged.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.signin.PasswordResetResult

internal class ExtractUserFunction {
    operator fun invoke(it: BaseResponse<PasswordResetResult>) = it.data
}
