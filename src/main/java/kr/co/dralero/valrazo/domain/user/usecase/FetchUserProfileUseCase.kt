/*
 * Returns the repository's checkUserStatus result directly; this call takes no arguments and does
 * not suspend.
 */
package kr.co.dralero.valrazo.domain.user.usecase


import javax.inject.Inject
import app.remote.UserRepository

class FetchUserProfileUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun fetchUserProfile() = userRepository.checkUserStatus()
}
