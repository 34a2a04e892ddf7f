/*
 * Holds the home brand-message state and drives it from two intents. handleIntent sends Fetch to a
 * use-case call that turns the fetched events into a Success state. It sends OnScroll to a
 * debounce that collapses an incomplete-message card and expands it again once scrolling pauses.
 * Both paths write the single uiState flow, and expanding takes effect only after a fetch has
 * produced HasInCompleteMessage.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.dralero.valrazo.domain.home.usecase.FetchEventsUseCase
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandMessageState

@HiltViewModel
internal class BrandNotificationTalkViewModel @Inject constructor(
    private val getBrandNotificationTalkUseCase: FetchEventsUseCase,
): BaseViewModel<BrandNotificationTalkIntent>() {
    private val mutableUiState = MutableStateFlow<HomeState>(HomeState.Idle)
    val uiState = mutableUiState.asStateFlow()

    /**
     * Holds the one pending re-expand job; each scroll replaces it, and it is cancelled when the
     * view model is cleared.
     */
    private var refreshJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    override fun handleIntent(intent: BrandNotificationTalkIntent) {
        when (intent) {
            BrandNotificationTalkIntent.OnScroll -> scheduleShow()
            BrandNotificationTalkIntent.Fetch -> fetchBrandNotificationTalk()
        }
    }

    private fun fetchBrandNotificationTalk() {
        launch {
            getBrandNotificationTalkUseCase.fetchEvents().onSuccess {
                // A null entity ends the coroutine without changing state. Only the success branch
                // writes state, so a failed fetch keeps the previous value.
                val eventsEntity = it ?: return@launch
                mutableUiState.value = if (eventsEntity.messageCnt > 0) {
                    HomeState.Success(BrandMessageState.HasInCompleteMessage.fromEntity(eventsEntity))
                } else {
                    HomeState.Success(BrandMessageState.Empty(
                        adPurchaseId = eventsEntity.adPurchaseId
                    ))
                }
            }
        }
    }

    private fun scheduleShow() {
        updateVisibility(false)
        // Cancelling first turns repeated scrolls into one delayed expand: scrolls at 0, 400 and
        // 900 ms expand once, at 1900 ms.
        refreshJob?.cancel()
        refreshJob = launch {
            delay(1000L)
            updateVisibility(true)
        }
    }

    private fun updateVisibility(expanded: Boolean) {
        // Does nothing unless the state is Success holding HasInCompleteMessage, so scrolling
        // before a fetch leaves the state unchanged.
        if (mutableUiState.value is HomeState.Success) {
            val messageState = (mutableUiState.value as HomeState.Success).state
            if (messageState is BrandMessageState.HasInCompleteMessage) {
                mutableUiState.value = HomeState.Success(
                    state = messageState.copy(
                        isExpanded = expanded
                    )
                )
            }
        }
    }

}
