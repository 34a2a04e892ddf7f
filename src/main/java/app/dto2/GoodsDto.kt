package app.dto2

import app.catalog.GoodsEntity
import app.telvivex.DailySalesPeriod
import app.telvivex.toMetaModel
import app.telvivex.PromotionStampDto
import app.telvivex.toDomain
import app.dto2.GoodsGiftDto.Companion.toDomain
import app.dto2.PartnerDto.PartnerDtoMapper.toModel
import app.dto2.SaleStatus.Companion.toDomain
import com.google.gson.annotations.SerializedName

class GoodsDto {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("partner")
    lateinit var partner: PartnerDto
        private set

    @SerializedName("title_images")
    lateinit var titleImages: List<String>
        private set

    @SerializedName("description_images")
    lateinit var descriptionImages: List<String>
        private set

    @SerializedName("notice_images")
    lateinit var noticeImages: List<String>
        private set

    @SerializedName("short_notice")
    var shortNotice: String? = null
        private set

    @SerializedName("capacity")
    var capacity: String? = null
        private set

    @SerializedName("discount_rate")
    var discountRate: Int? = null
        private set

    @SerializedName("consumer_price")
    var consumerPrice = 0
        private set

    @SerializedName("price")
    var price = 0
        private set

    /**
     * Read from the shortened key "available_stockcnt"; a missing key leaves 0, which looks the
     * same as an explicit 0.
     */
    @SerializedName("available_stockcnt")
    var availableStockCount = 0
        private set

    @SerializedName("max_purchase_count")
    var maxPurchaseCount: Int? = null
        private set

    @SerializedName("min_purchase_count")
    var minPurchaseCount = 0
        private set

    @SerializedName("option_id")
    var optionId = 0
        private set

    @SerializedName("ask_count")
    var askCount = 0
        private set

    @SerializedName("wish_index")
    var wishIndex: Int? = null
        private set

    @SerializedName("is_promotion_set")
    var isPromotionSet = false
        private set

    @SerializedName("has_related_goods")
    var hasRelatedGoods = false
        private set

    @SerializedName("has_applicable_coupon")
    var hasApplicableCoupon = false
        private set

    /**
     * The delivery amounts arrive as strings and go to GoodsEntity without parsing; this one is
     * required, while the two that follow may be null.
     */
    @SerializedName("delivery_price")
    lateinit var deliveryPrice: String
        private set

    @SerializedName("delivery_free_condition")
    var deliveryFreeCondition: String? = null
        private set

    @SerializedName("delivery_additional_price")
    var deliveryAdditionalPrice: String? = null
        private set

    @SerializedName("delivery_company")
    lateinit var deliveryCompany: String
        private set

    @SerializedName("expected_delivery_preparation_days")
    var expectedDeliveryPreparationDays: Int? = null
        private set

    @SerializedName("sale_status")
    lateinit var saleStatus: SaleStatus
        private set

    @SerializedName("gift")
    var gift: GoodsGiftDto? = null
        private set

    /**
     * The JSON key is "primal_badges" while the property is primaryBadges; both badge lists are
     * required and copied into the entity as they are.
     */
    @SerializedName("primal_badges")
    lateinit var primaryBadges: List<String>
        private set

    @SerializedName("secondary_badges")
    lateinit var secondaryBadges: List<String>
        private set

    @SerializedName("stamp")
    var stamp: PromotionStampDto? = null
        private set

    @SerializedName("estimated_rewards")
    lateinit var estimatedRewards: EstimatedRewardsDto
        private set

    @SerializedName("sample_sale_goods_id")
    var sampleSaleGoodsId: Int? = null
        private set

    @SerializedName("type")
    var type: GoodsType? = null
        private set

    /**
     * Defaults to false; dailySpecialsPeriod is nullable on its own, so either one can be present
     * without the other.
     */
    @SerializedName("is_ongoing_daily_sales")
    var isDailySpecialsOngoing: Boolean = false
        private set

    @SerializedName("daily_sales_period")
    var dailySpecialsPeriod: DailySalesPeriod? = null
        private set

    /**
     * Compares every property in declaration order and returns false at the first mismatch. An
     * unset lateinit property on either side throws here instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsDto) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (partner != other.partner) return false
        if (titleImages != other.titleImages) return false
        if (descriptionImages != other.descriptionImages) return false
        if (noticeImages != other.noticeImages) return false
        if (shortNotice != other.shortNotice) return false
        if (capacity != other.capacity) return false
        if (discountRate != other.discountRate) return false
        if (consumerPrice != other.consumerPrice) return false
        if (price != other.price) return false
        if (availableStockCount != other.availableStockCount) return false
        if (maxPurchaseCount != other.maxPurchaseCount) return false
        if (minPurchaseCount != other.minPurchaseCount) return false
        if (optionId != other.optionId) return false
        if (askCount != other.askCount) return false
        if (wishIndex != other.wishIndex) return false
        if (isPromotionSet != other.isPromotionSet) return false
        if (hasRelatedGoods != other.hasRelatedGoods) return false
        if (hasApplicableCoupon != other.hasApplicableCoupon) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (deliveryFreeCondition != other.deliveryFreeCondition) return false
        if (deliveryAdditionalPrice != other.deliveryAdditionalPrice) return false
        if (deliveryCompany != other.deliveryCompany) return false
        if (expectedDeliveryPreparationDays != other.expectedDeliveryPreparationDays) return false
        if (saleStatus != other.saleStatus) return false
        if (gift != other.gift) return false
        if (primaryBadges != other.primaryBadges) return false
        if (secondaryBadges != other.secondaryBadges) return false
        if (stamp != other.stamp) return false
        if (estimatedRewards != other.estimatedRewards) return false
        if (sampleSaleGoodsId != other.sampleSaleGoodsId) return false
        if (type != other.type) return false
        if (isDailySpecialsOngoing != other.isDailySpecialsOngoing) return false
        if (dailySpecialsPeriod != other.dailySpecialsPeriod) return false

        return true
    }

    /**
     * Folds with a multiplier of 31 over the same properties equals compares, so equal objects
     * always hash alike, and Int overflow simply wraps. For id = 5 the seed is 5, and the next
     * step gives 155 + name.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + partner.hashCode()
        result = 31 * result + titleImages.hashCode()
        result = 31 * result + descriptionImages.hashCode()
        result = 31 * result + noticeImages.hashCode()
        // A null nullable property adds 0, so an explicit null and an absent key hash the same.
        result = 31 * result + (shortNotice?.hashCode() ?: 0)
        result = 31 * result + (capacity?.hashCode() ?: 0)
        result = 31 * result + (discountRate?.hashCode() ?: 0)
        result = 31 * result + consumerPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + availableStockCount.hashCode()
        result = 31 * result + (maxPurchaseCount?.hashCode() ?: 0)
        result = 31 * result + minPurchaseCount.hashCode()
        result = 31 * result + optionId.hashCode()
        result = 31 * result + askCount.hashCode()
        result = 31 * result + (wishIndex?.hashCode() ?: 0)
        result = 31 * result + isPromotionSet.hashCode()
        result = 31 * result + hasRelatedGoods.hashCode()
        result = 31 * result + hasApplicableCoupon.hashCode()
        result = 31 * result + deliveryPrice.hashCode()
        result = 31 * result + (deliveryFreeCondition?.hashCode() ?: 0)
        result = 31 * result + (deliveryAdditionalPrice?.hashCode() ?: 0)
        result = 31 * result + deliveryCompany.hashCode()
        result = 31 * result + (expectedDeliveryPreparationDays?.hashCode() ?: 0)
        result = 31 * result + saleStatus.hashCode()
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + primaryBadges.hashCode()
        result = 31 * result + secondaryBadges.hashCode()
        result = 31 * result + (stamp?.hashCode() ?: 0)
        result = 31 * result + estimatedRewards.hashCode()
        result = 31 * result + (sampleSaleGoodsId?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + isDailySpecialsOngoing.hashCode()
        result = 31 * result + (dailySpecialsPeriod?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels each value with its Kotlin property name, not its JSON key; like equals, it throws on
     * an unset lateinit property.
     */
    override fun toString(): String {
        return "GoodsDto(id=$id, name=$name, partner=$partner, titleImages=$titleImages, " +
                "descriptionImages=$descriptionImages, noticeImages=$noticeImages, shortNotice=$shortNotice, " +
                "capacity=$capacity, discountRate=$discountRate, consumerPrice=$consumerPrice, " +
                "price=$price, availableStockCount=$availableStockCount, maxPurchaseCount=$maxPurchaseCount, " +
                "minPurchaseCount=$minPurchaseCount, optionId=$optionId, askCount=$askCount, " +
                "wishIndex=$wishIndex, isPromotionSet=$isPromotionSet, hasRelatedGoods=$hasRelatedGoods, " +
                "hasApplicableCoupon=$hasApplicableCoupon, deliveryPrice=$deliveryPrice, " +
                "deliveryFreeCondition=$deliveryFreeCondition, deliveryAdditionalPrice=$deliveryAdditionalPrice, " +
                "deliveryCompany=$deliveryCompany, expectedDeliveryPreparationDays=$expectedDeliveryPreparationDays, " +
                "saleStatus=$saleStatus, gift=$gift, primaryBadges=$primaryBadges, secondaryBadges=$secondaryBadges, " +
                "stamp=$stamp, estimatedRewards=$estimatedRewards, sampleSaleGoodsId=$sampleSaleGoodsId, " +
                "type=$type, isDailySpecialsOngoing=$isDailySpecialsOngoing, dailySpecialsPeriod=$dailySpecialsPeriod)"
    }

    companion object {
        /**
         * Builds the GoodsEntity by position, so the argument order must match its constructor.
         * Neighbouring values of the same type, such as consumerPrice and price, would still
         * compile if swapped. Gift, stamp and dailySpecialsPeriod go through ?., so a null stays
         * null.
         */
        fun GoodsDto.toDomain(): GoodsEntity {
            return GoodsEntity(
                id,
                name,
                partner.toModel(),
                titleImages,
                descriptionImages,
                noticeImages,
                shortNotice,
                capacity,
                discountRate,
                consumerPrice,
                price,
                availableStockCount,
                maxPurchaseCount,
                minPurchaseCount,
                optionId,
                askCount,
                wishIndex,
                isPromotionSet,
                hasRelatedGoods,
                hasApplicableCoupon,
                deliveryPrice,
                deliveryFreeCondition,
                deliveryAdditionalPrice,
                deliveryCompany,
                expectedDeliveryPreparationDays,
                saleStatus.toDomain(),
                gift?.toDomain(),
                primaryBadges,
                secondaryBadges,
                stamp?.toDomain(),
                with(EstimatedRewardsDto) { estimatedRewards.toDomain() },
                sampleSaleGoodsId,
                type.toItemKind(),
                isDailySpecialsOngoing,
                dailySpecialsPeriod?.toMetaModel()
            )
        }
    }

}
