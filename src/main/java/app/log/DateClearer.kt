package app.log

import repository.EventRepository

class DateClearer(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    /**
     * Does not suspend and returns Unit, dropping any result from clearByDate.
     */
    fun clearByDate(date: String) {
        eventRepository.saveWinnerTargetDate(date)
    }
}
