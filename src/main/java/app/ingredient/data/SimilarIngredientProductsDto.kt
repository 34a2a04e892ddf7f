package app.ingredient.data

import app.ingredient.GoodsEntity
import app.ingredient.Ingredient
import app.ingredient.MatchedIngredientInfoEntity
import app.ingredient.SimilarIngredientProductEntity
import app.ingredient.SimilarIngredientProductsEntity
import com.google.gson.annotations.SerializedName

data class SimilarIngredientProductsDto(
    @SerializedName("target_category_name") val targetCategoryName: String,
    @SerializedName("selected_product") val selectedProduct: ProductDto,
    @SerializedName("similar_product_list") val similarProductList: List<SimilarityProductDto>,
) {
    data class IngredientDto(
        @SerializedName("name") val name: String,
    ) {
        fun toDomain() = Ingredient(name = name)
    }

    /**
     * The ingredient subset shared with the selected product, as the server reports it; totalCount
     * is renamed to matchedCount in the entity, and an empty JSON array maps to an empty list.
     */
    data class MatchIngredientInfoDto(
        @SerializedName("main_ingredients") val mainIngredients: List<IngredientDto>,
        @SerializedName("total_count") val totalCount: Int,
    ) {
        fun toDomain() = MatchedIngredientInfoEntity(
            mainIngredients = mainIngredients.map { it.toDomain() },
            matchedCount = totalCount,
        )
    }

    data class SimilarityProductDto(
        @SerializedName("id") val id: Int,
        @SerializedName("encrypted_product_id") val encryptedProductId: String,
        @SerializedName("brand_name") val brandName: String,
        @SerializedName("name") val name: String,
        @SerializedName("capacity") val capacity: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("price") val price: Int?,
        @SerializedName("review_rating") val reviewRating: Float,
        @SerializedName("review_count") val reviewCount: Int,
        @SerializedName("obsolete") val obsolete: Boolean,
        @SerializedName("is_commerce") val isCommerce: Boolean,
        @SerializedName("represent_goods") val representGoods: GoodsDto?,
        @SerializedName("similarity") val similarity: Float,
        @SerializedName("matched_ingredients_info") val matchedIngredientsInfo: MatchIngredientInfoDto,
    ) {
        /**
         * The similarity value becomes matchScore and reviewRating becomes reviewRatings.
         * mainIngredients is left null because this product's ingredients arrive only as the
         * matched subset in matchedIngredientsInfo.
         */
        fun toDomain() = SimilarIngredientProductEntity(
            productId = id,
            encryptedProductId = encryptedProductId,
            name = name,
            brandName = brandName,
            imageUrl = imageUrl,
            reviewRatings = reviewRating,
            reviewCount = reviewCount,
            matchScore = similarity,
            price = price,
            capacity = capacity,
            representGoods = representGoods?.toDomain(),
            mainIngredients = null,
            matchedIngredientInfo = matchedIngredientsInfo.toDomain()
        )
    }

    data class ProductDto(
        @SerializedName("id") val id: Int,
        @SerializedName("encrypted_product_id") val encryptedProductId: String,
        @SerializedName("brand_name") val brandName: String,
        @SerializedName("name") val name: String,
        @SerializedName("capacity") val capacity: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("price") val price: Int?,
        @SerializedName("review_rating") val reviewRating: Float,
        @SerializedName("review_count") val reviewCount: Int,
        @SerializedName("obsolete") val obsolete: Boolean,
        @SerializedName("is_commerce") val isCommerce: Boolean,
        @SerializedName("represent_goods") val representGoods: GoodsDto?,
        @SerializedName("main_ingredients") val mainIngredients:  List<IngredientDto>,
    ) {
        /**
         * The selected product is the reference for the comparison, so it has no score of its own.
         * matchScore and matchedIngredientInfo are null here, and the full main-ingredient list is
         * mapped element by element instead.
         */
        fun toDomain() = SimilarIngredientProductEntity(
            productId = id,
            encryptedProductId = encryptedProductId,
            name = name,
            brandName = brandName,
            imageUrl = imageUrl,
            reviewRatings = reviewRating,
            reviewCount = reviewCount,
            matchScore = null,
            price = price,
            capacity = capacity,
            representGoods = representGoods?.toDomain(),
            matchedIngredientInfo = null,
            mainIngredients = mainIngredients.map { it.toDomain() }
        )
    }

    data class GoodsDto(
        @SerializedName("id") val id: Int,
        @SerializedName("product_id") val productId: Int,
        @SerializedName("price") val price: Int?,
        @SerializedName("capacity") val capacity: String?,
        @SerializedName("discount_rate") val discountRate: Int?,
    ) {
        /**
         * GoodsEntity gets its arguments by position, and price and discountRate are both Int?.
         * Reordering those parameters in GoodsEntity would still compile but would swap the two
         * values; id and productId are not passed on.
         */
        fun toDomain() = GoodsEntity(price, capacity, discountRate)
    }

    /**
     * The similar products are mapped with map, so the entity keeps the server's list order and an
     * empty similar_product_list yields an empty products list.
     */
    fun toDomain() = SimilarIngredientProductsEntity(
        targetCategoryName = targetCategoryName,
        selectedProduct = selectedProduct.toDomain(),
        products = similarProductList.map { it.toDomain() }
    )
}
