package kr.co.dralero.valrazo.domain.user.usecase


import javax.inject.Inject
import app.remote.UserRepository

class ObserveCurrentUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Takes no arguments; the repository decides which user counts as current.
     */
    fun observeCurrentUser() = userRepository.agreeEventBenefit()

}
