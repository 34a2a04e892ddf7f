package app.user

import app.status.RegisterType

/**
 * The profile fields UserRepository.updateUser writes over the stored user; userId and sessionId
 * stay as stored.
 */
data class UserProfileUpdate(
    val nickname: String?,
    val birthYear: Int?,
    val gender: String?,
    val skinType: String?,
    val skinTroubles: List<Int>,
    val profileImageUrl: String?,
    val email: String?,
    val registerType: RegisterType?,
)
