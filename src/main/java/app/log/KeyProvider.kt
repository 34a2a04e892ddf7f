/*
 * Reads the repository's getWinnerTargetDate string synchronously and returns it as the current
 * key, without caching.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class KeyProvider @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun getCurrentKey(): String = eventRepository.getWinnerTargetDate()
}
