package kr.co.dralero.valrazo.presentation.event.viewmodel

import app.category.model.TotalBenefitEventEntity
import app.category.selection.EventItem
import app.category.selection.EventStatusMapper
import app.user.TotalBenefitPointEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Combining state flows never completes, so this suspends for as long as the calling coroutine
 * lives. Launch it in its own job.
 */
suspend fun EventViewModel2.combinedFlowLoading() {
    AnyLoadingFlow(
        listOf(
            pushEnabledState,
            appPushEnabledState,
            appPushEnabledFlow,
        ),
    )
        .collect(LoadingStateSetter(this))
}

private class AnyLoadingFlow(private val flows: List<Flow<EventViewModel2.UiState>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Runs again whenever any source changes, but waits until every source has emitted once.
        combineTransform<EventViewModel2.UiState, Boolean>(flows) { states -> emitAnyLoading(this, states) }
            .collect(collector)
    }

    private suspend fun emitAnyLoading(
        collector: FlowCollector<Boolean>,
        states: Array<EventViewModel2.UiState>,
    ) {
        // With no states, nothing is loading, so the result is false.
        var anyLoadingState = false
        for (state in states) {
            if (state.isLoading) {
                anyLoadingState = true
                break
            }
        }
        collector.emit(anyLoadingState)
    }
}

private class LoadingStateSetter(private val viewModel: EventViewModel2) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyProgress(value)
    }

    /**
     * The compare-and-set loop retries if another writer changes the value between the read and
     * the swap.
     */
    private suspend fun applyProgress(value: Boolean) {
        val flow = viewModel.devicePushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, value)) {
                break
            }
        }
    }
}

/**
 * Like combinedFlowLoading, this suspends until its coroutine is cancelled.
 */
suspend fun EventViewModel2.combinedFlowAllReady() {
    AllReadyFlow(
        listOf(
            pushEnabledState,
            appPushEnabledState,
            appPushEnabledFlow,
        ),
    )
        .collect(ReadyStateSetter(this))
}

private class AllReadyFlow(private val flows: List<Flow<EventViewModel2.UiState>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combineTransform<EventViewModel2.UiState, Boolean>(flows) { states -> emitAllReady(this, states) }
            .collect(collector)
    }

    private suspend fun emitAllReady(
        collector: FlowCollector<Boolean>,
        states: Array<EventViewModel2.UiState>,
    ) {
        // With no states, all are vacuously ready, so the result is true.
        var allReadyState = true
        for (state in states) {
            if (!state.isReady) {
                allReadyState = false
                break
            }
        }
        collector.emit(allReadyState)
    }
}

private class ReadyStateSetter(private val viewModel: EventViewModel2) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        applyReady(value)
    }

    private suspend fun applyReady(value: Boolean) {
        val flow = viewModel.allReadyFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, value)) {
                break
            }
        }
    }
}

suspend fun EventViewModel2.updateEventList() {
    // onCompletion sits upstream of catch, so on failure it clears isLoading first and the catch
    // handler then sets isError. Exceptions thrown inside PageResultCollector are not caught here
    // and propagate to the caller.
    pushSettingUseCase.getBenefitPoints()
        .onStart(ListLoadStartCollector(this@updateEventList))
        .onCompletion(ListLoadFailureHandler(this@updateEventList))
        .catch(ListEmptyFailureHandler(this@updateEventList))
        .collect(
            PageResultCollector(this@updateEventList),
        )
}

/**
 * Clears isError as well, so a reload removes the error left by a previous failure.
 */
private class ListLoadStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

private class ListLoadFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    /**
     * onCompletion runs on success, failure and cancellation, so isLoading is always reset after a
     * load starts.
     */
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            // Only isLoading is changed, built from the value just read, so fields written by
            // other handlers in the meantime are kept.
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}

private class ListEmptyFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable) -> Unit {
    /**
     * Sets isError and empties the list. totalCount is left unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        setErrorState()
    }

    private fun setErrorState() {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(isError = true, benefitPoints = emptyList()),
                )
            ) {
                break
            }
        }
    }
}

private class PageResultCollector(private val viewModel: EventViewModel2) : FlowCollector<TotalBenefitPointEntity> {
    override suspend fun emit(value: TotalBenefitPointEntity) {
        applyPage(value)
    }

    private suspend fun applyPage(page: TotalBenefitPointEntity) {
        val flow = viewModel.pushEnabledState
        while (true) {
            val prevValue = flow.value
            // A page replaces benefitPoints rather than appending to it. If several values are
            // emitted, the last one wins.
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(
                        benefitPoints = page.benefitPoints,
                        totalCount = page.totalCount,
                    )
                )
            ) {
                break
            }
        }
    }
}

suspend fun EventViewModel2.updateAppEventList() {
    pushSettingUseCase.getTotalBenefitEvent()
        .onStart(ItemLoadStartCollector(this@updateAppEventList))
        .onCompletion(ItemLoadFailureHandler(this@updateAppEventList))
        .catch(ItemEmptyFailureHandler(this@updateAppEventList))
        .collect(ItemResultCollector(this@updateAppEventList))
}

private class ItemLoadStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

private class ItemLoadFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}

private class ItemEmptyFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        setErrorState()
    }

    private fun setErrorState() {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            // Unlike the benefit-point error path, this also resets totalCount to 0.
            if (flow.compareAndSet(prevValue, prevValue.copy(isError = true, events = emptyList(), totalCount = 0))) {
                break
            }
        }
    }
}

private class ItemResultCollector(private val viewModel: EventViewModel2) : FlowCollector<TotalBenefitEventEntity> {
    override suspend fun emit(value: TotalBenefitEventEntity) {
        applyList(value)
    }

    private suspend fun applyList(list: TotalBenefitEventEntity) {
        val flow = viewModel.appPushEnabledFlow
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(
                    prevValue,
                    prevValue.copy(
                        events = list.benefitEvents.map { EventStatusMapper.toEvent(it) }.toList().sortedWith(
                            ItemPriorityComparator()
                        ),
                        totalCount = list.totalCount
                    )
                )
            ) {
                break
            }
        }
    }
}

// Puts the event with id 14166 ahead of all others.
private class ItemPriorityComparator : Comparator<EventItem> {
    /**
     * Sorts true before false: comparing o2's flag with o1's puts the matching id first, and
     * because sortedWith is stable every other event keeps its mapped order.
     */
    override fun compare(o1: EventItem, o2: EventItem): Int =
        (o2.id == 14166).compareTo(o1.id == 14166)
}

/**
 * Returns the flow without collecting it, so no state changes until a caller collects. onStart
 * still runs before the use-case flow even though it is chained last. With no catch, failures
 * reach the collector, though isLoading is still cleared.
 */
fun EventViewModel2.updateOverlayEvent() =
    pushSettingUseCase.getNoticeOverlay()
        .onCompletion(OverlayFailureHandler(this@updateOverlayEvent))
        .onStart(OverlayStartCollector(this@updateOverlayEvent))

private class OverlayStartCollector<T>(private val viewModel: EventViewModel2) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        setLoadingState()
    }

    private fun setLoadingState() {
        val flow = viewModel.appPushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = true, isError = false))) {
                break
            }
        }
    }
}

private class OverlayFailureHandler<T>(private val viewModel: EventViewModel2) :
    suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) {
        setNotLoadingState()
    }

    private fun setNotLoadingState() {
        val flow = viewModel.appPushEnabledState
        while (true) {
            val prevValue = flow.value
            if (flow.compareAndSet(prevValue, prevValue.copy(isLoading = false))) {
                break
            }
        }
    }
}
