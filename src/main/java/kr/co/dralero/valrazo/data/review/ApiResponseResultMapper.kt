package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import c9.b_2
import c9.d_2

internal object ApiResponseResultMapper {
    /**
     * Only the meta flag decides the outcome; data is never inspected.
     */
    fun toResult(it: BaseResponse<*>): d_2 =
        if (it.meta.isSuccess) {
            b_2.c()
        } else {
            b_2.h(Exception("api response fail"))
        }
}
