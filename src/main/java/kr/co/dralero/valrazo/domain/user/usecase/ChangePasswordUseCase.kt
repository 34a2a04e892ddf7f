/*
 * Forwards the current and new encrypted passwords, unchanged and in that order, to the
 * repository's changePassword and returns its result.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ChangePasswordUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun changePassword(
        currentEncryptedPassword: String,
        newEncryptedPassword: String,
    ) = userRepository.changePassword(currentEncryptedPassword, newEncryptedPassword)
}
