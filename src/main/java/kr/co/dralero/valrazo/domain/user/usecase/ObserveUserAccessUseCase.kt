package kr.co.dralero.valrazo.domain.user.usecase

import kr.co.dralero.valrazo.data.user.UserRepositoryImpl

class ObserveUserAccessUseCase(private val userRepository: UserRepositoryImpl) {
    /**
     * Depends on UserRepositoryImpl directly, not the UserRepository interface the others use.
     */
    fun observeUserAccess() = userRepository.observeUserProfile()
}
