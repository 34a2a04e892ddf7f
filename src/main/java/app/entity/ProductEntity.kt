/*
 * Immutable product record for listings, with a nested brand and a list of categories. Data-class
 * equality and copy cover every field, including the nested brand and category values.
 */
package app.entity

/**
 * Only name and price are nullable, so callers must handle a product that has neither.
 */
data class ProductEntity(
        val id: Int,
        val name: String?,
        val productType: Int,
        val reviewRating: Float,
        val reviewCount: Int,
        val capacityWithQuantity: String,
        val price: Int?,
        val imageUrl: String,
        val isObsolete: Boolean,
        val brand: BrandEntity,
        val rankDescriptions: List<String>,
        val isFavorite: Boolean,
        val categories: List<CategoryEntity>
) {
    data class BrandEntity(
            val id: Int,
            val name: String,
            val alias: String,
            val fullName: String,
            val imageUrl: String
    )

    data class CategoryEntity(
            val id: Int,
            val code: String,
            val name: String
    )
}
