/*
 * Wraps a product, its optional sellable goods, ranking rows, sibling summaries and sample info,
 * and derives display state from them. Whether goods is null drives most flags: price text, images
 * and description fall back to the plain product when it is missing. The visibility flags build on
 * each other: isAffiliateOnly and isNormalGoods feed isImageSectionVisible, which feeds
 * isDetailExpandable. Every derived value is a getter, so it is recomputed on each read.
 */
package app.model

import app.catalog.ItemKind
import app.catalog.RankingByCategoryEntity
import app.product.model.BrandEntity
import java.util.Locale

data class ProductDetail(
    val rankingByCategoryList: List<RankingByCategoryEntity>,
    val product: Product,
    val goods: Goods?,
    val productSummaries: List<ProductSummary>,
    val trySample: TrySample,
) {
    val productInfo: BrandEntity
        get() = product.brand

    val isDetailVisible: Boolean
        get() = goods == null

    val hasGoods: Boolean
        get() = goods != null

    val priceText: String
        get() {
            // Without goods the product formats its own price; otherwise the goods consumer price
            // is formatted with locale digit grouping.
            val goods = goods ?: return product.getPriceText()

            val priceText = String.format(Locale.getDefault(), "%,d원", goods.consumerPrice)

            // Capacity is appended only for a single summary with a non-blank capacity, e.g. 12000
            // and "50ml" gives "12,000원 / 50ml"; with two or more summaries it stays "12,000원".
            return if (productSummaries.size > 1 || goods.capacity.isNullOrBlank()) {
                priceText
            } else {
                "$priceText / ${goods.capacity}"
            }
        }

    val categoryType: FunctionalFoodType?
        get() = product.foodType

    /**
     * The first goods title image is tagged as the goods image and the rest as additional; null
     * goods or a null image list give an empty list.
     */
    val goodsImages: List<ProductDetailImage>
        get() = goods?.titleImages?.mapIndexed { index, s ->
            if (index == 0) {
                ProductDetailImage.ofGoods(s)
            } else {
                ProductDetailImage.ofAdditional(s)
            }
        }.orEmpty()

    val isExclusive: Boolean
        get() = goods?.isPromotionSet == true

    /**
     * Falls back to the product image only when goods, its image list or its first entry is
     * missing.
     */
    val mainImageUrl: String?
        get() = goods?.titleImages?.firstOrNull()
            ?: product.imageUrl

    /**
     * True only when there are no goods and the product has an affiliate link.
     */
    val isAffiliateOnly: Boolean
        get() = isDetailVisible && product.affiliateLink != null

    /**
     * Requires all five conditions at once: goods present, normal kind, not a promotion set, sold
     * out, and an affiliate link on the product.
     */
    val isNormalGoods: Boolean
        get() = goods != null
            && goods.type == ItemKind.NORMAL
            && !isExclusive
            && goods.isSoldOut
            && product.affiliateLink != null

    val isImageSectionVisible: Boolean
        get() = isAffiliateOnly || isNormalGoods

    val isDetailExpandable: Boolean
        get() = hasGoods || isImageSectionVisible

    /**
     * With goods present this uses only the goods images, even when that list is empty, and never
     * the product image.
     */
    val imageUrls: List<ProductDetailImage>
        get() = if (goods != null) {
            goodsImages
        } else {
            defaultImageUrls
        }

    val goodsDescription: String
        get() = goods?.name ?: product.name

    val defaultImageUrls: List<ProductDetailImage>
        get() = listOfNotNull(
            product.imageUrl?.let { ProductDetailImage.ofProduct(it) }
        )

    val productType: ProductType
        get() = product.productType

    /**
     * Both ranking texts use only the first ranking row and become empty strings when the list is
     * empty.
     */
    val rankingCategoryName: String
        get() = formatCategoryName(rankingByCategoryList.firstOrNull())

    val rankingText: String
        get() = formatRankText(rankingByCategoryList.firstOrNull())

    val hasRanking: Boolean
        get() = rankingByCategoryList.isNotEmpty()

    val isHealthFunctionalFood: Boolean
        get() = product.foodType == FunctionalFoodType.HEALTH_FUNCTIONAL_FOOD

    val isFoodType: Boolean
        get() = productType == ProductType.FOOD

    /** The marketing sections belong to a sellable item (the layout pairs them with its sale state). */
    fun hasMarketing(): Boolean = hasGoods

    /** The content overlaps the header by 24dp when the header shows images. */
    val isOverlapHeader: Boolean
        get() = imageUrls.isNotEmpty()
}
