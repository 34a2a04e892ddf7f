package app.dto3

import app.product4.NoResultMessage
import com.google.gson.annotations.SerializedName

/**
 * What a search with no result shows: the keyword searched and an HTML message.
 */
data class NoResultMessageDto(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("message") val message: String
) {
    fun toDomain() = NoResultMessage(keyword = keyword, message = message)
}
