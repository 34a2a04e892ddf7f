package app.telvivex

import shop.entity.PromotionStampEntity

/**
 * Copies both fields unchanged; nothing is checked or defaulted here.
 */
fun PromotionStampDto.toDomain(): PromotionStampEntity =
    PromotionStampEntity(
        id = id,
        imageUrl = imageUrl
    )
