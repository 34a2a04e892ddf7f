/*
 * One topic with a nullable name, plus the topic-type codes that a section's type field uses.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class HomeSampleSectionTopicDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
) {
    enum class TopicType {
        @SerializedName("WITPC")
        TOPIC,

        @SerializedName("NOTPC")
        DEFAULT
    }
}
