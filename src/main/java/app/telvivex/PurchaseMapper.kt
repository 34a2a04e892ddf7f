package app.telvivex

/**
 * Reads a product's buy info ([Purchase], products/{product_id}/buyable): the product is on sale
 * when the shop lists sale goods for it.
 */
object PurchaseMapper {
    fun isPurchased(purchase: Purchase): Boolean = purchase.saleGoodsIndexList.isNotEmpty()
}
