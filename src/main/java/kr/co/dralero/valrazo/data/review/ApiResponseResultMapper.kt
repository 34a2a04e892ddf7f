/*
 * Turns a response envelope into a Completable that completes when meta reports success and
 * otherwise fails with a generic exception.
 */
package kr.co.dralero.valrazo.data.review

import api.envelope.BaseResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal object ApiResponseResultMapper {
    fun toResult(it: BaseResponse<*>): CompletableSource =
        if (it.meta.isSuccess) {
            Completable.complete()
        } else {
            Completable.error(Exception("api response fail"))
        }
}
