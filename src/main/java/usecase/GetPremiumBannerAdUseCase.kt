package usecase

import javax.inject.Inject
import repository.EventRepository

/** The premium banner ad shown on the event screens. */
class GetPremiumBannerAdUseCase @Inject constructor(private val eventRepository: EventRepository) {
    fun execute() = eventRepository.observeMetadata()
}
