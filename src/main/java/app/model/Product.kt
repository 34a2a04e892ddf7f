/*
 * Holds a product for display, built from a catalog entity. An unknown product type falls back to
 * cosmetic. The food type, form, usage and supplement facts come from the optional food info, and
 * each is null when that info is absent. Its price text joins a formatted price with the capacity.
 */
package app.model

import app.catalog.CategoryEntity
import app.catalog.ProductEntity
import app.product.model.BrandEntity
import java.util.Locale

data class Product(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val brand: BrandEntity,
    val obsolete: Boolean,
    val capacity: String?,
    val price: Int?,
    val categories: List<CategoryEntity>,
    var isFavorite: Boolean,
    val imageUrl: String?,
    val productType: ProductType,
    val foodType: FunctionalFoodType?,
    val form: String?,
    val usage: String?,
    val supplementFacts: String?,
    val affiliateLink: String?
) {

    /**
     * The first category is the primary one; with no categories, categoryName is an empty string.
     */
    val primaryCategory: CategoryEntity? = categories.firstOrNull()
    val categoryName: String = primaryCategory?.code ?: ""

    /**
     * A missing or below-1 price prints as "-원" only when a capacity exists, and with neither the
     * result is empty. For example, price 12000 with capacity 50ml gives "12,000원 / 50ml" under a
     * locale using comma grouping.
     */
    fun getPriceText(): String {
        val isCapacityNull = capacity.isNullOrBlank()
        val isPriceNull = price == null || price < 1

        var fullCapacityText = ""
        if (!isCapacityNull) {
            fullCapacityText = " / $capacity"
        }

        var fullPriceText = ""
        if (!isPriceNull || !isCapacityNull) {
            fullPriceText = if (isPriceNull) "-원" else {
                String.format(Locale.getDefault(), "%,d원", price)
            }
        }

        return fullPriceText + fullCapacityText
    }

    companion object {
        fun fromEntity(product: ProductEntity) =
            product.run {
                // Reads foodInfo once, so every food field below comes from the same value.
                val foodInfo = foodInfo
                Product(
                    id = id,
                    encryptedProductId = encryptedProductId,
                    name = name,
                    brand = brand,
                    obsolete = obsolete,
                    capacity = capacity,
                    price = price,
                    categories = categories,
                    isFavorite = isFavorite,
                    productType = ProductType.fromValue(productType) ?: ProductType.COSMETIC,
                    imageUrl = imageUrl,
                    foodType = foodInfo?.foodType?.let { FunctionalFoodType.findByValue(it) },
                    form = foodInfo?.formName,
                    usage = foodInfo?.usage,
                    supplementFacts = foodInfo?.supplementFacts,
                    affiliateLink = product.affiliateLink
                )
            }
    }
}
