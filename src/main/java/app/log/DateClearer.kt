/*
 * Passes the given date string to the repository's saveWinnerTargetDate as is, with no checks or
 * changes.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class DateClearer @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    fun clearByDate(date: String) {
        eventRepository.saveWinnerTargetDate(date)
    }
}
