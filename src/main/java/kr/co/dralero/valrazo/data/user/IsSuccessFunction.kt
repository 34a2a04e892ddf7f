/*
 * Reports whether a response envelope's meta block marks the call successful.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse

internal class IsSuccessFunction {
    operator fun invoke(it: BaseResponse<*>) = it.meta.isSuccess
}
