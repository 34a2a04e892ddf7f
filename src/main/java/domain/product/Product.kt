package domain.product

import app.search.entity.GoodsEntity

/**
 * One compared product as the compare screen shows it. [goods] are the sale goods mapped to the
 * product: several open the goods list, a single one is the [option] the purchase opens.
 */
data class Product(
    val id: Int,
    val name: String?,
    val brand: String?,
    val imageUrl: String?,
    val goods: List<GoodsEntity>,
) {
    val hasMappedGoods: Boolean
        get() = goods.size > 1

    val option: GoodsEntity?
        get() = goods.singleOrNull()

    /**
     * The lowest sale price as text; null when no goods are on sale, which hides the purchase
     * button.
     */
    val purchaseButtonLabel: String?
        get() = goods.minOfOrNull { it.price }?.toString()
}
