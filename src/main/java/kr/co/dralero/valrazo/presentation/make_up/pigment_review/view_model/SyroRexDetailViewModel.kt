/*
 * Fetches one detail record by id through the use case, moves the result to the main thread and
 * publishes it to detailLiveData. Errors are only logged. The subscription is added to the
 * inherited disposables container.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import logging.Logger
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import io.reactivex.rxkotlin.addTo
import base.LoadingViewModel
import pigment.model.SyroRexDetailEntity
import app.scheduling.observeOnMainThread
import app.syrorex.GetSyroRexDetailUseCase

@HiltViewModel
class SyroRexDetailViewModel @Inject constructor(
    private val fetchSyroRexDetailUseCase: GetSyroRexDetailUseCase
) : LoadingViewModel() {

    private val _detailLiveData = MutableLiveData<SyroRexDetailEntity>()

    val detailLiveData: LiveData<SyroRexDetailEntity> = _detailLiveData

    fun loadDetail(
        identityId: Int
    ) {
        // The result must be observed on the main thread before subscribing, because assigning
        // MutableLiveData.value from any other thread throws.
        fetchSyroRexDetailUseCase(identityId)
            .observeOnMainThread()
            .subscribeBy(
                { detail ->
                    _detailLiveData.value = detail
                },
                SyroRexDetailErrorHandler
            )
            .addTo(disposables)
    }

    /**
     * On failure, detailLiveData keeps whatever it last held, so observers get no signal that
     * loading failed.
     */
    private object SyroRexDetailErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.e(throwable)
        }
    }
}
