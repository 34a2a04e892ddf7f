/*
 * Suspends on the repository's fetchWinnerTargetStatus and returns its result as is, keeping no
 * state.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class EventRefresher @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    suspend fun refresh() = eventRepository.fetchWinnerTargetStatus()
}
