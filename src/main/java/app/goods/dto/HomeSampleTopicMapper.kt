/*
 * Translates topic DTOs one-to-one into their domain counterparts. HomeSampleSectionMapper calls
 * it for each section's type and for every topic in it.
 */
package app.goods.dto

import app.product3.HomeSampleSectionTopicEntity

object HomeSampleTopicMapper {
    /**
     * The when has no else branch, so adding a DTO constant stops compilation until a branch is
     * added here.
     */
    fun toTopicType(type: HomeSampleSectionTopicDto.TopicType): HomeSampleSectionTopicEntity.TopicType =
        when (type) {
            HomeSampleSectionTopicDto.TopicType.TOPIC -> HomeSampleSectionTopicEntity.TopicType.TOPIC
            HomeSampleSectionTopicDto.TopicType.DEFAULT -> HomeSampleSectionTopicEntity.TopicType.DEFAULT
        }

    /**
     * A null name passes through unchanged.
     */
    fun toTopic(dto: HomeSampleSectionTopicDto): HomeSampleSectionTopicEntity =
        HomeSampleSectionTopicEntity(
            id = dto.id,
            name = dto.name,
        )
}
