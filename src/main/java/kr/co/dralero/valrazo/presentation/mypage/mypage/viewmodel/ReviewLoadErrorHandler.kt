/*
 * Used as a flow catch action: it stores Resource.error of the thrown error in the LiveData and
 * emits nothing, so collection ends there.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.MutableLiveData
import common.Resource
import kotlinx.coroutines.flow.FlowCollector
import review2.Review

class ReviewLoadErrorHandler(
    private val liveData: MutableLiveData<Resource<Review>>
) : suspend (FlowCollector<Review>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Review>, error: Throwable) {
        liveData.value = Resource.error(error)
    }
}
