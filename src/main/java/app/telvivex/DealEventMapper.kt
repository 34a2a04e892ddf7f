/*
 * Extension mappers copy benefit and deal-event DTO fields into domain entities; for deal events,
 * categoryTitle becomes categoryName and the other fields keep their names.
 */
package app.telvivex

import app.category.model.DealEventEntity
import shop.entity.Benefit

fun BenefitDto.toDomain() = Benefit(
    benefitCode = benefitCode,
    image = image
)

fun DealEventDto.toDomain(): DealEventEntity =
    DealEventEntity(
        id = id,
        imageUrl = imageUrl,
        title = title,
        categoryName = categoryTitle,
        startDateTime = startDateTime,
        endDateTime = endDateTime
    )
