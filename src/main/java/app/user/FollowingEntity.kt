/*
 * Immutable followed-user summary; skinProperties is a CharSequence, so it can carry styled text,
 * not just a plain string.
 */
package app.user

data class FollowingEntity(
    val userId: String,
    val gender: String?,
    val isFollowed: Boolean,
    val nickname: String,
    val reviewCount: Int,
    val skinProperties: CharSequence,
    val imageUrl: String?                 // 사용자 이미지 URL
)
