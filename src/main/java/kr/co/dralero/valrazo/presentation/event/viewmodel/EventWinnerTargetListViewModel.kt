/*
 * Exposes a paged list of events as LiveData. loadEvents asks the repository for a paged stream
 * for one user and an open flag, subscribes on the IO scheduler, delivers pages on the main
 * thread, caches them in the view model's scope, and writes each page set into the private mutable
 * LiveData that pagingData exposes read-only.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.event.content.EventDto
import androidx.paging.rxjava2.cachedIn
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks

@HiltViewModel
class EventWinnerTargetListViewModel @Inject constructor(private val eventRepository: EventRepository,
private val userIdUseCase: GetUserNameUseCase
) : LoadingViewModel() {

    private val mutablePagingData = MutableLiveData<PagingData<EventDto>>()
    val pagingData: LiveData<PagingData<EventDto>> = mutablePagingData

    /**
     * Each call starts a new subscription next to any earlier one; all are added to disposables,
     * so several streams can write into the same LiveData until they are disposed.
     */
    fun loadEvents(userId: String, openEvent: Boolean) {
        eventRepository
            .pagedEvents(userId, openEvent)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cachedIn(viewModelScope)
            .subscribeWithCallbacks(
                onSuccess = { mutablePagingData.value = it },
                onError = { }
            )
            .addTo(disposables)
    }
}
