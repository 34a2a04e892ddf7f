/*
 * Built through a plain constructor with no injection annotation; passes offset, limit and the
 * custom flag to flowHomeEvents unchanged.
 */
package app.log

import repository.EventRepository

class RangeObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun observeRange(offset: Int, limit: Int, custom: Boolean) =
        eventRepository.flowHomeEvents(offset, limit, custom)
}
