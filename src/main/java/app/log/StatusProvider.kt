/*
 * Returns status() from a var repository reference, so replacing that reference changes where the
 * status comes from.
 */
package app.log

import app.event.EventRepository

class StatusProvider(var eventRepository: EventRepository) {
    fun getStatus() = eventRepository.status()
}
