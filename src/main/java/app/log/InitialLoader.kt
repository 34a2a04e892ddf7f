package app.log

import app.event.EventRepository

class InitialLoader(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    /**
     * Suspends until loadInitial finishes and returns its result unchanged.
     */
    suspend fun loadInitial() = eventRepository.loadInitial()
}
