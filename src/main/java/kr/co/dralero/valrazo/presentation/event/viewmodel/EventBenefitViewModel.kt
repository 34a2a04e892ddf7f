/*
 * Keeps the screen's snackbar, scroll request and point/coupon summary in state flows, and sends
 * click actions to the UI as one-shot effects through a shared flow. Every input arrives as an
 * Intent through handleIntent, which either updates a flow directly or starts a coroutine. The
 * summary stays Idle until GetBenefitCouponPoint is handled (or loadBenefitCouponPoint is called),
 * which runs two fetches in parallel on the injected dispatcher and merges their results into one
 * Show state.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import app.bridge.UiState
import app.log.UserLoader
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.SnackBarLeftIcon
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.toCommaString
import app.commerce.CommerceSummary
import app.user.UserStatsEntity
import kr.co.dralero.valrazo.domain.user.usecase.ClearUserDataUseCase
import kr.co.dralero.valrazo.domain.user.usecase.LoadUserUseCase

@HiltViewModel
class EventBenefitViewModel @Inject constructor(
    private val getBenefitCouponPointUseCase: UserLoader,
    private val getUserStatsUseCase: LoadUserUseCase,
    private val updateLastEventWinningUseCase: ClearUserDataUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel<EventBenefitViewModel.Intent>() {

    sealed class Intent : UiIntent {
        data object GetBenefitCouponPoint : Intent()
        data object UpdateLastEventWinning : Intent()
        data class ShowSnackBar(val message: String, val icon: SnackBarLeftIcon, val key: Long) : Intent()
        data object ClickPoint : Intent()
        data object ClickCoupon : Intent()
        object ScrollToTop : Intent()
        data class ClickMyEvent(val hasNewEvent: Boolean) : Intent()
    }

    sealed class PointState {
        data object Idle : PointState()
        data class Show(val point: Int, val coupon: Int, val hasNewEvent: Boolean) : PointState() {
            /**
             * With Int.MAX_VALUE as the cap the "+" branch can never be taken, so points always
             * show in full, while coupons cap at 99: a count of 120 gives "99+" and 99 gives "99".
             */
            val pointText = format(point, Int.MAX_VALUE)
            val couponText = format(coupon, 99)

            // Shows the count, capped at max with a trailing "+" when it is exceeded.
            fun format(count: Int, max: Int): String {
                return if (count > max) "${max.toCommaString()}+" else count.toCommaString()
            }

            companion object
        }
    }

    sealed class ScrollEvent : UiState {
        object Idle : ScrollEvent()
        /**
         * The timestamp makes each request a new value. StateFlow drops values equal to the
         * current one, so repeated scroll requests would otherwise not reach collectors.
         */
        data class ScrollTop(val timeStamp: Long): ScrollEvent()
    }

    data class SnackBarState(
        val message: String = "",
        val icon: SnackBarLeftIcon = SnackBarLeftIcon.None,
        val key: Long = 0L
    ) : UiState

    sealed class Effect : UiState {
        data object ClickPoint : Effect()
        data object ClickCoupon : Effect()
        data class ClickMyEvent(val hasNewEvent: Boolean) : Effect()
    }

    private val _snackBarState = MutableStateFlow(SnackBarState())
    val snackBarState: StateFlow<SnackBarState> = _snackBarState

    private val _scrollEvent = MutableStateFlow<ScrollEvent>(ScrollEvent.Idle)
    val scrollEvent: StateFlow<ScrollEvent> = _scrollEvent

    private val _pointState = MutableStateFlow<PointState>(PointState.Idle)
    val pointState: StateFlow<PointState> = _pointState

    /**
     * No replay or buffer is set, so an effect emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val _effect = MutableSharedFlow<Effect>()
    val effect: SharedFlow<Effect> = _effect

    override fun handleIntent(intent: Intent) {
        when (intent) {
            is Intent.ShowSnackBar -> {
                // All three fields are replaced; a new key still yields a new state when the same
                // message is shown twice.
                _snackBarState.update {
                    it.copy(
                        message = intent.message,
                        icon = intent.icon,
                        key = intent.key
                    )
                }
            }
            Intent.ScrollToTop -> {
                _scrollEvent.update { ScrollEvent.ScrollTop(System.currentTimeMillis()) }
            }
            // emit is a suspend call, so each click effect needs its own coroutine.
            Intent.ClickPoint -> viewModelScope.launch { _effect.emit(Effect.ClickPoint) }
            Intent.ClickCoupon -> viewModelScope.launch { _effect.emit(Effect.ClickCoupon) }
            is Intent.ClickMyEvent -> viewModelScope.launch { _effect.emit(Effect.ClickMyEvent(intent.hasNewEvent)) }
            Intent.GetBenefitCouponPoint -> loadBenefitCouponPoint()
            Intent.UpdateLastEventWinning -> {
                viewModelScope.launch(ioDispatcher) {
                    // Any failure from clearing is caught and ignored, so it never reaches the
                    // scope or changes any state.
                    runCatching { updateLastEventWinningUseCase.clearUserData() }
                }
            }
        }
    }

    fun loadBenefitCouponPoint() {
        // If either fetch throws, the summary falls back to Idle, which also hides a previously
        // shown summary.
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> _pointState.update { PointState.Idle } }
        viewModelScope.launch(exceptionHandler + ioDispatcher) {
            // awaitAll returns results in the order the async blocks are listed, so index 0 is the
            // commerce summary and index 1 the user stats. The casts below depend on that order. A
            // failure in either block fails the whole load. first() takes only the first user
            // value the flow emits.
            awaitAll(
                async { getBenefitCouponPointUseCase.fetchCurrentUser() },
                async { getUserStatsUseCase.loadUser().first() }
            ).let {
                val benefitCouponPoint = it[0] as CommerceSummary
                val userStats = it[1] as UserStatsEntity
                _pointState.update {
                    // The badge flag from the user stats becomes hasNewEvent, next to the point
                    // balance and coupon count.
                    PointState.Show(
                        benefitCouponPoint.pointBalance,
                        benefitCouponPoint.couponCount,
                        userStats.showEventWinningBadge
                    )
                }
            }
        }
    }

    companion object
}
