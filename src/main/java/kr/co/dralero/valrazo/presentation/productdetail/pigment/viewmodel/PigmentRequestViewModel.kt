/*
 * Exposes a count as LiveData, filled by one use case, and passes a read and a write of a shown
 * flag straight to two other use cases.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import app.scheduling.applyIoSchedulers
import pigment3.MyPageIdUseCase
import pigment3.PigmentAvailabilityUseCase
import pigment3.PigmentEnabledUpdater
import pigment3.SyroRexUseCase

@HiltViewModel
class PigmentRequestViewModel @Inject constructor(
    private val fetchMyReviewCountUseCase: MyPageIdUseCase,
    private val getRoughlyReviewCountUseCase: SyroRexUseCase,
    private val setShowedRequestPigmentUseCase: PigmentEnabledUpdater,
    private val getShowedRequestPigmentUseCase: PigmentAvailabilityUseCase
) : LoadingViewModel() {

    private val _reviewCount = MutableLiveData<Int>()
    val reviewCount: LiveData<Int> = _reviewCount

    /**
     * Whatever fetchMyPageId emits is stored as reviewCount. The error callback is empty, so a
     * failure leaves the previous value, or none, in place.
     */
    fun loadReviewCount() {
        disposables.add(
            fetchMyReviewCountUseCase.fetchMyPageId()
                .applyIoSchedulers()
                .subscribeSafely(
                    { _reviewCount.value = it },
                    { }
                )
        )
    }

    /**
     * Only delegates: the result and any caching or storage come from the use case.
     */
    fun isShowedRequestPigment(): Boolean {
        return getShowedRequestPigmentUseCase.isPigmentAvailable()
    }

    fun setShowedRequestPigment(isShowed: Boolean) {
        setShowedRequestPigmentUseCase.setEnabled(isShowed)
    }
}
