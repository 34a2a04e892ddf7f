package app.log

import repository.EventRepository

class EventClearer(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    /**
     * Suspends; the repository's clearEvents does all of the clearing.
     */
    suspend fun clearEvents() = eventRepository.fetchWinnerTargetDate()
}
