/*
 * Converts trend goods DTOs into domain entities, building the goods model and the optional rank
 * model separately and combining them.
 */
package app.dto3

import app.telvivex.toDomain
import app.dto2.toItemKind
import app.product4.EntranceTrendGoodsEntity
import shop.entity.MitaRex

/**
 * The rank stays null when the DTO has no rank object.
 */
fun EntranceTrendGoodsDto.toEntranceTrendModel(): EntranceTrendGoodsEntity =
    EntranceTrendGoodsEntity(
        goods = toGoodsModel(),
        rank = this.rank?.toRankModel()
    )

/**
 * The DTO id becomes index, null badge lists become empty lists, and the stamp is converted only
 * when present; goodsTypeDto is passed to toItemKind even when null.
 */
fun EntranceTrendGoodsDto.toGoodsModel(): MitaRex =
    MitaRex(
        index = this.id,
        goodsName = this.goodsName,
        imageUrl = this.imageUrl,
        discountRate = this.discountRate,
        discountPrice = this.discountPrice,
        originalPrice = this.originalPrice,
        brandName = this.brandName,
        isSoldOut = this.isSoldOut,
        primaryBadges = this.primaryBadges.orEmpty(),
        secondaryBadges = this.secondaryBadges.orEmpty(),
        stamp = this.stamp?.toDomain(),
        reviewCount = this.reviewCount,
        averageRating = this.averageRating,
        type = this.goodsTypeDto.toItemKind()
    )

fun EntranceTrendGoodsDto.RankDto.toRankModel() =
    EntranceTrendGoodsEntity.RankEntity(
        ranking = this.ranking,
        rankingChange = this.rankingChange
    )
