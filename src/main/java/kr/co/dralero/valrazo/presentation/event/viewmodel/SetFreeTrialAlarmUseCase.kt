package kr.co.dralero.valrazo.presentation.event.viewmodel

import app.remote.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

/**
 * The free-trial alarm request of the benefit tab (EventViewModel2's EventPush): the user agrees to
 * event-benefit notices, which covers the free-trial events shown ([freeTrialEvent] are their ids).
 * A failed request throws.
 */
class SetFreeTrialAlarmUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(freeTrialEvent: List<Int>) {
        userRepository.agreeEventBenefit().collect()
    }
}
