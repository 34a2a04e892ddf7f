/*
 * Backs the home screen's status area: the cart badge count, whether the notice marker shows, and
 * screen actions forwarded to the UI. Incoming UI intents go through toAction into actions, which
 * handleAction routes to a loader, a notice update or a re-emission on actionSharedFlow. The cart
 * count comes from an Rx subscription held in disposables, and notice visibility comes from a
 * coroutine collection that first caches the latest notice time in noticeConfirmTime. The two open
 * methods log an analytics event, then start an activity.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kr.co.dralero.valrazo.common.extension.DateExtensions
import kr.co.dralero.valrazo.domain.home.usecase.HomeStatusFlowUseCase
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import app.navigation.SplashIntentFactory
import app.navigation.VideoIntentFactory
import app.notice3.NoticeConfirmTimeStore
import salegoods.SaleGoodsService

@HiltViewModel
class HomeStatusViewModel @Inject constructor(
    private val getStatusLandingUseCase: HomeStatusFlowUseCase,
    private val noticeConfirmTime: NoticeConfirmTimeStore,
    private val shoppingRepository: SaleGoodsService,
    private val createMyNewsIntent: VideoIntentFactory,
    private val createCartIntent: SplashIntentFactory,
) : IntentViewModel() {

    /**
     * Holds the formatted badge text; null means no badge, either because the count is zero or
     * missing or because the cart request failed.
     */
    private val _cartCountFlow = MutableStateFlow<String?>(null)
    val cartCountFlow: StateFlow<String?> = _cartCountFlow

    private val _noticeVisibleFlow = MutableStateFlow(false)
    val noticeVisibleFlow: StateFlow<Boolean> = _noticeVisibleFlow

    /**
     * Maps a count to badge text: null, 0 or -3 give null, 5 gives "5", 99 gives "99", and 150 is
     * capped to "99+".
     */
    private fun formatBadgeCount(count: Int?): String? {
        val safeCount = count?.takeIf { it > 0 } ?: return null
        return if (safeCount > 99) "99+" else safeCount.toString()
    }

    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped, not queued
     * for a later collector.
     */
    private val _actionFlow = MutableSharedFlow<UiAction>()
    val actionSharedFlow: SharedFlow<UiAction> = _actionFlow

    /**
     * Each call adds another subscription to disposables, and an error clears the badge instead of
     * leaving a stale count.
     */
    private fun fetchCartCount() {
        subscribeResult(
            shoppingRepository.observeRefresh(),
            { _cartCountFlow.value = formatBadgeCount(it.cartCount) },
            { _cartCountFlow.value = null }
        )
            .addTo(disposables)
    }

    /**
     * Errors are swallowed by the empty catch, so a failing status flow just stops updating
     * visibility. Each emission caches the new notice time before asking the store, so
     * shouldShowNotice compares against the fresh value.
     */
    private fun loadStatusLanding() {
        viewModelScope.launch {
            getStatusLandingUseCase.getHomeStatusFlow()
                .catch { }
                .collect { status ->
                    noticeConfirmTime.setCachedConfirmTime(DateExtensions.toEpochMillis(status.newNoticeTime))
                    _noticeVisibleFlow.value = noticeConfirmTime.shouldShowNotice()
                }
        }
    }

    fun openNotice(context: Context) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "notice_btn")
        )

        // Assigning flags replaces any flags the factory set. REORDER_TO_FRONT brings an existing
        // instance of the activity forward instead of stacking a new one.
        context.startActivity(
            createMyNewsIntent.createIntent(context).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
    }

    fun refreshNoticeVisibility() {
        _noticeVisibleFlow.value = noticeConfirmTime.shouldShowNotice()
    }

    /**
     * Stores the confirmed time first, so the recomputed visibility reflects the confirmation
     * right away.
     */
    fun confirmNotice(time: Long) {
        noticeConfirmTime.storeConfirmTime(time)
        _noticeVisibleFlow.value = noticeConfirmTime.shouldShowNotice()
    }

    private fun dispatchAction(action: UiAction) {
        viewModelScope.launch {
            _actionFlow.emit(action)
        }
    }

    fun openCart(context: Context) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.VIEW_CART,
            bundleOf("ui_name" to "actionbar_cart_btn")
        )

        context.startActivity(createCartIntent.createIntent(context))
    }

    /**
     * The when has no else branch, so any other action is ignored.
     */
    override fun handleAction(action: UiAction) {
        when (action) {
            is HomeIntentLoadMore -> loadStatusLanding()
            is HomeIntentScrollTop -> dispatchAction(action)
            is HomeIntentPullRefresh -> refreshNoticeVisibility()
            is NewNoticeUpdateIntent -> confirmNotice(action.time)
            is HomeIntentTabSelected -> fetchCartCount()
            is HomeIntentDismiss -> dispatchAction(action)
        }
    }

    /**
     * Any intent not listed here throws, so every intent sent to this view model must have a
     * mapping.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is HomeStateRefreshing -> HomeIntentLoadMore.INSTANCE
            is HomeStateNoticeEmpty -> HomeIntentScrollTop.INSTANCE
            is HomeStateEmpty -> HomeIntentPullRefresh.INSTANCE
            is NewNoticeUpdateState -> NewNoticeUpdateIntent(intent.time)
            is HomeStateLoading -> HomeIntentTabSelected.INSTANCE
            is HomeStateNoticeLoaded -> HomeIntentDismiss.INSTANCE
            else -> throw IllegalStateException("Unknown Intent : $intent")
        }
    }
}
