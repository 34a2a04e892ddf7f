/*
 * Converts popular deal event DTOs into domain entities and translates the DTO enum into the
 * entity's own enum, one constant at a time.
 */
package app.telvivex

import shop.entity.PopularDealEventEntity

fun PopularDealEventDto.PopularDealEventType.toDomainEventType() =
    when (this) {
        PopularDealEventDto.PopularDealEventType.EVENT -> PopularDealEventEntity.PopularDealEventType.EVENT
        PopularDealEventDto.PopularDealEventType.HIDDEN -> PopularDealEventEntity.PopularDealEventType.HIDDEN
        PopularDealEventDto.PopularDealEventType.SHOPPING_TAB -> PopularDealEventEntity.PopularDealEventType.SHOPPING_TAB
    }

/**
 * id becomes eventId and imageUrl becomes bannerImageUrl.
 */
fun PopularDealEventDto.toDomain(): PopularDealEventEntity = PopularDealEventEntity(
    eventId = id,
    bannerImageUrl = imageUrl,
    type = type.toDomainEventType()
)
