package app.log

import repository.EventRepository

/**
 * recordEvent suspends and forwards type and parameter unchanged to record.
 */
class EventRecorder(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    suspend fun recordEvent(type: Int, parameter: String) =
        eventRepository.submitEventRequest(type, parameter)
}
