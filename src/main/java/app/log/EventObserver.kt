/*
 * Returns the repository's flowBenefitEventCategories result directly, with no mapping or caching
 * in between.
 */
package app.log

import javax.inject.Inject
import repository.EventRepository

class EventObserver @Inject constructor(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    fun observeEvents() = eventRepository.flowBenefitEventCategories()
}
