/*
 * Returns the repository's getPointPreset result for the integer user id, which is passed through
 * unchecked.
 */
package kr.co.dralero.valrazo.domain.user.usecase


import javax.inject.Inject
import app.remote.UserRepository

class FetchUserDetailUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun fetchUserDetail(userId: Int) = userRepository.getPointPreset(userId)
}
