/*
 * Turns a catalog goods entity into the product model that screens read. fromEntity copies fields
 * in declaration order and fills nullable fields with defaults. It also converts the stamp and
 * daily-specials period into presentation types. The computed properties then derive sale,
 * delivery, discount and reward flags from those stored fields. Only wishIndex is mutable, so the
 * wish state can change without rebuilding the object.
 */
package app.model

import app.catalog.EstimatedRewardsEntity
import app.catalog.GoodsEntity
import app.catalog.GoodsGiftEntity
import app.catalog.ItemKind
import app.catalog.SaleStatus
import app.model.more.DailySpecialsPeriod
import app.model.more.toDailySpecialsPeriod
import app.model.more.toPromotionStamp
import app.product.model.PartnerEntity
import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp

data class Goods(
    val id: Int,
    val name: String,
    val partner: PartnerEntity,
    val titleImages: List<String>,
    val detailImages: List<String>,
    val shortNotice: String?,
    val capacity: String?,
    val discountRate: Int,
    val consumerPrice: Int,
    val price: Int,
    val availableStockCount: Int,
    val maxPurchaseCount: Int,
    val minPurchaseCount: Int,
    val optionId: Int,
    val askCount: Int,
    var wishIndex: Int?,
    val isPromotionSet: Boolean,
    val hasRelatedGoods: Boolean,
    val hasApplicableCoupon: Boolean,
    val deliveryPrice: String,
    val deliveryFreeCondition: String?,
    val deliveryAdditionalPrice: String?,
    val deliveryCompany: String,
    val expectedDeliveryPreparationDays: Int?,
    val saleStatus: SaleStatus,
    val gift: GoodsGiftEntity?,
    val primaryBadges: List<String>,
    val secondaryBadges: List<String>,
    val stamp: PromotionStamp?,
    val estimatedRewards: EstimatedRewardsEntity,
    val type: ItemKind,
    val isDailySpecialsOngoing: Boolean,
    val dailySpecialsPeriod: DailySpecialsPeriod?
) {
    /**
     * A sold-out item is not counted here, because isSoldOut tracks that status separately.
     */
    val isSaleEnded: Boolean
        get() = listOf(SaleStatus.STOP_SELLING, SaleStatus.END_OF_SALE)
            .contains(saleStatus)

    /**
     * This is true only when the delivery price text equals this exact label, so any other wording
     * counts as paid delivery.
     */
    val isDeliveryFree: Boolean
        get() = deliveryPrice == "무료배송"

    val isSample: Boolean
        get() = type == ItemKind.SAMPLE

    val isSoldOut: Boolean
        get() = listOf(SaleStatus.SOLD_OUT)
            .contains(saleStatus)

    /**
     * A missing discount rate is stored as 0, so hasDiscount is false in that case.
     */
    val hasDiscount: Boolean
        get() = discountRate > 0

    /** Every sale badge label, primary first (as SaleGoods joins them). */
    val badges: List<String>
        get() = primaryBadges + secondaryBadges

    /**
     * Sums the purchase and review-writing rewards, so purchase 0 plus review 50 gives true, while
     * both 0 gives false.
     */
    val hasEstimatedRewards: Boolean
        get() = estimatedRewards.run { purchase + reviewWrite } > 0

    companion object {
        /**
         * The considerSelectedDate flag is passed on only to the daily-specials period conversion.
         * A missing maxPurchaseCount becomes Int.MAX_VALUE, which means no upper purchase limit is
         * checked.
         */
        fun fromEntity(
            entity: GoodsEntity,
            considerSelectedDate: Boolean
        ): Goods = Goods(
            entity.id,
            entity.name,
            entity.partner,
            entity.titleImages,
            entity.descriptionImages,
            entity.shortNotice,
            entity.capacity,
            entity.discountRate ?: 0,
            entity.consumerPrice,
            entity.price,
            entity.availableStockCount,
            maxPurchaseCount = entity.maxPurchaseCount ?: Int.MAX_VALUE,
            entity.minPurchaseCount,
            entity.optionId,
            entity.askCount,
            entity.wishIndex,
            entity.isPromotionSet,
            entity.hasRelatedGoods,
            entity.hasApplicableCoupon,
            entity.deliveryPrice,
            entity.deliveryFreeCondition,
            entity.deliveryAdditionalPrice,
            entity.deliveryCompany,
            entity.expectedDeliveryPreparationDays,
            entity.saleStatus,
            entity.gift,
            entity.primaryBadges,
            entity.secondaryBadges,
            entity.stamp?.toPromotionStamp(),
            entity.estimatedRewards,
            entity.type,
            entity.isDailySpecialsOngoing,
            entity.dailySpecialsPeriod?.run {
                // This runs only when the entity has a period. Otherwise dailySpecialsPeriod stays
                // null.
                toDailySpecialsPeriod(considerSelectedDate)
            }
        )
    }
}
