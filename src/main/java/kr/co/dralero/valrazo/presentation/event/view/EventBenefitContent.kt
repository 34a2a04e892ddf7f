/*
 * Renders the event-benefit screen from two view models. EventBenefitContent collects state flows
 * from EventViewModel2 and the scroll event from EventBenefitViewModel, then shows either the
 * scrollable Content or the Error empty state depending on isError. Content receives each state as
 * a lambda and routes clicks and impressions to each view model's dispatchIntent. On each
 * ON_RESUME the status maps are reset and handleRetryEvent reloads the data. The retry button in
 * Error sends the same reload intents. The scroll state is owned at the top so a ScrollTop event
 * can move it, and Content reports whether the rewards row is still in view.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBenefitViewModel
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState

// 전체 데이터를 새로고침하는 함수
private fun handleRetryEvent(
    benefitDispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit,
    benefitTotalDispatchViewIntent: (UiIntent) -> Unit
) {
    // Sends one reward intent to the benefit view model, then Refresh, Alarm and Point to
    // EventViewModel2 in that order. The retry button and ON_RESUME both call this, so they reload
    // the same set.
    benefitDispatchViewIntent(EventBenefitViewModel.Intent.GetBenefitCouponPoint)
    benefitTotalDispatchViewIntent(EventViewModel2.EventIntent.Refresh)
    benefitTotalDispatchViewIntent(EventViewModel2.EventIntent.Alarm)
    benefitTotalDispatchViewIntent(EventViewModel2.EventIntent.Point)
}


/**
 * Every state arrives as a lambda, so it is read only where it is invoked. alarmReceived,
 * isApiLoading and rewardState are invoked in this function, and the rest inside the child
 * composables.
 */
@Composable
private fun BoxScope.Content(
    alarm: () -> EventViewModel2.AlarmState,
    alarmReceived: () -> Boolean,
    point: () -> EventViewModel2.PointsState,
    freeTrialEvent: () -> EventViewModel2.FreeTrialEventState,
    changedFreeTrialEventStatus: () -> EventViewModel2.EventStatusState,
    event: () -> EventViewModel2.EventListState,
    changedEventStatus: () -> EventViewModel2.EventStatusState,
    isApiLoading: () -> Boolean,
    rewardState: () -> EventBenefitViewModel.PointState,
    dispatchViewIntent: (UiIntent) -> Unit,
    eventBenefitDispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    onRewardsButtonVisibilityChanged: (Boolean) -> Unit
) {
    // The remembered spinner state keeps its value across recompositions. The isApiLoading effect
    // at the end toggles it.
    val loadingState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()

    // True once the offset is above zero. derivedStateOf recomposes readers only when the boolean
    // flips, and the flag drives both the top shadow and the floating button.
    val isScrolled by remember {
        derivedStateOf { scrollState.canScrollBackward }
    }
    // This is the measured bottom edge of the rewards Box, in pixels. It stays 0 until measured or
    // while PointState is not Show; since scrollState.value is never negative, 0 > value is false
    // and the row counts as hidden.
    var rewardsButtonBottom by remember { mutableFloatStateOf(0f) }

    // 리워드 버튼 하단이 현재 스크롤 위치보다 아래에 있으면 보이는 상태
    val isRewardsButtonVisible by remember {
        // Both sides are in pixels. Example: with the bottom at 180 and a scroll of 120 the row is
        // visible; at a scroll of 200 it is hidden.
        derivedStateOf { rewardsButtonBottom > scrollState.value }
    }

    // 상태 변화를 부모에게 전달
    LaunchedEffect(isRewardsButtonVisible) {
        // Restarts only when the boolean changes, so the parent is told the initial value and then
        // each flip, not every scroll pixel.
        onRewardsButtonVisibilityChanged(isRewardsButtonVisible)
    }

    // Read once per composition into a local so the Show branch can smart-cast it and read
    // pointText, couponText and hasNewEvent.
    val currentRewardState = rewardState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        if (currentRewardState is EventBenefitViewModel.PointState.Show) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp)
                    .onGloballyPositioned { coordinates ->
                        val rowBottom = coordinates.boundsInParent().bottom
                        // The bounds are taken relative to the scrolling Column, so they do not
                        // move with scrolling. This is what lets them be compared with
                        // scrollState.value.
                        if (rewardsButtonBottom != rowBottom) {
                            rewardsButtonBottom = rowBottom    // 값 업데이트
                        }
                    }
            ) {
                // hasNewEvent is passed both for display and into OnClickMyEvent. That function's
                // remember key rebuilds the click lambda when the flag changes.
                RewardsButtonRow(
                    point = currentRewardState.pointText,
                    coupon = currentRewardState.couponText,
                    hasNewEvent = currentRewardState.hasNewEvent,
                    onPointClick = OnClickPoint(eventBenefitDispatchViewIntent),
                    onCouponClick = OnClickCoupon(eventBenefitDispatchViewIntent),
                    onMyEventClick = OnClickMyEvent(eventBenefitDispatchViewIntent, currentRewardState.hasNewEvent)
                )
            }
        }

        EventBenefitTodayBenefits(
            points = { point().benefitPoints },
            totalCount = { point().totalCount },
            onBenefitClick = TodayBenefitClick(dispatchViewIntent),
            onTitleClick = TodayBenefitTitleClick(dispatchViewIntent),
            onBenefitImpression = TodayBenenfitImpression(dispatchViewIntent)
        )

        // The alarm block and its two spacers are shown only while alarmReceived is false.
        if (!alarmReceived()) {
            Spacer(SpacingSize.SPACING_8)

            Alarm(
                { alarm().data },
                AlarmClick(dispatchViewIntent),
                AlarmAreaImpression(dispatchViewIntent)
            )
            Spacer(SpacingSize.SPACING_16)
        }

        // The status map comes from a separate state than the list. It is reset on every resume
        // and cleared when the screen leaves composition.
        TotalFreeTrial(
            freeTrialEvents = { freeTrialEvent().freeTrials },
            totalCount = { freeTrialEvent().totalCount },
            eventStatus = { changedFreeTrialEventStatus().statusMap },
            freeTrialEventClick = FreeTrialEventClick(dispatchViewIntent),
            freeTrialImpression = FreeTrialImpression(dispatchViewIntent),
            freeTrialImpressionArea = FreeTrialImpressionArea(dispatchViewIntent),
            freeTrialTitleClick = FreeTrialTitleClick(dispatchViewIntent)
        )

        // Same wiring as TotalFreeTrial but for the general event list, using changedEventStatus.
        Event(
            { event().events },
            { event().totalCount },
            { changedEventStatus().statusMap },
            EventClick(dispatchViewIntent),
            EventImpression(dispatchViewIntent),
            EventImpressionArea(dispatchViewIntent),
            EventTitleClick(dispatchViewIntent)
        )
        Spacer(modifier = Modifier.height(50.dp))
    }

    // Both are drawn in the BoxScope after the Column, so they sit over the list. They appear only
    // when the list is scrolled away from the top.
    if (isScrolled) {
        HdsShadow(HdsTokenProperty.Shadow.TOP)
    }
    AnimatedHDSFAButton(
        visible = isScrolled,
        scrollState = scrollState
    )
    LoadingSpinner(loadingState)

    // Keyed on the current loading value, so it reruns on each change. show gets the remembered
    // composition scope rather than this effect's own scope.
    LaunchedEffect(isApiLoading()) {
        if (isApiLoading()) {
            loadingState.show(coroutineScope)
        } else {
            loadingState.hide()
        }
    }
}

/**
 * Takes the view models as parameters. The call site passes the same instances Content uses, so
 * retry intents reach the same state holders.
 */
@Composable
private fun BoxScope.Error(
    eventBenefitViewModel: EventBenefitViewModel = hiltViewModel(),
    eventBenefitTotalViewModel: EventViewModel2 = hiltViewModel()
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets the empty state take the whole Column height so its centered alignment
        // applies to the full screen.
        HDSEmptyState(
            stringResource(R.string.empty_state_api_error),
            stringResource(R.string.empty_state_retry_later),
            Modifier.weight(1f),
            EmptyStateAlignment.Center,
            HdsIcon.GeneralIcon.InfoLine,
            buttonText = stringResource(R.string.retry_page_load),
            onClickButton = RetryData(
                eventBenefitViewModel::dispatchIntent,
                eventBenefitTotalViewModel::dispatchIntent
            )
        )
    }
}

/**
 * rewardState is supplied by the caller rather than collected here; every other screen state is
 * collected below.
 */
@Composable
fun EventBenefitContent(
    rewardState: () -> EventBenefitViewModel.PointState,
    eventBenefitViewModel: EventBenefitViewModel = hiltViewModel(),
    eventBenefitTotalViewModel: EventViewModel2 = hiltViewModel(),
    onRewardsButtonVisibilityChanged: (Boolean) -> Unit
) {
    // UI 상태 관찰
    val totalScrollTopEvent by eventBenefitViewModel.scrollEvent.collectAsStateWithLifecycle()
    // isError decides whether the Box shows Content or Error, never both.
    val isError by eventBenefitTotalViewModel.isError.collectAsStateWithLifecycle()

    // api 로딩상태 관찰
    val isApiLoading by eventBenefitTotalViewModel.isApiLoading.collectAsStateWithLifecycle()
    val alarmReceived by eventBenefitTotalViewModel.alarmReceived.collectAsStateWithLifecycle()
    val alarm by eventBenefitTotalViewModel.alarm.collectAsStateWithLifecycle()
    val point by eventBenefitTotalViewModel.point.collectAsStateWithLifecycle()
    val freeTrialEvent by eventBenefitTotalViewModel.freeTrialEvent.collectAsStateWithLifecycle()
    val changedFreeTrialEventStatus by eventBenefitTotalViewModel.changedFreeTrialEventStatus.collectAsStateWithLifecycle()
    val event by eventBenefitTotalViewModel.event.collectAsStateWithLifecycle()
    val changedEventStatus by eventBenefitTotalViewModel.changedEventStatus.collectAsStateWithLifecycle()
    // Created here and passed to Content so the ScrollTop effect below animates the same state the
    // list scrolls with.
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        if (!isError) {
            Content(
                alarm = { alarm },
                alarmReceived = { alarmReceived },
                point = { point },
                freeTrialEvent = { freeTrialEvent },
                changedFreeTrialEventStatus = { changedFreeTrialEventStatus },
                event = { event },
                changedEventStatus = { changedEventStatus },
                isApiLoading = { isApiLoading },
                rewardState = rewardState,
                dispatchViewIntent = eventBenefitTotalViewModel::dispatchIntent,
                eventBenefitDispatchViewIntent = eventBenefitViewModel::dispatchIntent,
                scrollState = scrollState,
                onRewardsButtonVisibilityChanged = onRewardsButtonVisibilityChanged
            )
        } else {
            Error(eventBenefitViewModel, eventBenefitTotalViewModel)
        }
    }

    // 상단 스크롤 이벤트 observe & 처리
    LaunchedEffect(totalScrollTopEvent) {
        // The effect runs only when the collected value changes. A ScrollTop equal to the previous
        // value does not scroll again.
        if (totalScrollTopEvent is EventBenefitViewModel.ScrollEvent.ScrollTop) {
            scrollState.animateScrollTo(0)
        }
    }

    // Keyed on Unit, so onDispose runs only when this screen leaves composition, clearing the
    // free-trial status.
    DisposableEffect(Unit) {
        onDispose {
            eventBenefitTotalViewModel.dispatchIntent(EventViewModel2.EventIntent.ClearFreeTrialStatus)
        }
    }

    LaunchedEffect(Unit) {
        // Runs once each time the screen enters composition, with the argument "home".
        eventBenefitTotalViewModel.dispatchIntent(EventViewModel2.EventIntent.Resume("home"))
    }

    // 화면 재개 시 데이터 갱신
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Runs on every ON_RESUME, including the first after entering composition. Statuses are
        // reset before the reload intents are sent.
        eventBenefitTotalViewModel.dispatchIntent(EventViewModel2.EventIntent.ResetFreeTrialStatus)
        eventBenefitTotalViewModel.dispatchIntent(EventViewModel2.EventIntent.ResetEventStatus)
        handleRetryEvent(
            eventBenefitViewModel::dispatchIntent,
            eventBenefitTotalViewModel::dispatchIntent
        )
    }
}

/**
 * remember has no keys, so the lambda is built once and keeps the first dispatchViewIntent it
 * received.
 */
@Composable
fun OnClickCoupon(dispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit): () -> Unit = remember {
    {
        dispatchViewIntent(EventBenefitViewModel.Intent.ClickCoupon)
    }
}

@Composable
fun OnClickMyEvent(dispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit, hasNewEvent: Boolean): () -> Unit = remember(hasNewEvent) {
    {
        dispatchViewIntent(EventBenefitViewModel.Intent.ClickMyEvent(hasNewEvent))
    }
}

@Composable
fun OnClickPoint(dispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit): () -> Unit = remember {
    {
        dispatchViewIntent(EventBenefitViewModel.Intent.ClickPoint)
    }
}

/**
 * Remembered without keys like the click helpers; the lambda keeps the first pair of dispatch
 * functions.
 */
@Composable
private fun RetryData(
    benefitDispatchViewIntent: (EventBenefitViewModel.Intent) -> Unit,
    benefitTotalDispatchViewIntent: (UiIntent) -> Unit
): () -> Unit = remember {
    {
        handleRetryEvent(benefitDispatchViewIntent, benefitTotalDispatchViewIntent)
    }
}
