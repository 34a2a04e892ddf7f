/*
 * Unwraps the verification result from a response envelope; a null body throws
 * IllegalStateException.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.brand.model.VerifyAuthenticationDto

internal class ExtractResponseBodyFunction {
    operator fun invoke(it: BaseResponse<VerifyAuthenticationDto>) = checkNotNull(it.data)
}
