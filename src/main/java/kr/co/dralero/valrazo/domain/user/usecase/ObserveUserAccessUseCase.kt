/*
 * Depends on the concrete UserRepositoryImpl rather than the UserRepository type, and returns its
 * observeUserProfile result.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl

class ObserveUserAccessUseCase @Inject constructor(private val userRepository: UserRepositoryImpl) {
    fun observeUserAccess() = userRepository.observeUserProfile()
}
