package app.profile2

import app.remote.UserRepository

class CheckEmailUseCase(private val userRepository: UserRepository) {
    /**
     * Passes the email straight to the repository, with no local validation.
     */
    fun checkEmail(email: String) = userRepository.checkEmail(email)
}
