/*
 * Returns the repository's getMyInfo result directly, without arguments or suspension.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveUserSettingsUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeUserSettings() = userRepository.getMyInfo()
}
