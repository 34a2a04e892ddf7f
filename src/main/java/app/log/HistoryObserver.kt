package app.log

import repository.EventRepository

class HistoryObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * Returns the repository's history result as is, without any filtering.
     */
    fun observeHistory() = eventRepository.flowWinnerList()
}
