/*
 * Gson model for a vote notice with a nullable title and subtitle and a list of description lines
 * read from the JSON key "description". toEntity copies all of them unchanged into
 * VoteNoticeEntity.
 */
package vote.dto

import app.vote.model.VoteNoticeEntity
import com.google.gson.annotations.SerializedName

data class VoteNoticeDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("description")
    val descriptions: List<String>,
) {
    fun toEntity()
        = VoteNoticeEntity(
            title = title,
            subTitle = subTitle,
            descriptions = descriptions
        )
}
