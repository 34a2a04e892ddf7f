package app.telvivex

import shop.entity.PromotionStampEntity

fun PromotionStampDto.toDomain(): PromotionStampEntity =
    PromotionStampEntity(
        id = id,
        imageUrl = imageUrl
    )

/** The same mapping as a function value, for `let(PromotionStampMapper::toDomain)`. */
object PromotionStampMapper {
    fun toDomain(dto: PromotionStampDto): PromotionStampEntity = dto.toDomain()
}
