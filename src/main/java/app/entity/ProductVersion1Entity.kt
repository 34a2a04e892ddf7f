/*
 * Immutable product record with the same fields as ProductEntity, plus encryptedProductId and
 * isSale. It declares its own nested brand and category types.
 */
package app.entity

data class ProductVersion1Entity(
        val id: Int,
        val encryptedProductId: String,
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
        val categories: List<CategoryEntity>,
        val isSale: Boolean
) {
    /**
     * This is a separate type from ProductEntity.BrandEntity despite the identical fields, so
     * converting between the two needs an explicit mapping, and their values never compare equal.
     */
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
