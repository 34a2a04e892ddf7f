package usecase

import repository.EventRepository

/** The premium banner ad shown on the event screens. */
class GetPremiumBannerAdUseCase(private val eventRepository: EventRepository) {
    fun execute() = eventRepository.observeMetadata()
}
