/*
 * Suspends on the repository's fetchWinnerTargetDate and returns its result unchanged, keeping no
 * state.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class EventClearer @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    suspend fun clearEvents() = eventRepository.fetchWinnerTargetDate()
}
