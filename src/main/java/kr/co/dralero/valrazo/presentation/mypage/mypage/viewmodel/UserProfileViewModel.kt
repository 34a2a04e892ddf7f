/*
 * Exposes a list of events loaded from the user repository as LiveData, with loading shown while
 * the request runs, plus access to the observed user preference and its nickname.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import app.event.content.EventDto
import app.scheduling.observeOnMainThread
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks

@HiltViewModel
class UserProfileViewModel @Inject constructor(private val userRepository: UserRepositoryImpl,
                           private val getUserUseCase: ObserveUserPreferenceUseCase)
    : LoadingViewModel() {

    private val mutableEvents: MutableLiveData<List<EventDto>> = MutableLiveData()
    val events: LiveData<List<EventDto>> = mutableEvents

    /**
     * Loading shows when the subscription starts and hides in doFinally, after either success or
     * failure. Results are delivered on the main thread, so the LiveData value is set directly.
     * Errors are ignored, which leaves the last event list unchanged.
     */
    fun loadEvents() {
        userRepository.fetchEvents()
            .observeOnMainThread()
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeWithCallbacks(
                { mutableEvents.value = it },
                { })
    }

    fun observeUserProfile() = getUserUseCase.observeUserPreference()

    /**
     * Asks the use case again on each call and gives null when the observed preference is null.
     */
    fun nickName() = observeUserProfile()?.nickName

}
