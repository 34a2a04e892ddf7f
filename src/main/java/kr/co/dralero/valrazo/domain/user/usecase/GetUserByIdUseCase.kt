/*
 * Passes the integer user id to the repository's checkAppUpdate and returns its result unchanged.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetUserByIdUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getUserById(userId: Int) = userRepository.checkAppUpdate(userId)
}
