/*
 * Uses the app.event EventRepository and passes type, target, offset and limit to its feed call
 * unchanged.
 */
package app.log

import app.event.EventRepository

class FeedObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun observeFeed(type: Int, target: String, offset: Int, limit: Int) =
        eventRepository.feed(type, target, offset, limit)
}
