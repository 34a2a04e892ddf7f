/*
 * Returns the data field of an OtherUser response envelope without conversion.
 */
package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import app.model2.OtherUser

internal object ResponseBodyCaster {
    fun castBody(it: BaseResponse<OtherUser>) = it.data
}
