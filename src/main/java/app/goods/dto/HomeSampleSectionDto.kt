/*
 * Top-level home sample section as parsed by Gson: an id, a topic-type code and its list of
 * topics.
 */
package app.goods.dto

import com.google.gson.annotations.SerializedName

data class HomeSampleSectionDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val topicType: HomeSampleSectionTopicDto.TopicType,
    @SerializedName("topics")
    val topics: List<HomeSampleSectionTopicDto>,
)
