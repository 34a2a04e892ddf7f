/*
 * Passes category, target, page and size, in that order, to the app.event repository's series call
 * unchanged.
 */
package app.log

import app.event.EventRepository

class SeriesObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository
    fun observeSeries(category: Int, target: String, page: Int, size: Int) =
        eventRepository.series(category, target, page, size)
}
