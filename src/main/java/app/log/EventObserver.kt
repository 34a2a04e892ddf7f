package app.log

import repository.EventRepository

class EventObserver(eventRepository: EventRepository) {
    val eventRepository = eventRepository

    /**
     * Returns the repository's events result directly, with no filtering or mapping.
     */
    fun observeEvents() = eventRepository.flowBenefitEventCategories()
}
