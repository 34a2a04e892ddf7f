/*
 * Suspends while the repository's submitEventRequest runs with the given type and parameter, and
 * returns its result unchanged.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class EventRecorder @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    suspend fun recordEvent(type: Int, parameter: String) =
        eventRepository.submitEventRequest(type, parameter)
}
