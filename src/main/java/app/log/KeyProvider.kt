package app.log

import repository.EventRepository

class KeyProvider(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * The declared String return type means this never returns null.
     */
    fun getCurrentKey(): String = eventRepository.getWinnerTargetDate()
}
