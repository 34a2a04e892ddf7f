/*
 * Submits a sign-up request by delegating to UserRepository.signUp, returning whatever that call
 * returns.
 */
package app.profile2

import javax.inject.Inject
import app.remote.UserRepository
import app.status.SignUpRequestEntity

class SubmitRequestUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun submit(request: SignUpRequestEntity) = userRepository.signUp(request)
}
