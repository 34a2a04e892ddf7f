package app.log

import app.event.EventRepository

class RangeObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * Passes offset, limit and custom to range in the same order.
     */
    fun observeRange(offset: Int, limit: Int, custom: Boolean) =
        eventRepository.range(offset, limit, custom)
}
