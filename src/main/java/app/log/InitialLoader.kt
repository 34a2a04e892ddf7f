package app.log

import repository.EventRepository

class InitialLoader(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    /**
     * Suspends until loadInitial finishes and returns its result unchanged.
     */
    suspend fun loadInitial() = eventRepository.fetchEventCount()
}
