package app.log

import app.remote.UserRepository
import javax.inject.Inject

class UserLoader @Inject constructor(userRepository: UserRepository) {
    val userRepository = userRepository
    /**
     * Suspends and returns getCommerceSummary's result (point balance and coupon count) as is,
     * without any mapping.
     */
    suspend fun fetchCurrentUser() = userRepository.getCommerceSummary()
}
