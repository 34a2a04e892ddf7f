/*
 * Bundles userId, userName and sessionId with the SignUpRequestEntity they belong to.
 */
package app.status

data class SignUpResultEntity(
    val userId: Int,
    val userName: String,
    val sessionId: String,
    val requestEntity: SignUpRequestEntity
)
