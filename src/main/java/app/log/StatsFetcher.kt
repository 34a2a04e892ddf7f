/*
 * Sends a paged stats request to pageFreeTrials, passing type before target, which is the reverse
 * of this method's own parameter order.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class StatsFetcher @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun fetchStats(target: String, type: Int, page: Int, size: Int) =
        eventRepository.pageFreeTrials(type, target, page, size)
}
