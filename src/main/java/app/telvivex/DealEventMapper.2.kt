package app.telvivex

import app.category.model.DealEventEntity

/**
 * Renames id and imageUrl to the entity's names and leaves out categoryCode.
 */
fun DealEventDto.toDomain(): DealEventEntity =
    DealEventEntity(
        dealEventId = id,
        bannerImageUrl = imageUrl,
        title = title,
        categoryTitle = categoryTitle,
        startDatetime = startDateTime,
        endDatetime = endDateTime
    )
