/*
 * Holds one immutable record of a sellable goods item: its partner, three image lists, price,
 * stock and purchase-limit numbers, delivery text, sale status, badges, rewards and daily-specials
 * data. Nullable fields such as discountRate, gift or stamp may be absent, while the lists and
 * every other field must always be supplied.
 */
package app.catalog

import app.product.model.PartnerEntity
import shop.entity.DailySpecialsMetaModel
import shop.entity.PromotionStampEntity

/**
 * As a data class, two instances are equal only when every field matches, and copy(...) is the way
 * to change one value, such as price, while keeping the rest.
 */
data class GoodsEntity(
  val id: Int,
  val name: String,
  val partner: PartnerEntity,
  val titleImages: List<ImageEntity>,
  val descriptionImages: List<ImageEntity>,
  val noticeImages: List<ImageEntity>,
  val shortNotice: String?,
  val capacity: String?,
  val discountRate: Int?,
  val consumerPrice: Int,
  val price: Int,
  val availableStockCount: Int,
  val maxPurchaseCount: Int?,
  val minPurchaseCount: Int,
  val optionId: Int,
  val askCount: Int,
  val wishIndex: Int?,
  val isPromotionSet: Boolean,                                                 // 판촉세트 여부
  val hasRelatedGoods: Boolean,
  val hasApplicableCoupon: Boolean,
  val deliveryPrice: String,
  val deliveryFreeCondition: String?,
  val deliveryAdditionalPrice: String?,
  val deliveryCompany: String,
  val expectedDeliveryPreparationDays: Int?,
  val saleStatus: SaleStatus,
  val gift: GoodsGiftEntity?,
  val primaryBadges: List<BadgeEntity>,
  val secondaryBadges: List<BadgeEntity>,
  val stamp: PromotionStampEntity?,
  val estimatedRewards: EstimatedRewardsEntity,
  val sampleSaleGoodsId: Int?,
  val type: ItemKind,
  val isDailySpecialsOngoing: Boolean,
  val dailySpecialsPeriod: DailySpecialsMetaModel?,
)
