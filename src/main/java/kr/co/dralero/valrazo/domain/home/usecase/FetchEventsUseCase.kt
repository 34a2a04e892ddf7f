/*
 * Passes event fetching straight to the event repository as a suspending call, adding no
 * processing.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import javax.inject.Inject
import repository.EventRepository

class FetchEventsUseCase @Inject constructor(
    private val eventRepository: EventRepository
) {
    suspend fun fetchEvents() = eventRepository.fetchEvents()
}
