/*
 * Holds the state for a paged list of free-trial events, filtered by a selected category and a
 * selected event state, and turns UI intents into state updates and one-shot effects. Categories
 * come from getFreeTrialCategoriesUseCase, and every emission picks a category again. Picking a
 * category resets the state index to 0, which starts a new events load, so each category change
 * ends in a fresh request for the first page. A load cancels the previous load job, clears the
 * list and the per-event status map, then fetches paged data and watches its pagination status to
 * drive loading and error snackbars. Click and impression actions emit effects tagged with the
 * current category and state names.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map as mapPagingData
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.category.selection.EventCategory
import app.category.selection.BenefitEvent as EventItem
import app.category.selection.EventStatus
import app.category.selection.FreeTrial
import app.log.HistoryObserver
import app.log.StatsFetcher
import app.res.StringRes
import base.IntentViewModel
import benefit.toEventItem
import model.SnackBarIconState
import model.SnackBarLeftIcon
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

@HiltViewModel
class BaseToolbarActivity @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val getFreeTrialCategoriesUseCase: HistoryObserver,
    private val getFreeTrialEventsUseCase: StatsFetcher,
) : IntentViewModel() {

    companion object

    /**
     * Holds the category list and selectedIndex; its selectedName is read into most analytics
     * effects.
     */
    private val _categories = MutableStateFlow(EventCategory())
    val categories: StateFlow<EventCategory> = _categories
    /**
     * Holds the event states and selectedIndex; LoadEvents reads states[selectedIndex].name as the
     * filter sent to fetchStats.
     */
    private val _eventStatus = MutableStateFlow(EventStatus())
    val eventStatus: StateFlow<EventStatus> = _eventStatus
    private val _events = MutableStateFlow(Event())
    val events: StateFlow<Event> = _events
    /**
     * Created with no replay, so emit suspends until every current subscriber takes the effect,
     * and an effect emitted while nobody collects is dropped.
     */
    private val _effects = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = _effects
    /**
     * Per-event status overrides keyed by event id, kept apart from the paged list and emptied on
     * every load or reset.
     */
    private val _changedEventStatus = MutableStateFlow(ChangedEventStatus())
    val eventStatusFlow: StateFlow<ChangedEventStatus> = _changedEventStatus

    /**
     * Id of a category to select when categories next arrive; -1 means none, and then the first
     * category is chosen. It is used once and then reset.
     */
    var categoryList: Int = -1

    /**
     * Kept so a new load can cancel the previous one and stop its pagination collection.
     */
    private var loadEventsJob: Job? = null


    /**
     * The list's timestamp is kept by this copy, while the status map gets a new timestamp, so
     * that state always changes even if the map was already empty.
     */
    private fun clearEventStates() {
        _events.update { it.copy(events = flowOf(PagingData.empty())) }
        _changedEventStatus.update { it.copy(eventStatus = HashMap(), timestamp = System.currentTimeMillis()) }
    }

    fun selectFreeTrialCategory(index: Int) {
        handleIntent(Intent.SelectFreeTrialCategory(index))
    }

    /**
     * Example: categories with ids 5, 7 and 9 and categoryList 7 select index 1. With categoryList
     * 8 nothing matches, and a ClickSearch intent sends SearchOpened. With an empty list and
     * categoryList -1, index 0 is still set, but LoadEvents then stops at its empty check.
     */
    private fun updateSelectedCategory() {
        if (categoryList == -1) {
            selectFreeTrialCategory(0)
        } else {
            // the last category with a matching id wins
            var index = -1
            _categories.value.categories.mapIndexed { i, category ->
                if (category.id == categoryList) {
                    index = i
                }
            }
            if (index != -1) {
                selectFreeTrialCategory(index)
            } else {
                handleIntent(Intent.ClickSearch)
            }
            // Reset after one use, so a later categories emission falls back to index 0.
            categoryList = -1
        }
    }



    /**
     * The timestamp lets two states holding equal-looking flows still differ, so StateFlow emits
     * the replacement.
     */
    data class Event(
        val events: Flow<PagingData<FreeTrial>> = flowOf(PagingData.empty()),
        val timestamp: Long = System.currentTimeMillis(),
    ) : UiState

    data class ChangedEventStatus(
        val eventStatus: HashMap<Int, EventItem.EventStatus> = HashMap(),
        val timestamp: Long = System.currentTimeMillis(),
    ) : UiState

    /**
     * Each intent has a matching Action with the same fields, and toAction pairs them.
     */
    sealed class Intent : UiIntent {
        object ResetEvents : Intent()
        object LoadCategories : Intent()
        object LoadEvents : Intent()
        data object ClickReviewBanner : Intent()
        object ClickSearch : Intent()
        data object ImpressionReviewBanner : Intent()


        data class SelectEventState(val selectedIndex: Int) : Intent()
        data class SelectFreeTrialCategory(val selectedIndex: Int) : Intent()
        data class ChangeEventStatus(val eventId: Int, val status: EventItem.EventStatus) : Intent()
        data class ClickFreeTrial(val id: Int, val index: Int) : Intent()
        data class ClickCategory(val filterType : String) : Intent()
        data class ClickStatusOption(val statusOption : String) : Intent()
        data class ImpressionFreeTrial(val id: Int, val index: Int) : Intent()

        data class GoToEventContent(val eventId: Int, val categoryId: Int) : Intent()
        data class ImpressionFreeTrialBraze(val tabName: String) : Intent()

    }

    sealed class Action : UiAction {
        object ResetEvents : Action()
        object LoadCategories : Action()
        object LoadEvents : Action()
        data object ClickReviewBanner : Action()
        data object ImpressionReviewBanner : Action()

        object ClickSearch : Action()

        data class SelectFreeTrialCategory(val selectedIndex: Int) : Action()
        data class SelectEventState(val selectedIndex: Int) : Action()
        data class ChangeEventStatus(val eventId: Int, val status: EventItem.EventStatus) : Action()
        data class GoToEventContent(val eventId: Int, val categoryId: Int) : Action()
        data class ImpressionFreeTrial(val id: Int, val index: Int) : Action()
        data class ClickFreeTrial(val id: Int, val index: Int) : Action()
        data class ClickCategory(val filterType : String) : Action()
        data class ClickStatusOption(val statusOption : String) : Action()
        data class ImpressionFreeTrialBraze(val tabName: String) : Action()

    }

    /**
     * One-shot outputs sent through effects rather than held as state.
     */
    sealed class Effect : UiState {

        data class SnackBar(val message: String, val icon: SnackBarLeftIcon, val key: Long) : Effect()
        data class GoToEventContent(val eventId: Int, val categoryId: Int) : Effect()
        data class ClickCategory(val filterType : String,val statusOption : String) : Effect()
        data class ClickStatusOption(val filterType : String,val statusOption : String) : Effect()
        data class ClickFreeTrial(val id: Int,val index : Int,val filterType : String,val statusOption : String) : Effect()
        data class ImpressionFreeTrial(val id: Int,val index : Int,val filterType : String,val statusOption : String) : Effect()
        data class ClickReviewBanner(val filterType : String,val statusOption : String) : Effect()
        data class ImpressionReviewBanner(val filterType : String,val statusOption : String) : Effect()
        object SearchOpened: Effect()
        data class ImpressionFreeTrialBraze(val tabName: String) : Effect()

    }

    override fun handleAction(action: UiAction) {
        when (action) {
            is Action.LoadCategories -> {
                // Collection runs for the life of viewModelScope or until the source flow ends,
                // and each emission replaces the list and runs category selection again.
                viewModelScope.launch {
                    getFreeTrialCategoriesUseCase.observeHistory()
                        .onStart {
                            showLoading()
                        }
                        .onCompletion {
                            // onCompletion also runs on error or cancellation, so loading is
                            // hidden in every case.
                            hideLoading()
                        }
                        .catch {
                            // On failure the list becomes empty, and updateSelectedCategory is not
                            // called, so no load starts.
                            _categories.update {
                                it.copy(
                                    categories = emptyList()
                                )
                            }
                        }
                        .collect { list ->
                            _categories.update {
                                it.copy(
                                    categories = list
                                )
                            }
                            updateSelectedCategory()
                        }
                }
            }
            is Action.SelectFreeTrialCategory -> {
                _categories.update {
                    it.copy(
                        selectedIndex = action.selectedIndex
                    )
                }

                // Resets the state filter to its first entry, which in turn triggers LoadEvents.
                handleIntent(Intent.SelectEventState(0))
            }

            is Action.LoadEvents -> {
                loadEventsJob?.cancel()
                loadEventsJob = viewModelScope.launch {
                    // Clearing comes before the guards, so an early return still leaves an empty
                    // list rather than the previous category's results.
                    clearEventStates()

                    if (_categories.value.categories.isEmpty()) return@launch
                    if (_eventStatus.value.states.isEmpty()) return@launch
                    // Requests offset 0 and page size 10. The selected indices must lie within
                    // their lists, because the guards above only check for emptiness.
                    val (eventsFlow, paginationPOJOFlow) = getFreeTrialEventsUseCase.fetchStats(
                        _eventStatus.value.states[_eventStatus.value.selectedIndex].name,
                        _categories.value.categories[_categories.value.selectedIndex].id,
                        0,
                        10
                    )

                    val mappedEventsFlow = eventsFlow.map {
                        // Converts each paged item with toEventItem, page by page, without
                        // collecting the data.
                        it.mapPagingData { item -> item.toEventItem() }
                    }

                    _events.update {
                        it.copy(
                            events = mappedEventsFlow.cachedIn(viewModelScope),
                            timestamp = System.currentTimeMillis()
                        )
                    }

                    // This collection keeps loadEventsJob alive until the status flow ends or a
                    // newer load cancels it.
                    paginationPOJOFlow
                        .onStart {
                            showLoading()
                        }
                        .collect { pagingStatus ->
                            if (pagingStatus.offset == 0) {
                                // Loading is hidden only by a status for the first page; later
                                // pages do not touch it.
                                hideLoading()
                            }

                            pagingStatus.exception?.let {
                                // Only errors on later pages raise a snackbar. For example, offset
                                // 20 with an exception shows one, while an error at offset 0 gives
                                // no snackbar here. The key uses the current time, so repeated
                                // errors still produce distinct effects.
                                if (pagingStatus.offset >0) {
                                    _effects.emit(
                                        Effect.SnackBar(
                                            resourcesProvider.getString(StringRes.api_error_retry_later),
                                            SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                                            System.currentTimeMillis()
                                        )
                                    )
                                }
                            }
                        }
                }
            }

            is Action.ResetEvents -> {
               clearEventStates()
            }

            is Action.GoToEventContent -> {
                // Each effect is emitted inside a coroutine because emit suspends until
                // subscribers receive it.
                viewModelScope.launch {
                    _effects.emit(Effect.GoToEventContent(action.eventId, action.categoryId))
                }
            }

            is Action.ChangeEventStatus -> {
                _changedEventStatus.update {
                    // The map is copied and then changed, so the previous state's map is left as
                    // it is. The timestamp is renewed, so the new state always differs from the old
                    // one and collectors see it even when the same id gets the same status again.
                    val eventStatus = HashMap(it.eventStatus)
                    eventStatus[action.eventId] = action.status
                    it.copy(
                        eventStatus = eventStatus,
                        timestamp = System.currentTimeMillis()
                    )
                }
            }

            is Action.SelectEventState -> {
                // Changing the state filter always reloads the events, with the category left
                // unchanged.
                _eventStatus.update {
                    it.copy(
                        selectedIndex = action.selectedIndex
                    )
                }
                handleIntent(Intent.LoadEvents)
            }
            is Action.ClickCategory -> {
                viewModelScope.launch {
                    // The filter type comes from the action, not from the selected category, and
                    // is paired with the current state name.
                    _effects.emit(Effect.ClickCategory(action.filterType,_eventStatus.value.selectedStateName))
                }
            }
            is Action.ClickStatusOption -> {
                viewModelScope.launch {
                    // The reverse of ClickCategory: the current category name is paired with the
                    // status option from the action.
                    _effects.emit(Effect.ClickStatusOption(_categories.value.selectedName,action.statusOption))
                }
            }
            is Action.ClickFreeTrial -> {
                viewModelScope.launch {
                    // Id and position come from the action, and both filter names are read at the
                    // moment of emission.
                    _effects.emit(Effect.ClickFreeTrial(action.id,action.index,_categories.value.selectedName,_eventStatus.value.selectedStateName))
                }
            }

            is Action.ImpressionFreeTrial -> {
                viewModelScope.launch {
                    _effects.emit(Effect.ImpressionFreeTrial(action.id,action.index,_categories.value.selectedName,_eventStatus.value.selectedStateName))
                }
            }
            is Action.ClickReviewBanner -> {
                viewModelScope.launch {
                    _effects.emit(Effect.ClickReviewBanner(_categories.value.selectedName,_eventStatus.value.selectedStateName))
                }
            }
            is Action.ImpressionReviewBanner -> {
                viewModelScope.launch {
                    _effects.emit(Effect.ImpressionReviewBanner(_categories.value.selectedName,_eventStatus.value.selectedStateName))
                }
            }
            is Action.ClickSearch -> {
                viewModelScope.launch {
                    // Also reached when updateSelectedCategory finds no category matching
                    // categoryList.
                    _effects.emit(Effect.SearchOpened)
                }
            }
            is Action.ImpressionFreeTrialBraze -> {
                viewModelScope.launch {
                    // Carries only the tab name, with no filter names.
                    _effects.emit(Effect.ImpressionFreeTrialBraze(action.tabName))
                }
            }
        }
    }

    /**
     * Maps each Intent one to one onto the Action with the same fields.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            is Intent.LoadCategories -> Action.LoadCategories
            is Intent.LoadEvents -> Action.LoadEvents
            is Intent.ResetEvents -> Action.ResetEvents
            is Intent.ClickReviewBanner -> Action.ClickReviewBanner
            is Intent.ImpressionReviewBanner -> Action.ImpressionReviewBanner
            is Intent.ClickSearch -> Action.ClickSearch
            is Intent.SelectEventState -> Action.SelectEventState(intent.selectedIndex)
            is Intent.SelectFreeTrialCategory -> Action.SelectFreeTrialCategory(intent.selectedIndex)
            is Intent.ChangeEventStatus -> Action.ChangeEventStatus(intent.eventId, intent.status)
            is Intent.GoToEventContent -> Action.GoToEventContent(intent.eventId, intent.categoryId)
            is Intent.ImpressionFreeTrial -> Action.ImpressionFreeTrial(intent.id,intent.index)
            is Intent.ClickFreeTrial -> Action.ClickFreeTrial(intent.id,intent.index)
            is Intent.ClickCategory -> Action.ClickCategory(intent.filterType)
            is Intent.ClickStatusOption -> Action.ClickStatusOption(intent.statusOption)
            is Intent.ImpressionFreeTrialBraze -> Action.ImpressionFreeTrialBraze(intent.tabName)
            else -> {
                // Any UiIntent outside this class's Intent cases is rejected here.
                throw IllegalArgumentException("Unknown intent : $intent")
            }
        }
    }

}
