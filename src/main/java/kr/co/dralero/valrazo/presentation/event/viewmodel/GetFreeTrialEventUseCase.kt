package kr.co.dralero.valrazo.presentation.event.viewmodel

import app.category.model.TotalFreeTrialEntity
import app.category.selection.CategoryItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import repository.EventRepository

/**
 * One page of free-trial events for the benefit tab (EventViewModel2's FetchFreeTrialEvent):
 * [Param.page] is the page number, [Param.key] the list target (the in-progress events when
 * absent) and [Param.categoryKey] the event category (all categories when absent or not a number).
 */
class GetFreeTrialEventUseCase @Inject constructor(
    private val eventRepository: EventRepository,
) {
    /** [alarmReceive]: whether the user receives benefit alarms when the page is asked for. */
    data class Param(
        val page: String?,
        val key: String?,
        val categoryKey: String?,
        val alarmReceive: Boolean,
    )

    operator fun invoke(param: Param): Flow<TotalFreeTrialEntity> {
        val page = param.page?.toIntOrNull() ?: 0
        return eventRepository.flowFreeTrials(
            param.categoryKey?.toIntOrNull() ?: ALL_CATEGORIES,
            param.key ?: CategoryItem.IN_PROGRESS.name,
            page * PAGE_SIZE,
            PAGE_SIZE,
        )
    }

    companion object {
        private const val ALL_CATEGORIES = 0
        private const val PAGE_SIZE = 10
    }
}
