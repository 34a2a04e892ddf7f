/*
 * Shows a scrollable screen with the user's point balance banner and a paged list of benefit
 * items, all driven by EventPointViewModel. Data comes in from the view model's loading LiveData,
 * its point and benefit StateFlows and a paging flow. User actions go back out as EventIntent
 * values passed to handleIntent. Each resume reloads points and benefits, first composition sends
 * an impression intent, and leaving composition sends a refresh intent. A shadow and an animated
 * button appear once the list leaves its top, and a spinner overlays everything while loading.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventPointViewModel
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.valrazo.designsystem.component.loadingspinner.ContentLoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer

@Composable
fun EventBenefitPointItem(
    lazyListScrollState: LazyListState = rememberLazyListState(),
    eventBenefitPointViewModel: EventPointViewModel = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    val isLoading by eventBenefitPointViewModel.loading.observeAsState()

    val userPoint by eventBenefitPointViewModel.pointState.collectAsStateWithLifecycle()
    val benefitPointState by eventBenefitPointViewModel.benefitPointState.collectAsStateWithLifecycle()
    val benefitPoints = benefitPointState.benefitPoints.collectAsLazyPagingItems()

    // Remembered once, so the item callbacks keep a stable identity and use the view model from
    // the first composition. ClickPoint is sent before OpenDeepLink, so the click is recorded
    // before navigation is requested.
    val pointClick = remember {
        { deepLink: String, id: Int, index: Int, isCompleted: Boolean ->
            eventBenefitPointViewModel.handleIntent(
                EventPointViewModel.EventIntent.ClickPoint(isCompleted, id, index)
            )
            eventBenefitPointViewModel.handleIntent(
                EventPointViewModel.EventIntent.OpenDeepLink(deepLink)
            )
        }
    }
    val pointImpression = remember {
        { id: Int, index: Int, isCompleted: Boolean ->
            eventBenefitPointViewModel.handleIntent(
                EventPointViewModel.EventIntent.ImpressionPoint(isCompleted, id, index)
            )
        }
    }
    // ShowAllIntent is always sent before DismissIntent.
    val pointHistoryClick: () -> Unit = remember {
        {
            eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.ShowAllIntent)
            eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.DismissIntent)
        }
    }

    val loadState = benefitPoints.loadState
    // A failed refresh counts as empty in the check below, so an error shows the empty content
    // rather than a separate error view. While refresh is still Loading with zero items, the list
    // is not treated as empty, so only the trailing spacer renders.
    val isError = loadState.refresh is LoadState.Error
    // The list counts as empty once the first load has finished or failed without any items
    val isEmptyList = (loadState.refresh is LoadState.NotLoading || isError) && benefitPoints.itemCount == 0

    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // derivedStateOf recomposes only when the flag flips. It becomes true after the first
        // pixel of scroll and false again back at the top, not on every offset change.
        val canScrollBackward by remember { derivedStateOf { lazyListScrollState.canScrollBackward } }
        val loadingState = remember { LoadingSpinnerState() }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListScrollState,
        ) {
            // An amount of -1 hides the banner, and any other value, including 0, shows it. The
            // amount is passed as a lambda so the banner reads the current value when it invokes
            // it.
            if (userPoint.point.amount != -1) {
                item {
                    Spacer(SpacingSize.SPACING_20)
                    UserPointBanner({ userPoint.point.amount }, pointHistoryClick)
                    Spacer(SpacingSize.SPACING_16)
                }
            }
            if (!isEmptyList) {
                // Reading benefitPoints[index] also tells the pager which position is on screen,
                // which is what triggers loading of further pages.
                items(benefitPoints.itemCount) { index ->
                    val point = benefitPoints[index]!!
                    Spacer(SpacingSize.SPACING_12)
                    TodayBenefitItem(
                        point.id,
                        point.imageUrl,
                        point.title,
                        point.subTitle,
                        badge = point.badge,
                        isComplete = point.isCompleted,
                        onClick = { pointClick(point.deepLink, point.id, index, point.isCompleted) },
                        onImpression = { pointImpression(point.id, index, point.isCompleted) },
                    )
                }
                // Bottom padding after the last benefit item.
                item {
                    Spacer(SpacingSize.SPACING_20)
                }
            } else {
                item {
                    EventBenefitPointEmptyContent()
                }
            }
        }

        // Later children of the box are drawn on top, so the shadow overlays the list's top edge
        // while it is scrolled.
        if (canScrollBackward) {
            HdsShadow(HdsTokenProperty.Shadow.TOP)
        }

        AnimatedHDSFAButton(
            visible = canScrollBackward,
            lazyListScrollState = lazyListScrollState,
        )

        // Declared after the list and button so the spinner is drawn above them.
        ContentLoadingSpinner(loadingState, Modifier.fillMaxSize())

        // Restarts whenever isLoading changes. A null value, before the LiveData has emitted, is
        // handled like false and hides the spinner.
        LaunchedEffect(isLoading) {
            if (isLoading == true) {
                loadingState.show(coroutineScope)
            } else {
                loadingState.hide()
            }
        }
    }

    // onDispose runs when this composable leaves composition, so RefreshIntent is sent on exit,
    // not on entry.
    DisposableEffect(Unit) {
        onDispose {
            eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.RefreshIntent)
        }
    }

    // Keyed on Unit, so it runs once per entry into composition and not on recompositions.
    LaunchedEffect(Unit) {
        eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.ImpressionPointBraze("point"))
    }

    // Fires on every ON_RESUME, including the first, so data loads initially and reloads on
    // return. The user point is requested before the benefit points.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.LoadUserPointIntent)
        eventBenefitPointViewModel.handleIntent(EventPointViewModel.EventIntent.LoadBenefitPointsIntent)
    }
}
