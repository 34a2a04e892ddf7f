/*
 * Holds one sellable item for display, with price, review and badge texts derived once at
 * construction. Three factories build it from a related-goods list item, a detail entity and a
 * summary DTO. Each factory resolves badge codes through BadgeMapper and the promotion stamp
 * through a mapper. Fields a source lacks are filled with fixed defaults.
 */
package app.ui.listener

import app.catalog.ItemKind
import app.telvivex.PromotionStampMapper
import app.dto2.RelatedGoodsDto
import app.dto2.SaleGoodsTypeMapper
import app.dto3.GoodsDto
import app.model.more.OrderableGoodsStat
import app.model.more.toOrderableGoodsStat
import app.model.more.toPromotionStamp
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp
import shop.entity.MitaRex

/**
 * badges is the combined list used for display, while primaryBadges and secondaryBadges keep the
 * split as given. A reviewCount and reviewAvg of -1 mark missing review data, as fromListItem sets
 * them.
 */
data class SaleGoods(
    val goodsId: Int,
    val goodsName: String,
    val imageUrl: String,
    val discountRate: Int,
    val discountPrice: Int,
    val originalPrice: Int,
    val brandName: String,
    val badges: List<Badge>,
    val primaryBadges: List<Badge>,
    val secondaryBadges: List<Badge>,
    val stamp: PromotionStamp?,
    val isSoldOut: Boolean,
    val reviewCount: Int,
    val reviewAvg: Float,
    val type: ItemKind,
    val orderableGoodsStat: OrderableGoodsStat? // Nullable
) {
    /**
     * These texts are evaluated once in the initializer, so copy() recomputes them from the new
     * constructor values.
     */
    val discountRateText: String = "$discountRate%"
    val originalPriceText: String = originalPrice.toCommaString()
    val originalPriceLabel = "${originalPriceText}원"
    val discountPriceText: String = discountPrice.toCommaString()
    val discountPriceLabel = "${discountPriceText}원"
    /**
     * A rate of zero or below counts as not discounted.
     */
    val discounted: Boolean = discountRate > 0
    /**
     * A positive average gets two decimals, so 4.5 gives "4.50". Exactly zero gives "0". The -1
     * missing-review value falls to the last branch and gives no number.
     */
    val reviewAvgText = when {
        reviewAvg > 0 -> "%.2f".format(reviewAvg)
        reviewAvg == 0f -> "0"
        else -> ""
    }
    /**
     * Drops only one trailing zero: "4.50" becomes "4.5" but "4.00" becomes "4.0". The "0" text
     * has no dot and stays as it is.
     */
    val reviewAvgTrimmed =
        if (reviewAvgText.contains(".") && reviewAvgText.endsWith("0")) reviewAvgText.dropLast(1) else reviewAvgText

    /**
     * Derived from type on each access, so it follows the item kind chosen by the factory.
     */
    val isSample: Boolean
        get() = type == ItemKind.SAMPLE

    companion object {
        /**
         * The combined badges list holds the primary codes followed by the secondary ones. This
         * source has no brand or review data, so those get defaults. A missing discount rate
         * becomes 0 and a missing sold-out flag becomes false.
         */
        fun fromListItem(item : RelatedGoodsDto): SaleGoods {
            val badges = BadgeMapper.toBadges(item.primaryBadges + item.secondaryBadges)
            val primaryBadges = BadgeMapper.toBadges(item.primaryBadges)
            val secondaryBadges = BadgeMapper.toBadges(item.secondaryBadges)

            // The stamp mapper can return null, and then the item has no stamp even though the
            // source had one.
            val stampModel = item.stamp?.let {
                PromotionStampMapper.toDomain(it)?.toPromotionStamp()
            }
            val type = SaleGoodsTypeMapper.toItemKind(item.goodsTypeDto)

            // discountPrice takes the item's sale price and originalPrice takes its consumer
            // price.
            return SaleGoods(
                goodsId = item.id,
                goodsName = item.name,
                imageUrl = item.imageUrl,
                discountRate = item.discountRate ?: 0,
                discountPrice = item.price,
                originalPrice = item.consumerPrice,
                brandName = "",
                badges = badges,
                primaryBadges = primaryBadges,
                secondaryBadges = secondaryBadges,
                stamp = stampModel,
                isSoldOut = item.isSoldout ?: false,
                reviewCount = -1,
                reviewAvg = -1f,
                type = type,
                orderableGoodsStat = null
            )
        }

        /**
         * With byPlacement, the display badges come from the entity's own badges list instead of
         * primary plus secondary. The split lists are mapped the same way in both cases.
         */
        fun fromDetail(saleGoods: MitaRex, byPlacement : Boolean = false): SaleGoods = SaleGoods(
            goodsId = saleGoods.index,
            goodsName = saleGoods.goodsName,
            imageUrl = saleGoods.imageUrl,
            discountRate = saleGoods.discountRate,
            discountPrice = saleGoods.discountPrice,
            originalPrice = saleGoods.originalPrice,
            brandName = saleGoods.brandName,
            badges = BadgeMapper.toBadges(if(byPlacement) saleGoods.badges else saleGoods.primaryBadges + saleGoods.secondaryBadges),
            primaryBadges = BadgeMapper.toBadges(saleGoods.primaryBadges),
            secondaryBadges = BadgeMapper.toBadges(saleGoods.secondaryBadges),
            stamp = saleGoods.stamp?.toPromotionStamp(),
            isSoldOut = saleGoods.isSoldOut,
            reviewCount = saleGoods.reviewCount,
            reviewAvg = saleGoods.averageRating,
            type = saleGoods.type,
            orderableGoodsStat = saleGoods.orderableGoodsStat?.toOrderableGoodsStat()
        )

        /**
         * Null badge lists on the summary become empty lists before being joined, so badges lists
         * the primary entries first, then the secondary ones.
         */
        fun fromSummary(goods: GoodsDto): SaleGoods {
            val primaryBadges = goods.primaryBadges?.let {
                BadgeMapper.toBadges(it)
            } ?: listOf()
            val secondaryBadges = goods.secondaryBadges?.let {
                BadgeMapper.toBadges(it)
            } ?: listOf()

            val badges = primaryBadges + secondaryBadges

            val stampModel = goods.stamp?.let {
                PromotionStampMapper.toDomain(it)?.toPromotionStamp()
            }

            val reviewAvg = goods.avgRatings.toFloat()

            val type = SaleGoodsTypeMapper.toItemKind(goods.type)

            // Review data is taken from the summary, but orderableGoodsStat is left null for this
            // source.
            return SaleGoods(
                goodsId = goods.index,
                goodsName = goods.name,
                imageUrl = goods.imageUrl,
                discountRate = goods.discountRate,
                discountPrice = goods.discountPrice,
                originalPrice = goods.originalPrice,
                brandName = goods.brandName,
                badges = badges,
                primaryBadges = primaryBadges,
                secondaryBadges = secondaryBadges,
                stamp = stampModel,
                isSoldOut = goods.isSoldout,
                reviewCount = goods.reviewCount,
                reviewAvg = reviewAvg,
                type = type,
                orderableGoodsStat = null
            )
        }
    }
}
