package app.log

import repository.EventRepository

class EventCounter(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * summary takes type before target, so the two are swapped here.
     */
    fun fetchSummary(target: String, type: Int, page: Int, size: Int) =
        eventRepository.pageEventsByCategory(type, target, page, size)
}
