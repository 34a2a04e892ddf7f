package auth

import com.google.gson.annotations.SerializedName

/**
 * One error the server gave for the email field of a check.
 */
data class EmailCheckItem(
    @SerializedName("message")
    val message: String,
)
