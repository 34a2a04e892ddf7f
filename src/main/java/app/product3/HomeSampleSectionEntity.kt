/*
 * Pairs a section id with its topic type and its list of topics.
 */
package app.product3

data class HomeSampleSectionEntity(
    val id: Int,
    val topicType: HomeSampleSectionTopicEntity.TopicType,
    val topics: List<HomeSampleSectionTopicEntity>,
)
