/*
 * Unwraps account info from a response envelope, throwing IllegalStateException when data is null.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse
import app.dto.MyInfoDto

internal class ExtractUserInfoFunction {
    operator fun invoke(it: BaseResponse<MyInfoDto>) = checkNotNull(it.data)
}
