package app.log

import repository.EventRepository

class EventRefresher(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    /**
     * Suspends; the repository does the whole refresh and returns its result.
     */
    suspend fun refresh() = eventRepository.fetchWinnerTargetStatus()
}
