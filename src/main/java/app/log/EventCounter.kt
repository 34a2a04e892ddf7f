/*
 * Forwards a paged summary request to pageEventsByCategory; the repository takes type before
 * target, the reverse of this method's own parameter order.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class EventCounter @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun fetchSummary(target: String, type: Int, page: Int, size: Int) =
        eventRepository.pageEventsByCategory(type, target, page, size)
}
