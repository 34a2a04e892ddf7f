/*
 * Shows a paged list of free-trial and benefit events, split by category tabs and status chips,
 * with state and actions going through a Hilt-provided view model. The composable collects
 * loading, category, status and paged-event state from the view model and turns every user action
 * into intents passed to handleIntent. Nothing inside the list box is drawn until the category
 * list is non-empty. On first composition it sends an impression intent and then LoadCategories,
 * and when it leaves composition it sends ResetEvents.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ClickCategory
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ClickFreeTrial
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ClickStatusOption
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.GoToEventContent
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ImpressionFreeTrial
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ImpressionFreeTrialBraze
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.LoadCategories
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.ResetEvents
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.SelectEventState
import kr.co.dralero.valrazo.presentation.event.viewmodel.BaseToolbarActivity.Intent.SelectFreeTrialCategory
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.valrazo.designsystem.component.loadingspinner.ContentLoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import app.category.selection.CategoryItem
import app.category.selection.FreeTrial as EventItem
import app.res.StringRes
import unnamed.ImpressionKeyHolder

/**
 * The opt-in is needed for stickyHeader in the list below. Callers may pass their own scroll state
 * to keep or control the position. The two review-banner callbacks go straight to the banner item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventBenefitFreeTrial(
    lazyListScrollState: LazyListState = rememberLazyListState(),
    onReviewBannerClick: () -> Unit,
    onReviewBannerImpression: () -> Unit,
    eventBenefitFreeTrialViewModel: BaseToolbarActivity = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    // observeAsState on LiveData gives null until a first value arrives, so the spinner logic
    // below treats only true as loading.
    val isLoading by eventBenefitFreeTrialViewModel.loading.observeAsState()
    val freeTrialCategory by eventBenefitFreeTrialViewModel.categories.collectAsStateWithLifecycle()
    val eventStatus by eventBenefitFreeTrialViewModel.eventStatus.collectAsStateWithLifecycle()
    val uiState by eventBenefitFreeTrialViewModel.events.collectAsStateWithLifecycle()
    // Each new events flow in uiState is collected into a fresh paging items object, which drives
    // the list body.
    val lazyEvents = uiState.events.collectAsLazyPagingItems()
    // A map from event id to status; when it has an entry, that entry overrides an item's own
    // status in BenefitEvent.
    val freeTrialEvents by eventBenefitFreeTrialViewModel.eventStatusFlow.collectAsStateWithLifecycle()

    // The list counts as empty once the refresh has finished (or failed) without any item.
    val loadState = lazyEvents.loadState
    val isRefreshError = loadState.refresh is LoadState.Error
    val isNotRefreshing = loadState.refresh is LoadState.NotLoading || isRefreshError
    // Example: a refresh that fails with zero items counts as empty, but one still loading with
    // zero items does not. In that case the banner and footer are drawn while the empty state is
    // not.
    val isEmpty = isNotRefreshing && lazyEvents.itemCount == 0

    // Rebuilt only when the category or status state changes, so the banner key string differs for
    // each combination of their hash codes.
    val impressionKey = remember(freeTrialCategory, eventStatus) {
        { "review_banner_" + "${freeTrialCategory.hashCode()}/${eventStatus.hashCode()}" }
    }

    // Remembered without keys, so the lambda keeps the first view model instance. It sends the
    // selection intent before the click intent.
    val handleTabClick = remember {
        { type: String, pos: Int ->
            eventBenefitFreeTrialViewModel.handleIntent(SelectFreeTrialCategory(pos))
            eventBenefitFreeTrialViewModel.handleIntent((ClickCategory(type)))
        }
    }

    val handleChipClick = remember {
        { type: String, pos: Int ->
            eventBenefitFreeTrialViewModel.handleIntent(SelectEventState(pos))
            eventBenefitFreeTrialViewModel.handleIntent(ClickStatusOption(type))
        }
    }

    // The click intent is sent before the navigation intent, with the event id, list position and
    // category id.
    val goToFreeTrialFreeTrial = remember {
        { eventId: Int, pos: Int, categoryId: Int ->
            eventBenefitFreeTrialViewModel.handleIntent(ClickFreeTrial(eventId, pos))
            eventBenefitFreeTrialViewModel.handleIntent(GoToEventContent(eventId, categoryId))
        }
    }

    val impressionFreeTrial = remember {
        { eventId: Int, pos: Int ->
            eventBenefitFreeTrialViewModel.handleIntent(ImpressionFreeTrial(eventId, pos))
        }
    }

    // The whole list area, including the spinner, stays absent until categories have loaded.
    if (freeTrialCategory.categories.isNotEmpty()) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // derivedStateOf lets recomposition happen only when the boolean flips, not on every
            // scroll frame.
            val canScrollBackward by remember { derivedStateOf { lazyListScrollState.canScrollBackward } }
            val loadingState = remember { LoadingSpinnerState() }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListScrollState,
            ) {
                stickyHeader {
                    // Values are passed as lambdas, so EventTab reads the current category state
                    // when it calls them.
                    EventTab(
                        selectedIndex = { freeTrialCategory.selectedIndex },
                        tabNames = { freeTrialCategory.categories.map { item -> item.name } },
                        tabClick = handleTabClick,
                    )
                    // The shadow under the pinned tabs appears only once content has scrolled
                    // beneath them.
                    if (canScrollBackward) {
                        HdsShadow(alignment = HdsTokenProperty.Shadow.TOP)
                    }
                }
                item {
                    EventStateChip(
                        eventStates = { eventStatus.states },
                        selectedIndex = { eventStatus.selectedIndex },
                        chipClick = handleChipClick,
                    )
                    Spacer(SpacingSize.SPACING_10)
                }
                // The banner, event rows and footer are shown only when the list is not empty.
                // Otherwise the empty state replaces them.
                if (!isEmpty) {
                    item {
                        ImpressionKeyHolder(
                            key = impressionKey,
                            onClick = onReviewBannerClick,
                            onImpression = onReviewBannerImpression
                        )
                    }
                    // Indexing lazyEvents inside each row tells Paging which positions are in use,
                    // which lets it load further pages as the user scrolls.
                    items(lazyEvents.itemCount) { idx ->
                        val event = lazyEvents[idx]!!
                        // Events with bannerInfo are drawn as FreeTrialItem. All other events are
                        // drawn as BenefitEvent.
                        if (event.bannerInfo != null) {
                            // The remembered adapters turn an EventItem into its event id and
                            // category id for the shared click and impression handlers.
                            FreeTrialItem(
                                idx,
                                Modifier.padding(horizontal = 20.dp),
                                { lazyEvents[idx]!! },
                                remember {
                                    { item: EventItem, pos: Int ->
                                        goToFreeTrialFreeTrial(item.eventId, pos, item.category.id)
                                    }
                                },
                                remember {
                                    { item: EventItem, pos: Int ->
                                        impressionFreeTrial(item.eventId, pos)
                                    }
                                },
                            )
                        } else {
                            // The status lambda first looks up the event id in
                            // freeTrialEvents.eventStatus and falls back to benefitEventStatus().
                            // For example, a map entry for event 12 wins over that event's own
                            // status.
                            BenefitEvent(
                                idx,
                                { lazyEvents[idx]!!.eventId },
                                { lazyEvents[idx]!!.imageUrl },
                                { freeTrialEvents.eventStatus[lazyEvents[idx]!!.eventId] ?: lazyEvents[idx]!!.benefitEventStatus() },
                                { lazyEvents[idx]!!.timerLabel },
                                { lazyEvents[idx]!!.category.id },
                                goToFreeTrialFreeTrial,
                                impressionFreeTrial,
                            )
                        }

                        // Every row, of either kind, is followed by the same gap.
                        Spacer(SpacingSize.SPACING_20)
                    }
                    item {
                      // A closing text item is placed after the last event row.
                      BenefitEventEmptyTextItem()
                    }
                } else {
                    item {
                        // If the selected status is IN_PROGRESS, the in-progress empty title is
                        // used; any other status gets the terminated title. selectedIndex must lie
                        // within states.
                        HDSEmptyState(
                            title = stringResource(if (eventStatus.states[eventStatus.selectedIndex] == CategoryItem.IN_PROGRESS) StringRes.free_trial_in_progress_empty_title else StringRes.free_trial_terminated_empty_title),
                            description = stringResource(StringRes.empty_description),
                            alignment = EmptyStateAlignment.Top,
                            icon = HdsIcon.GeneralIcon.InfoLine,
                        )
                    }
                }
            }
            // Scroll-to-top button, shown once the list can scroll backward.
            AnimatedHDSFAButton(
                visible = canScrollBackward,
                lazyListScrollState = lazyListScrollState,
                onScrollToTop = { scope ->
                    scope.launch { lazyListScrollState.animateScrollToItem(0) }
                },
            )
            // Drawn after the list and the button, so the spinner is stacked on top of them.
            ContentLoadingSpinner(loadingState, Modifier.fillMaxSize())
            // Restarts on every change of isLoading. Both null and false hide the spinner.
            LaunchedEffect(isLoading) {
                if (isLoading == true) {
                    // The spinner is shown using the composable's remembered coroutine scope
                    // rather than this effect's scope.
                    loadingState.show(coroutineScope)
                } else {
                    loadingState.hide()
                }
            }
        }
    }

    // Keyed on Unit, so this is set up once. ResetEvents is sent only when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            eventBenefitFreeTrialViewModel.handleIntent(ResetEvents)
        }
    }

    // Runs once on first composition. The impression intent goes out before categories are
    // requested, and the list stays hidden until those categories arrive.
    LaunchedEffect(Unit) {
        eventBenefitFreeTrialViewModel.handleIntent(ImpressionFreeTrialBraze("free_trial"))
        eventBenefitFreeTrialViewModel.handleIntent(LoadCategories)
    }
}
