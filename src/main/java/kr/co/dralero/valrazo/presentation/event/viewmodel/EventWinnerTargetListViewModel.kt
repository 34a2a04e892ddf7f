package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.rxjava2.cachedIn
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithError

class EventWinnerTargetListViewModel(private val eventRepository: EventRepository,
private val userIdUseCase: GetUserNameUseCase
) : LoadingViewModel() {

    private val mutablePagingData = MutableLiveData<PagingData<Any>>()
    val pagingData: LiveData<PagingData<Any>> = mutablePagingData

    fun loadEvents(userId: String, openEvent: Boolean) {
        o9.a_2.a(
            eventRepository
                .pagedEvents(userId, openEvent)
                .subscribeOn(p9.a_2.b())
                .observeOn(e9.a_2.a())
                .cachedIn(viewModelScope)
                .subscribeWithError(
                    onSuccess = { mutablePagingData.value = it },
                    onError = { }
                ),
            disposables
        )
    }
}
