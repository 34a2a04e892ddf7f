/*
 * Passes the email straight to UserRepository.checkEmail and returns its result unchanged.
 */
package app.profile2

import app.remote.UserRepository
import javax.inject.Inject

class CheckEmailUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun checkEmail(email: String) = userRepository.checkEmail(email)
}
