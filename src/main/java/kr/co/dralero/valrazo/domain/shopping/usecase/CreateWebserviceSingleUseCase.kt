/*
 * Wraps the cart-count request in a Single that emits the count, or 0 when the request reports an
 * error, rather than passing the error on.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import api.WebService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import app.scheduling.applyIoSchedulers

class CreateWebserviceSingleUseCase(
    private val webservice: WebService
) {

    /**
     * Single.create runs the block for each subscriber, so each subscription starts its own
     * request.
     */
    fun createSingle(): Single<Any> = Single.create { emitWebserviceResult(it) }

    private fun emitWebserviceResult(emitter: SingleEmitter<Any>) {
        webservice.getCartCount()
            .applyIoSchedulers()
            .subscribe({
                emitter.onSuccess(it.count)
            }, {
                // 조회 실패 시 0 전달
                emitter.onSuccess(0)
            })
    }
}
