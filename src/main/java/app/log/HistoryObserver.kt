/*
 * Returns the repository's flowWinnerList result directly, adding no filtering, mapping or state
 * of its own.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class HistoryObserver @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun observeHistory() = eventRepository.flowWinnerList()
}
