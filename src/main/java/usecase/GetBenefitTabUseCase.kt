package usecase

import app.category.model.TotalBenefitEventEntity
import app.category.model.TotalFreeTrialEntity
import app.category.selection.BenefitAlarm
import app.category.selection.CategoryItem
import app.remote.UserRepository
import app.user.TotalBenefitPointEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.EventRepository

/**
 * The four sections of the benefit tab (presentation.event.viewmodel.EventViewModel2): today's
 * benefit points, the free-trial events, the benefit events and the benefit-alarm agreement shown
 * as the alarm notice. Every section reads the first page of events in progress over all categories
 * (the target the event and free-trial lists send for their in-progress tab).
 */
class GetBenefitTabUseCase @Inject constructor(
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository,
) {
    fun getBenefitPoints(): Flow<TotalBenefitPointEntity> =
        eventRepository.flowHomeEvents(0, PAGE_SIZE, true)

    fun getTotalBenefitEvent(): Flow<TotalBenefitEventEntity> =
        eventRepository.flowBenefitEvents(ALL_CATEGORIES, TARGET, 0, PAGE_SIZE)

    fun getFreeTrialEvent(): Flow<TotalFreeTrialEntity> =
        eventRepository.flowFreeTrials(ALL_CATEGORIES, TARGET, 0, PAGE_SIZE)

    /** Records the user's agreement to event-benefit notices (the alarm notice's button). */
    fun agreeNotice(): Flow<Unit> = userRepository.agreeEventBenefit()

    /** The user's event-benefit agreement; the tab shows the alarm notice until it is given. */
    fun getNoticeOverlay(): Flow<BenefitAlarm> =
        userRepository.observeEventBenefit().map { BenefitAlarm(isEventBenefitAgreed = it.isAgreed) }

    companion object {
        private val TARGET = CategoryItem.IN_PROGRESS.name
        private const val ALL_CATEGORIES = 0
        private const val PAGE_SIZE = 10
    }
}
