package app.log

import app.event.EventRepository

class EventCounter(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * summary takes type before target, so the two are swapped here.
     */
    fun fetchSummary(target: String, type: Int, page: Int, size: Int) =
        eventRepository.summary(type, target, page, size)
}
