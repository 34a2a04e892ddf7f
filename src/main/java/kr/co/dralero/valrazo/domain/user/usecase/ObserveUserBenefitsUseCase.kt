package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository

class ObserveUserBenefitsUseCase(private val userRepository: UserRepository) {
    /**
     * Takes the numeric user id; no checks run before delegating.
     */
    fun observeUserBenefits(userId: Int) = userRepository.observeFolderUsers(userId)
}
