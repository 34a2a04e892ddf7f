/*
 * Converts a parsed section into HomeSampleSectionEntity and hands the type and each topic to
 * HomeSampleTopicMapper.
 */
package app.goods.dto

import app.product3.HomeSampleSectionEntity

object HomeSampleSectionMapper {
    /**
     * Topic order is kept, and an empty topics list yields an empty list.
     */
    fun toSampleSection(dto: HomeSampleSectionDto): HomeSampleSectionEntity =
        HomeSampleSectionEntity(
            id = dto.id,
            topicType = HomeSampleTopicMapper.toTopicType(dto.topicType),
            topics = dto.topics.map { HomeSampleTopicMapper.toTopic(it) },
        )
}
