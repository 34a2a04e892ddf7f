/*
 * Immutable value holding one product's catalog data: brand, categories and favorite flag, plus
 * optional price, capacity, image, food info and affiliate link.
 */
package app.catalog

import app.product.model.BrandEntity

data class ProductEntity(
    val id: Int,
    val encryptedProductId: String,
    val name: String,
    val brand: BrandEntity,
    val obsolete: Boolean,
    val capacity: String?,
    val price: Int?,
    val categories: List<CategoryEntity>,
    val isFavorite: Boolean,
    val imageUrl: String?,
    val productType: Int,
    val foodInfo: FoodInfoEntity?,
    val affiliateLink: String?
)
