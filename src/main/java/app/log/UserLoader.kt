package app.log

import app.remote.UserRepository

class UserLoader(userRepository: UserRepository) {
    val userRepository = userRepository
    /**
     * Suspends and returns loadCurrentUser's result as is, without any mapping.
     */
    suspend fun fetchCurrentUser() = userRepository.loadCurrentUser()
}
