/*
 * Drives an event list screen: it loads categories, tracks the selected category and status
 * option, builds paged event data for that selection, and publishes one-off effects. UI input
 * arrives as EventIntent values, which toAction maps one to one onto EventAction values that
 * handleAction carries out. Several actions re-enter through handleIntent, so choosing a category
 * dispatches SelectEventState(0), which in turn dispatches LoadEvents. State lives in four
 * StateFlows (categories, status options, paged events, status changes by event id), and effects
 * go out on a SharedFlow. Categories must be loaded before events, because LoadEvents stops when
 * the category or status list is empty.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import base.IntentViewModel
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import javax.inject.Inject
import model.SnackBarIconState
import model.SnackBarLeftIcon
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import app.category.selection.EventCategory
import app.category.selection.BenefitEvent as EventView
import app.category.selection.BenefitEvent.EventStatus
import app.category.selection.EventStatus as EventStateOptions
import app.category.selection.toEvent
import app.log.EventCounter
import app.log.EventObserver

/**
 * Hilt injects a string provider and two sources: observeEvents on the observer supplies category
 * lists, and fetchSummary on the counter supplies paged event summaries plus load results.
 */
@HiltViewModel
class EventViewModel @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val getEventCategoriesUseCase: EventObserver,
    private val getBenefitEventsUseCase: EventCounter
) : IntentViewModel() {

    companion object

    /**
     * Holds the paged event stream for the current selection. The timestamp makes each replacement
     * a distinct value, because a StateFlow skips values equal to the current one.
     */
    data class Event(
        val events: Flow<PagingData<EventView>> = flowOf(PagingData.empty()),
        val timestamp: Long = System.currentTimeMillis()
    ) : UiState

    /**
     * Maps an event id to the status set through ChangeEventStatus. clearEventStatus empties it on
     * every load and refresh.
     */
    data class ChangedEventStatus(
        val eventStatus: HashMap<Int, EventStatus> = hashMapOf(),
        val timestamp: Long = System.currentTimeMillis()
    ) : UiState

    /**
     * Inputs from the UI. Each one has an EventAction twin with the same fields, produced by
     * toAction.
     */
    sealed class EventIntent : UiIntent {
        object LoadEvents : EventIntent()
        object LoadCategories : EventIntent()
        object ClearSelection : EventIntent()
        object Refresh : EventIntent()
        data class SelectEventCategory(val selectedIndex: Int) : EventIntent()
        data class SelectEventState(val selectedIndex: Int) : EventIntent()
        data class GoToEventContent(val eventId: Int, val categoryId: Int) : EventIntent()
        data class ChangeEventStatus(val eventId: Int, val status: EventStatus) : EventIntent()
        data class ImpressionEvent(val id: Int, val index: Int) : EventIntent()
        data class ClickEvent(val id: Int, val index: Int) : EventIntent()
        data class ClickCategory(val filterType: String) : EventIntent()
        data class ClickStatusOption(val statusOption: String) : EventIntent()
        data class ImpressionEventBraze(val tabName: String) : EventIntent()
    }

    sealed class EventAction : UiAction {
        object LoadEvents : EventAction()
        object LoadCategories : EventAction()
        object ClearSelection : EventAction()
        object Refresh : EventAction()
        data class SelectEventCategory(val selectedIndex: Int) : EventAction()
        data class SelectEventState(val selectedIndex: Int) : EventAction()
        data class GoToEventContent(val eventId: Int, val categoryId: Int) : EventAction()
        data class ChangeEventStatus(val eventId: Int, val status: EventStatus) : EventAction()
        data class ImpressionEvent(val id: Int, val index: Int) : EventAction()
        data class ImpressionEventBraze(val tabName: String) : EventAction()
        data class ClickEvent(val id: Int, val index: Int) : EventAction()
        data class ClickCategory(val filterType: String) : EventAction()
        data class ClickStatusOption(val statusOption: String) : EventAction()
    }

    /**
     * One-off outputs on effects. The impression, click, category-click and status-click variants
     * add the currently selected category name and/or state name to what the intent carried.
     */
    sealed class EventEffect : UiState {
        data class SnackBar(val message: String, val icon: SnackBarLeftIcon, val key: Long) : EventEffect()
        object ResetSelectionEffect : EventEffect()
        data class GoToEventContent(val eventId: Int, val categoryId: Int) : EventEffect()
        data class ImpressionEventBraze(val tabName: String) : EventEffect()
        data class ImpressionEvent(val id: Int, val index: Int, val filterType: String, val statusOption: String) : EventEffect()
        data class ClickEvent(val id: Int, val index: Int, val filterType: String, val statusOption: String) : EventEffect()
        data class ClickCategory(val filterType: String, val statusOption: String) : EventEffect()
        data class ClickStatusOption(val filterType: String, val statusOption: String) : EventEffect()
    }

    /**
     * Category list plus the selected position. LoadCategories fills the list, and
     * SelectEventCategory sets selectedIndex.
     */
    private val _categories = MutableStateFlow(EventCategory())
    val categoriesFlow: StateFlow<EventCategory> = _categories

    /**
     * Status options and their selected position. This class writes only selectedIndex, so while
     * states stays empty, LoadEvents stops before fetching.
     */
    private val _benefitEvents = MutableStateFlow(EventStateOptions())
    val benefitEventsFlow: StateFlow<EventStateOptions> = _benefitEvents

    private val _events = MutableStateFlow(Event())
    val eventsFlow: StateFlow<Event> = _events

    /**
     * Has no replay and no buffer. emit suspends until current collectors take the value, and an
     * effect emitted while nothing collects is lost.
     */
    private val _events_effect = MutableSharedFlow<EventEffect>()
    val effects: SharedFlow<EventEffect> = _events_effect

    private val _eventStatus = MutableStateFlow(ChangedEventStatus())
    val eventStatusFlow: StateFlow<ChangedEventStatus> = _eventStatus

    /**
     * A category id waiting to be restored (updateSelection compares it against category.id), or
     * -1 when there is none. updateSelection uses it once.
     */
    private var selectedCategoryIndex = -1

    /**
     * The latest LoadEvents coroutine. It is kept so a new load cancels an unfinished one,
     * together with its summary collection.
     */
    private var loadEventsJob: Job? = null

    /**
     * Resets the paged events to empty and forgets all status changes. The events value keeps its
     * old timestamp, while the status value gets a fresh one, so its StateFlow emits even when the
     * map was already empty.
     */
    fun clearEventStatus() {
        _events.update { Event(events = flowOf(PagingData.empty()), timestamp = it.timestamp) }
        _eventStatus.update { it.copy(eventStatus = hashMapOf(), timestamp = System.currentTimeMillis()) }
    }

    /**
     * Chooses which category to select after categories load. With no pending id it selects
     * position 0. Otherwise it scans every category for one whose id equals the pending value:
     * with pending 7 and ids [3, 7, 9], targetIndex becomes 1 and position 1 is selected. With no
     * match, ClearSelection emits ResetSelectionEffect. If ids repeat, the last match wins.
     */
    fun updateSelection() {
        if (selectedCategoryIndex == -1) {
            selectCategory(0)
        } else {
            var targetIndex = -1
            _categories.value.categories.mapIndexed { index, category ->
                if (category.id == selectedCategoryIndex) {
                    targetIndex = index
                }
            }

            if (targetIndex != -1) {
                selectCategory(targetIndex)
            } else {
                handleIntent(EventIntent.ClearSelection)
            }
            // Clears the pending id so it applies to a single category load only. The position-0
            // branch already leaves it at -1.
            selectedCategoryIndex = -1
        }
    }

    fun selectCategory(index: Int) {
        handleIntent(EventIntent.SelectEventCategory(index))
    }

    // Intent를 Action으로 변환하는 함수
    override fun toAction(intent: UiIntent): UiAction {
        // Any intent that is not one of the EventIntent cases throws IllegalArgumentException.
        return when (intent) {
            is EventIntent.LoadEvents -> EventAction.LoadEvents
            is EventIntent.LoadCategories -> EventAction.LoadCategories
            is EventIntent.ClearSelection -> EventAction.ClearSelection
            is EventIntent.Refresh -> EventAction.Refresh
            is EventIntent.SelectEventCategory -> EventAction.SelectEventCategory(intent.selectedIndex)
            is EventIntent.SelectEventState -> EventAction.SelectEventState(intent.selectedIndex)
            is EventIntent.GoToEventContent -> EventAction.GoToEventContent(intent.eventId, intent.categoryId)
            is EventIntent.ChangeEventStatus -> EventAction.ChangeEventStatus(intent.eventId, intent.status)
            is EventIntent.ImpressionEvent -> EventAction.ImpressionEvent(intent.id, intent.index)
            is EventIntent.ImpressionEventBraze -> EventAction.ImpressionEventBraze(intent.tabName)
            is EventIntent.ClickEvent -> EventAction.ClickEvent(intent.id, intent.index)
            is EventIntent.ClickCategory -> EventAction.ClickCategory(intent.filterType)
            is EventIntent.ClickStatusOption -> EventAction.ClickStatusOption(intent.statusOption)
            else -> throw IllegalArgumentException("Unknown intent : $intent")
        }
    }

    override fun handleAction(action: UiAction) {
        when (action) {
            is EventAction.LoadCategories -> {
                // Collection stays active for the life of the scope. Every new category list from
                // the observer replaces the stored list and reruns updateSelection.
                viewModelScope.launch {
                    getEventCategoriesUseCase.observeEvents()
                        .onStart {
                            showLoading()
                        }
                        .onEach {
                            // Loading is hidden on each emission, before collect stores the list.
                            hideLoading()
                        }
                        .catch {
                            // On failure the list is emptied and updateSelection does not run, so
                            // no event load follows.
                            hideLoading()
                            _categories.update { it.copy(categories = listOf()) }
                        }
                        .collect { categories ->
                            _categories.update { it.copy(categories = categories) }
                            updateSelection()
                        }
                }
            }

            is EventAction.LoadEvents -> {
                // Cancelling first means only the latest selection's results reach _events and the
                // loading and snackbar handling.
                loadEventsJob?.cancel()
                loadEventsJob = viewModelScope.launch {
                    // Clearing before the checks means an early return still leaves an empty list
                    // in place of the previous selection's events.
                    clearEventStatus()
                    // 카테고리 정보와 상태 옵션이 모두 있는지 확인
                    if (_categories.value.categories.isEmpty()) {
                        return@launch
                    }

                    if (_benefitEvents.value.states.isEmpty()) {
                        return@launch
                    }

                    // Fetches for the selected state's name and the selected category's id,
                    // starting at offset 0 with 10 items per page. A selectedIndex outside either
                    // list throws IndexOutOfBoundsException here.
                    val summaryFlow = getBenefitEventsUseCase.fetchSummary(
                        _benefitEvents.value.states[_benefitEvents.value.selectedIndex].name,
                        _categories.value.categories[_categories.value.selectedIndex].id,
                        0,
                        10
                    )
                    // The first component is paged data. Each item is converted with toEvent, and
                    // the stream is cached in viewModelScope so repeated collection reuses loaded
                    // pages instead of fetching them again.
                    summaryFlow.first.map { pagingData ->
                        pagingData.map { item -> item.toEvent() }
                    }.also { flow ->
                        _events.update {
                            Event(
                                events = flow.cachedIn(viewModelScope),
                                timestamp = System.currentTimeMillis()
                            )
                        }
                    }

                    // The second component reports load results with their offsets. Loading shows
                    // when collection starts and hides at a result with offset 0.
                    summaryFlow.second
                        .onStart {
                            showLoading()
                        }
                        .collect { result ->
                            if (result.offset == 0) {
                                hideLoading()
                            }

                            // Only failures on later pages (offset above 0) raise the retry
                            // snackbar; a failure at offset 0 emits none here. The key uses the
                            // current time, so repeated identical messages stay distinct.
                            if (result.exception != null && result.offset > 0) {
                                _events_effect.emit(EventEffect.SnackBar(
                                    resourcesProvider.getString(R.string.api_error_retry_later),
                                    SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                                    System.currentTimeMillis()
                                ))
                            }
                        }
                }
            }

            is EventAction.ClearSelection -> {
                // Tells the UI to reset its selection; updateSelection sends this when the pending
                // category id matches no category.
                viewModelScope.launch {
                    _events_effect.emit(EventEffect.ResetSelectionEffect)
                }
            }

            is EventAction.Refresh -> {
                // Only clears the list and statuses. It does not start a new load.
                clearEventStatus()
            }

            is EventAction.SelectEventCategory -> {
                // The category position is set inside a coroutine, and SelectEventState(0) is
                // dispatched right after. Each category change therefore resets the status option
                // to the first one, which then reloads events.
                viewModelScope.launch {
                    _categories.update { state ->
                        state.copy(selectedIndex = action.selectedIndex)
                    }
                }
                handleIntent(EventIntent.SelectEventState(0))
            }

            is EventAction.SelectEventState -> {
                // Sets the status position before dispatching LoadEvents, which reads both
                // selected positions when it runs.
                viewModelScope.launch {
                    _benefitEvents.update { state ->
                        state.copy(selectedIndex = action.selectedIndex)
                    }
                    handleIntent(EventIntent.LoadEvents) // 상태 변경 시 자동으로 이벤트 로드
                }
            }

            is EventAction.GoToEventContent -> {
                viewModelScope.launch {
                    _events_effect.emit(EventEffect.GoToEventContent(action.eventId, action.categoryId))
                }
            }

            is EventAction.ChangeEventStatus -> {
                // The previous map is left as it is, so a retried lambda gives the same result.
                // The copy gives the new state its own map, and the timestamp forces an
                // emission even when the status is unchanged.
                _eventStatus.update { state ->
                    val eventStatus = HashMap(state.eventStatus)
                    eventStatus[action.eventId] = action.status
                    state.copy(
                        eventStatus = eventStatus,
                        timestamp = System.currentTimeMillis()
                    )
                }
            }

            is EventAction.ImpressionEvent -> {
                // Impression and click effects carry the currently selected category and state
                // names along with the item's id and position.
                viewModelScope.launch {
                    _events_effect.emit(
                        EventEffect.ImpressionEvent(
                            action.id,
                            action.index,
                            _categories.value.selectedName,
                            _benefitEvents.value.selectedStateName
                        )
                    )
                }
            }

            is EventAction.ClickEvent -> {
                viewModelScope.launch {
                    _events_effect.emit(
                        EventEffect.ClickEvent(
                            action.id,
                            action.index,
                            _categories.value.selectedName,
                            _benefitEvents.value.selectedStateName
                        )
                    )
                }
            }

            is EventAction.ClickCategory -> {
                // A category click reports the chosen filter together with the current state name.
                viewModelScope.launch {
                    _events_effect.emit(
                        EventEffect.ClickCategory(
                            action.filterType,
                            _benefitEvents.value.selectedStateName
                        )
                    )
                }
            }

            is EventAction.ClickStatusOption -> {
                // A status click reports the current category name together with the chosen
                // option.
                viewModelScope.launch {
                    _events_effect.emit(
                        EventEffect.ClickStatusOption(
                            _categories.value.selectedName,
                            action.statusOption
                        )
                    )
                }
            }

            is EventAction.ImpressionEventBraze -> {
                // Passes the tab name through unchanged.
                viewModelScope.launch {
                    _events_effect.emit(
                        EventEffect.ImpressionEventBraze(
                            action.tabName
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Stores a category id to restore. It takes effect at the next updateSelection, which runs
     * after each category list arrives.
     */
    fun setSelectedCategoryIndex(index: Int) {
        selectedCategoryIndex = index
    }
}
