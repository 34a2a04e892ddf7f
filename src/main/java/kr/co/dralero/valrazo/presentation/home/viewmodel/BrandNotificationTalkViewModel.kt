package kr.co.dralero.valrazo.presentation.home.viewmodel

import base.BaseViewModel
import base.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.dralero.valrazo.domain.home.usecase.FetchEventsUseCase
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandMessageState

internal class BrandNotificationTalkViewModel(
    private val getBrandNotificationTalkUseCase: FetchEventsUseCase,
): BaseViewModel() {
    /**
     * Starts idle. Only a fetch moves it to Success.
     */
    private val mutableUiState = MutableStateFlow<BrandNotificationTalkEvent>(BrandNotificationTalkEvent.IdleState)
    val uiState = mutableUiState.asStateFlow()

    private var refreshJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        // Cancels a pending expand.
        refreshJob?.cancel()
    }

    fun handleIntent(intent: BrandNotificationTalkIntent) {
        when (intent) {
            BrandNotificationTalkIntent.OnScroll -> scheduleShow()
            BrandNotificationTalkIntent.Fetch -> fetchBrandNotificationTalk()
        }
    }

    private fun fetchBrandNotificationTalk() {
        launch {
            getBrandNotificationTalkUseCase.fetchEvents().onSuccess {
                // A null entity leaves the state unchanged. Failures are not handled here.
                val eventsEntity = it ?: return@launch
                // A positive count shows messages. Zero or less shows EmptyState.
                mutableUiState.value = if (eventsEntity.messageCnt > 0) {
                    BrandNotificationTalkEvent.Success(BrandMessageState.IncompleteMessageState.from(eventsEntity))
                } else {
                    BrandNotificationTalkEvent.Success(BrandMessageState.EmptyState(
                        adPurchaseId = eventsEntity.adPurchaseId
                    ))
                }
            }
        }
    }

    /**
     * Debounce: each scroll collapses at once and restarts the timer. Scrolls at 0 and 600 ms
     * expand at 1600 ms.
     */
    private fun scheduleShow() {
        updateVisibility(false)
        refreshJob?.cancel()
        refreshJob = launch {
            delay(1000L)
            updateVisibility(true)
        }
    }

    /**
     * Only IncompleteMessageState carries expanded. In other states, including before a fetch,
     * nothing changes.
     */
    private fun updateVisibility(expanded: Boolean) {
        if (mutableUiState.value is BrandNotificationTalkEvent.Success) {
            val messageState = (mutableUiState.value as BrandNotificationTalkEvent.Success).state
            if (messageState is BrandMessageState.IncompleteMessageState) {
                mutableUiState.value = BrandNotificationTalkEvent.Success(
                    state = messageState.copy(
                        expanded = expanded
                    )
                )
            }
        }
    }

}
