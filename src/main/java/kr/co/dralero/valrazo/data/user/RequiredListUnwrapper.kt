/*
 * Returns response data as a list, throwing IllegalStateException through checkNotNull when it is
 * null.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse

object RequiredListUnwrapper : (BaseResponse<*>) -> List<*> {
    override fun invoke(it: BaseResponse<*>) = checkNotNull(it.data) as List<*>
}
