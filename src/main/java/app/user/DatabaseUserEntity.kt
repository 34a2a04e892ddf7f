/*
 * Immutable user record; profile fields are nullable, while the three skin condition flags are
 * always present.
 */
package app.user

data class DatabaseUserEntity(
    val userId: String,
    val sessionId: String?,            // 세션 id
    val nickName: String?,
    val age: Int?,
    val gender: String?,
    val skinType: String?,
    val baby: Int?,
    val atopy: Boolean,
    val trouble: Boolean,
    val sensitive: Boolean,
)
