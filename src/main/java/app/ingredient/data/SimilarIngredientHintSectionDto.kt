package app.ingredient.data

import app.ingredient.SimilarIngredientHintProductEntity
import app.ingredient.SimilarIngredientHintSectionEntity
import com.google.gson.annotations.SerializedName

data class SimilarIngredientHintSectionDto(
    @SerializedName("title")
    private val title: String,
    @SerializedName("product_list")
    private val productList: List<SimilarIngredientHintProductDto>
) {
    fun toDomain() = SimilarIngredientHintSectionEntity(
        title,
        productList.map(SimilarIngredientHintProductDto::toDomain)
    )

    /**
     * Only imageUrl is nullable. reviewRating is read as a Float and reviewCount as an Int, and
     * both pass through unchanged.
     */
    data class SimilarIngredientHintProductDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("name")
        private val name: String,
        @SerializedName("brand_name")
        private val brandName: String,
        @SerializedName("image_url")
        private val imageUrl: String?,
        @SerializedName("review_rating")
        private val reviewRating: Float,
        @SerializedName("review_count")
        private val reviewCount: Int
    ) {
        // Positional order must match the entity constructor: id, name, brand, image, rating,
        // count.
        fun toDomain() = SimilarIngredientHintProductEntity(id, name, brandName, imageUrl, reviewRating, reviewCount)
    }
}
