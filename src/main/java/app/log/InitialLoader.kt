/*
 * Suspends on the repository's fetchEventCount and returns its result unchanged; the class keeps
 * no state.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class InitialLoader @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    suspend fun loadInitial() = eventRepository.fetchEventCount()
}
