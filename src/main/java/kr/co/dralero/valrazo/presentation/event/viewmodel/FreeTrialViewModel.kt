/*
 * Backs a free-trial event screen by turning UI intents into one-shot effects, keeping a list of
 * open events, and sending an entry for a chosen position. The UI calls handleIntent, which
 * re-emits each intent as the effect of the same name on the effects flow. loadOpenEvents fills
 * the events state flow from the repository in a coroutine. selectEventAt instead runs an Rx call
 * through subscribeResult, shows loading around it, stores the accepted index in selectedIndex,
 * and ties the subscription to disposables so it ends with the view model.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.bridge.UiState
import app.category.model.FreeTrialEntity
import app.category.selection.FreeTrialStatus as EventStatus
import app.user2.UserProfile
import base.BaseViewModel
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.event.data.EventRepository
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult

@HiltViewModel
class FreeTrialViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val userIdUseCase: GetUserNameUseCase
) : BaseViewModel<FreeTrialViewModel.FreeTrialIntent>() {

    /**
     * Input sent by the UI; each case has a same-named FreeTrialEffect carrying the same payload,
     * such as the entity and list index for clicks and impressions.
     */
    sealed class FreeTrialIntent : UiIntent {
        data object GoToWriteReview : FreeTrialIntent()

        data object Back : FreeTrialIntent()

        data class ClickEvent(
            val freeTrial: FreeTrialEntity,
            val index: Int
        ) : FreeTrialIntent()

        data object ClickGoToWriteBtn : FreeTrialIntent()

        data class ImpressionEvent(
            val freeTrial: FreeTrialEntity,
            val index: Int
        ) : FreeTrialIntent()

        data object ImpressionGoToWriteReview : FreeTrialIntent()

        data object ShowLoading : FreeTrialIntent()

        data object DismissLoading : FreeTrialIntent()
    }

    /**
     * One-shot outputs that mirror FreeTrialIntent case for case, delivered to the UI through
     * effects.
     */
    sealed class FreeTrialEffect : UiState {
        data object GoToWriteReview : FreeTrialEffect()

        data object Back : FreeTrialEffect()

        data class ClickEvent(
            val freeTrial: FreeTrialEntity,
            val index: Int
        ) : FreeTrialEffect()

        data object ClickGoToWriteBtn : FreeTrialEffect()

        data class ImpressionEvent(
            val freeTrial: FreeTrialEntity,
            val index: Int
        ) : FreeTrialEffect()

        data object ImpressionGoToWriteReview : FreeTrialEffect()

        data object ShowLoading : FreeTrialEffect()

        data object DismissLoading : FreeTrialEffect()
    }


    /**
     * Holds only events whose status equals the OPEN value; stays empty until a fetch returns a
     * non-empty list.
     */
    private val _events = MutableStateFlow<List<FreeTrialEntity>>(emptyList())
    /**
     * Resolved on first access and then cached; selectEventAt asks the use case again rather than
     * reading this.
     */
    val userId: String by lazy { userIdUseCase.getUserName() }
    /**
     * Has no replay and no buffer: an effect emitted while no collector is active is dropped, and
     * with collectors emit suspends until all have received it.
     */
    private val _effectChannel = MutableSharedFlow<FreeTrialEffect>()
    val effects: SharedFlow<FreeTrialEffect> = _effectChannel
    /**
     * Written only by the success callback in selectEventAt; stays null until an entry succeeds.
     */
    private var selectedIndex: Int? = null

    val events: StateFlow<List<FreeTrialEntity>> = _events.asStateFlow()

    private val eventMap: MutableMap<Any, Any> = HashMap()

    /**
     * Each branch launches its own coroutine in viewModelScope to emit exactly one effect, so this
     * returns at once and emission stops when the view model is cleared.
     */
    override fun handleIntent(intent: FreeTrialIntent) {
        when (intent) {
            FreeTrialIntent.Back -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.Back)
            }

            FreeTrialIntent.GoToWriteReview -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.GoToWriteReview)
            }

            is FreeTrialIntent.ClickEvent -> viewModelScope.launch {
                _effectChannel.emit(
                    FreeTrialEffect.ClickEvent(
                        freeTrial = intent.freeTrial,
                        index = intent.index
                    )
                )
            }

            FreeTrialIntent.ClickGoToWriteBtn -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.ClickGoToWriteBtn)
            }

            is FreeTrialIntent.ImpressionEvent -> viewModelScope.launch {
                _effectChannel.emit(
                    FreeTrialEffect.ImpressionEvent(
                        freeTrial = intent.freeTrial,
                        index = intent.index
                    )
                )
            }

            FreeTrialIntent.ImpressionGoToWriteReview -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.ImpressionGoToWriteReview)
            }
            FreeTrialIntent.ShowLoading -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.ShowLoading)
            }
            FreeTrialIntent.DismissLoading -> viewModelScope.launch {
                _effectChannel.emit(FreeTrialEffect.DismissLoading)
            }
        }
    }


    /**
     * Passes through the use case result, which may be null.
     */
    fun getUser(): UserProfile? = getUserUseCase.observeUserPreference()

    /**
     * Dismisses loading before fetching. A fetch that yields null, yields an empty list or throws
     * leaves events unchanged, and only the thrown case reports NoErrorInfo. Example: fetched
     * statuses [OPEN, closed, OPEN] leave two entries in events.
     */
    fun loadOpenEvents(userId: String) {
        viewModelScope.launch {
            handleIntent(FreeTrialIntent.DismissLoading)
            val eventList = try {
                // takeIf maps an empty or null list to null so the let below is skipped.
                eventRepository.fetchEventIds().takeIf { !it.isNullOrEmpty() }
            } catch (th: Throwable) {
                setError(LoadingViewModel.NoErrorInfo())
                null
            }

            eventList?.let {
                _events.value = it.filter { event ->
                    event.status == EventStatus.OPEN.value
                }
            }
        }
    }

    /**
     * Sends position as eventIndex along with the user name. Loading shows on subscribe, and
     * doOnEvent hides it on both success and error, on the main thread because it comes after
     * observeOn.
     */
    fun selectEventAt(position: Int) {
        subscribeResult(
                eventRepository.sendEventEntry(
                    eventIndex = position,
                    userId = userIdUseCase.getUserName()
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoading() }
                    .doOnEvent { _, _ -> hideLoading() }
                    .map { _ ->
                        // The entry answer carries no event data (BaseResponse<Any>): the index of
                        // the accepted entry is passed on, and the success callback stores it as
                        // selectedIndex.
                        return@map position
                    },
                { index ->
                    selectedIndex = index
                },
                {
                    // A failed entry leaves selectedIndex at its previous value.
                    setError(BaseViewModel.ErrorEvent())
                }
        )
            .addTo(disposables)
    }
}
