/*
 * Renders a scrolling event screen from EventViewModel state: category tabs in a sticky header, a
 * row of state chips, then either paged event banners or an empty-state message. User actions go
 * to the view model only as intents through handleIntent, and their results come back through the
 * flows and the loading LiveData observed at the top. On first composition it sends an impression
 * intent and then LoadCategories, and the list body stays undrawn until categories arrive. Leaving
 * composition sends Refresh.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.category.selection.CategoryItem
import app.res.StringRes
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel
import kr.co.dralero.valrazo.presentation.view.compose.AnimatedHDSFAButton
import kr.co.valrazo.designsystem.component.loadingspinner.ContentLoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState

/**
 * A caller may pass its own LazyListState to keep the scroll position; otherwise one is remembered
 * in this composition. The stickyHeader call below needs the experimental opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventBenefitEventItem(
    lazyListScrollState: LazyListState = rememberLazyListState(),
    eventBenefitEventViewModel: EventViewModel = hiltViewModel(),
) {
    // observeAsState gives null until the LiveData has a value, so the spinner effect treats null
    // as not loading.
    val isLoading by eventBenefitEventViewModel.loading.observeAsState()
    val categories by eventBenefitEventViewModel.categoriesFlow.collectAsStateWithLifecycle()
    // This value supplies the chip row's states and selected index, and also picks the empty-state
    // title.
    val categoryId by eventBenefitEventViewModel.benefitEventsFlow.collectAsStateWithLifecycle()
    // The events flow is read from the latest eventsFlow value on each recomposition, so a new
    // flow emitted there feeds the paging items.
    val contents = eventBenefitEventViewModel.eventsFlow.collectAsStateWithLifecycle()
        .value.events.collectAsLazyPagingItems()
    // Holds status overrides keyed by event id, checked before each item's own paged status.
    val changeEventStatus by eventBenefitEventViewModel.eventStatusFlow.collectAsStateWithLifecycle()

    // Only a failed refresh counts here; a failed append does not switch the list to the empty
    // state.
    val isErrorView = (contents.loadState.refresh is LoadState.Error)
    // The empty state appears only once the first load has finished or has failed and no items are
    // held. A refresh that still has items keeps the list on screen.
    val isEventListEmpty = ((contents.loadState.refresh is LoadState.NotLoading) || isErrorView)
            && contents.itemCount == 0
    val coroutineScope = rememberCoroutineScope()

    // Before the first non-empty category list arrives, nothing visible is drawn, though the
    // effects at the end still run.
    if (categories.categories.isNotEmpty()) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
            // frame.
            val showUpButton by remember {
                derivedStateOf {
                    lazyListScrollState.canScrollBackward
                }
            }
            val loadingSpinnerState = remember { LoadingSpinnerState() }

            LazyColumn(
                state = lazyListScrollState,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                stickyHeader {
                    // Both lambdas set the selected index first and then pass the filter value, so
                    // the selection intent always precedes the click intent.
                    EventTab(
                        selectedIndex = { categories.selectedIndex },
                        tabNames = { categories.categories.map { it.name } },
                        tabClick = { filterType: String, index: Int ->
                            eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.SelectEventCategory(index))
                            eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.ClickCategory(filterType))
                        }
                    )
                    // The shadow under the header appears only once the list can scroll back,
                    // which is the same condition that shows the up button.
                    if (showUpButton) {
                        HdsShadow(alignment = HdsTokenProperty.Shadow.TOP)
                    }
                }
                item {
                    EventStateChip(
                        selectedIndex = { categoryId.selectedIndex },
                        eventStates = { categoryId.states },
                        chipClick = { statusOption: String, index: Int ->
                            eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.SelectEventState(index))
                            eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.ClickStatusOption(statusOption))
                        }
                    )
                    Spacer(size = SpacingSize.SPACING_8)
                }
                if (!isEventListEmpty) {
                    // Reading contents[index] also tells Paging which position is shown, which is
                    // what triggers loading of later pages.
                    items(contents.itemCount) { index ->
                        BenefitEvent(
                            index = index,
                            eventId = { contents[index]!!.id },
                            imageUrl = { contents[index]!!.bannerImageUrl },
                            eventStatus = {
                                changeEventStatus.eventStatus.getOrDefault(
                                    contents[index]!!.id,
                                    contents[index]!!.status
                                )
                            },
                            timerLabel = { contents[index]!!.timerLabel },
                            categoryId = { contents[index]!!.category.id },
                            eventClick = { categoryId: Int, index: Int, eventId: Int ->
                                eventBenefitEventViewModel.handleIntent(
                                    EventViewModel.EventIntent.ClickEvent(
                                        categoryId,
                                        index
                                    )
                                )
                                eventBenefitEventViewModel.handleIntent(
                                    EventViewModel.EventIntent.GoToEventContent(
                                        categoryId,
                                        eventId
                                    )
                                )
                            },
                            eventImpression = { id, index ->
                                eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.ImpressionEvent(id, index))
                            }
                        )
                        // Each banner is followed by a 20-unit gap, and a 64-unit spacer is added
                        // once after the last banner.
                        Spacer(size = SpacingSize.SPACING_20)
                    }
                    item {
                        Spacer(size = SpacingSize.SPACING_64)
                    }
                } else {
                    item {
                        // The in-progress title is used only when the selected chip state equals
                        // CategoryItem.IN_PROGRESS; every other state gets the terminated title.
                        HDSEmptyState(
                            title = stringResource(
                                id = if (categoryId.states[categoryId.selectedIndex] == CategoryItem.IN_PROGRESS)
                                    StringRes.benefit_event_in_progress_empty_title
                                else StringRes.benefit_event_terminated_empty_title
                            ),
                            description = stringResource(id = StringRes.empty_description),
                            alignment = EmptyStateAlignment.Top,
                            icon = HdsIcon.GeneralIcon.InfoLine,
                        )
                    }
                }
            }

            // The button receives a coroutine scope and jumps straight to the first item with
            // scrollToItem rather than animating.
            AnimatedHDSFAButton(
                visible = showUpButton,
                lazyListScrollState = lazyListScrollState,
                onScrollToTop = {
                    it.launch {
                        lazyListScrollState.scrollToItem(0)
                    }
                }
            )

            ContentLoadingSpinner(
                state = loadingSpinnerState,
                modifier = Modifier.fillMaxWidth(),
            )

            // Keyed on isLoading, so it reruns on every change; show runs in the composable's
            // remembered scope, so the spinner work ends when this composable leaves.
            LaunchedEffect(isLoading) {
                if (isLoading == true) {
                    loadingSpinnerState.show(coroutineScope)
                } else {
                    loadingSpinnerState.hide()
                }
            }
        }
    }

    // With a Unit key, onDispose runs once, when this screen leaves composition, and sends Refresh
    // to the view model.
    DisposableEffect(Unit) {
        onDispose {
            eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.Refresh)
        }
    }

    // Runs once per entry into composition, sending the impression intent before categories are
    // requested.
    LaunchedEffect(Unit) {
        eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.ImpressionEventBraze("event"))
        eventBenefitEventViewModel.handleIntent(EventViewModel.EventIntent.LoadCategories)
    }
}
