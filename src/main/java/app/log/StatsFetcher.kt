package app.log

import repository.EventRepository

class StatsFetcher(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * stats takes type before target, so the two are swapped here.
     */
    fun fetchStats(target: String, type: Int, page: Int, size: Int) =
        eventRepository.pageEventsByTarget(type, target, page, size)
}
