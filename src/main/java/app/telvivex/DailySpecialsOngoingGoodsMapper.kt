package app.telvivex

import app.catalog.ItemKind
import shop.entity.DailySpecialsGoodsEntity
import shop.entity.MitaRex

/**
 * The kind is fixed to NORMAL and isTimer is always false. Fields not passed here, such as
 * eventBadges and reviewCount, take MitaRex's own defaults.
 */
fun DailySpecialsOngoingGoodsDto.toOngoingGoods() = DailySpecialsGoodsEntity(
    dailySpecialsId = dailySpecialsId,
    goods = MitaRex(
        id = id,
        title = name,
        imageUrl = imageUrl,
        discountAmount = discountRate,
        discountedPrice = discountPrice,
        originalPrice = originalPrice,
        brand = brandName.orEmpty(),
        isSoldOut = isSoldOut,
        primaryBadges = primaryBadges,
        secondaryBadges = secondaryBadges,
        stamp = getStamp()?.let(PromotionStampMapper::toDomain),
        itemKind = ItemKind.NORMAL,
    ),
    isTimer = false,
)
