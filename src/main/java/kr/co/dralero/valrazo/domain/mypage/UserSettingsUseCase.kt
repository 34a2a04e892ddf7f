/*
 * getSettings returns userRepository.getUserOptions() directly, with no caching or transformation.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class UserSettingsUseCase @Inject constructor(
    private val userRepository: UserRepository
) {

    fun getSettings() = userRepository.getUserOptions()
}
