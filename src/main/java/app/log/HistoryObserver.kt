package app.log

import app.event.EventRepository

class HistoryObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * Returns the repository's history result as is, without any filtering.
     */
    fun observeHistory() = eventRepository.history()
}
