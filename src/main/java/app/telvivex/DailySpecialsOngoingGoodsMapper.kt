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
        index = id,
        goodsName = name,
        imageUrl = imageUrl,
        discountRate = discountRate,
        discountPrice = discountPrice,
        originalPrice = originalPrice,
        brandName = brandName.orEmpty(),
        isSoldOut = isSoldOut,
        primaryBadges = primaryBadges,
        secondaryBadges = secondaryBadges,
        stamp = getStamp()?.let(PromotionStampMapper::toDomain),
        type = ItemKind.NORMAL,
    ),
    notificationReceiving = false,
)
