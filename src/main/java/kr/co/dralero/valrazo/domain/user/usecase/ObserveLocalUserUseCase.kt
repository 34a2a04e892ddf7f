package kr.co.dralero.valrazo.domain.user.usecase


import javax.inject.Inject
import app.remote.UserRepository

class ObserveLocalUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Delegates with no arguments; the observed source belongs to the repository.
     */
    fun observeLocalUser() = userRepository.observeEventBenefit()
}
