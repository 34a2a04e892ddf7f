/*
 * Passes the integer user id to the repository's followUser and returns that call's result.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveUserPostsUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeUserPosts(userId: Int) = userRepository.followUser(userId)
}
