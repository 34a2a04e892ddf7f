/*
 * Unwraps a response's data as a list, throwing IllegalStateException when data is null; non-list
 * data fails the cast.
 */
package kr.co.dralero.valrazo.data.user

import api.envelope.BaseResponse

object ListDataExtractor: (BaseResponse<*>) -> List<*> {
    override fun invoke(it: BaseResponse<*>): List<*> = (it.data as List<*>?) ?: throw IllegalStateException("data null error")
}
