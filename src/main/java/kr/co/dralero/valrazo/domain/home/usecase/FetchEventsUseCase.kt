package kr.co.dralero.valrazo.domain.home.usecase

import repository.EventRepository

class FetchEventsUseCase(
    private val eventRepository: EventRepository
) {
    /**
     * Suspends until the repository returns, and any exception reaches the caller unchanged.
     */
    suspend fun fetchEvents() = eventRepository.fetchEvents()
}
