/*
 * Holds one topic's id and nullable name, plus the two topic types.
 */
package app.product3

data class HomeSampleSectionTopicEntity(
    val id: Int,
    val name: String?,
) {
    enum class TopicType {
        TOPIC,
        DEFAULT,
    }
}
