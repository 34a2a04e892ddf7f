/*
 * Returns the repository's getUserId, with null mapped to an empty String by orEmpty.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetUserNameUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getUserName(): String = userRepository.getUserId().orEmpty()
}
