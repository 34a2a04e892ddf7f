/*
 * Always reports true for any response envelope, ignoring its contents.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse

internal class AlwaysTrueFunction {
    operator fun invoke(it: BaseResponse<*>) = true
}
