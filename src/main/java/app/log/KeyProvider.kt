package app.log

import app.event.EventRepository

class KeyProvider(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * The declared String return type means this never returns null.
     */
    fun getCurrentKey(): String = eventRepository.currentKey()
}
