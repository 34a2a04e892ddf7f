/*
 * Reads the sign-up response and joins it with the original request into a SignUpResultEntity.
 */
package auth

import app.status.SignUpRequestEntity
import app.status.SignUpResultEntity
import com.google.gson.annotations.SerializedName

/**
 * Fields are private, so the data reaches callers only through toEntity.
 */
data class SignUpResult(
    @SerializedName("user_id")
    private val userId: Int,
    @SerializedName("user")
    private val user: User,
    @SerializedName("session_id")
    private val sessionId: String
) {
    data class User(
        @SerializedName("name")
        val name: String
    )

    /**
     * Flattens the nested user to its name and attaches the caller's request unchanged as
     * requestEntity.
     */
    fun toEntity(request: SignUpRequestEntity): SignUpResultEntity {
        return SignUpResultEntity(
            userId = userId,
            userName = user.name,
            sessionId = sessionId,
            requestEntity = request
        )
    }
}
