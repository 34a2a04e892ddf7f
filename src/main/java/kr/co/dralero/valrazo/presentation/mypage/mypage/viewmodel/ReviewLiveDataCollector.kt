/*
 * Turns each Review emitted by a flow into Resource.success and assigns it to the given LiveData,
 * which requires the main thread.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.MutableLiveData
import common.Resource
import kotlinx.coroutines.flow.FlowCollector
import review2.Review

class ReviewLiveDataCollector(
    private val liveData: MutableLiveData<Resource<Review>>
) : FlowCollector<Review> {
    override suspend fun emit(value: Review) {
        liveData.value = Resource.success(value)
    }
}
