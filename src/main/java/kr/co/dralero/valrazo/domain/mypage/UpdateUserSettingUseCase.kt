/*
 * Writes flag through userRepository.setEventBenefitPopupSkipped in a suspending call and returns
 * its result.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class UpdateUserSettingUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun updateUserSetting(flag: Boolean) = userRepository.setEventBenefitPopupSkipped(flag)
}
