/*
 * Holds the comment text, an optional reply_to id and optional device_info for Gson to serialize.
 * The private fields are read only by Gson, equals, hashCode and toString.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * With default Gson settings, which skip nulls, a null replyTo or deviceInfo is left out of the
 * JSON entirely.
 */
class CommentRequest(
    @SerializedName("comment")
    private val comment: String,
    @SerializedName("reply_to")
    private val replyTo: Int?,
    @SerializedName("device_info")
    private val deviceInfo: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentRequest) return false

        if (comment != other.comment) return false
        if (replyTo != other.replyTo) return false
        if (deviceInfo != other.deviceInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = comment.hashCode()
        // Null values contribute 0, matching equals treating two nulls as equal.
        result = 31 * result + (replyTo?.hashCode() ?: 0)
        result = 31 * result + (deviceInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentRequest(comment=$comment, replyTo=$replyTo, deviceInfo=$deviceInfo)"
    }
}
