/*
 * Models one product from a search response as parsed by Gson, including its goods, ingredients
 * and similarity score, and converts it to a SearchResultProductEntity. toModel is the only path
 * to the domain type. It fills defaults for some optional fields, keeps only the first goods entry
 * as the representative one, and passes the nullable ingredient list and score through unchanged.
 * The nested SearchResultGoods and SearchResultIngredient types supply the goods and ingredient
 * data, and every class here defines value equality over all of its fields.
 */
package app.dto3

import app.product2.ProductEntity
import app.product4.SearchResultProductEntity
import app.product4.SearchResultProductIngredientEntity
import com.google.gson.annotations.SerializedName

class SearchResultProduct(
    @SerializedName("id")
    private val productId: Int,
    @SerializedName("productName")
    private val name: String,
    @SerializedName("brand_name")
    private val brandName: String,
    @SerializedName("brand")
    private val brand: String,
    @SerializedName("reviewCount")
    private val reviewCount: Int,
    @SerializedName("avgRatings")
    private val avgRatings: Double,
    @SerializedName("product_capacity")
    private val productCapacity: String?,
    @SerializedName("obsolete")
    private val obsolete: Boolean,
    @SerializedName("imageUrl")
    private val imageUrl: String?,
    @SerializedName("product_price")
    private val productPrice: Int,
    @SerializedName("goods")
    private val goods: List<SearchResultGoods>,
    @SerializedName("product_ingredients")
    private val productIngredients: List<SearchResultIngredient>?,
    @SerializedName("similarity_score")
    private val similarity: Int?,
) {
    /**
     * Arguments are positional, so their order must match the SearchResultProductEntity
     * constructor. avgRatings narrows from Double to Float and keeps only about seven significant
     * digits, and a missing imageUrl becomes an empty string.
     */
    fun toModel(): SearchResultProductEntity
    = SearchResultProductEntity(
        productId,
        name,
        reviewCount,
        avgRatings.toFloat(),
        imageUrl?: "",
        productPrice,
        productCapacity,
        obsolete,
        productIngredients?.map {
            // A null ingredient list stays null rather than becoming empty; each ingredient keeps
            // its name and match flag.
            SearchResultProductIngredientEntity(it.name, it.isMatched)
        },
        brandName,
        ProductEntity.GoodsEntity(
            goods.firstOrNull()?.let {
                // A missing discount rate or price defaults to 0 and a missing capacity to an
                // empty string; the parent productId is attached as the last argument.
                ProductEntity.RepresentativeGoodsEntity(
                    it.id,  // 접근 제한자: public
                    it.discountRate?: 0,
                    it.price?: 0,
                    it.capacity?: "",
                    productId   // 접근 제한자: private
                )
            },
            null
        ),
        similarity
    )

    /**
     * Compares every field, including brand, and compares the goods and ingredient lists element
     * by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultProduct) return false

        if (this.productId != other.productId) return false
        if (this.name != other.name) return false
        if (this.brandName != other.brandName) return false
        if (this.brand != other.brand) return false
        if (this.reviewCount != other.reviewCount) return false
        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches how Double.hashCode treats them.
        if (this.avgRatings.compareTo(other.avgRatings) != 0) return false
        if (this.productCapacity != other.productCapacity) return false
        if (this.obsolete != other.obsolete) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.productPrice != other.productPrice) return false
        if (this.goods != other.goods) return false
        if (this.productIngredients != other.productIngredients) return false
        if (this.similarity != other.similarity) return false

        return true
    }

    /**
     * Folds each field into the hash with multiplier 31, in the same order as equals; a null field
     * adds 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = this.productId.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.brandName.hashCode()
        result = 31 * result + this.brand.hashCode()
        result = 31 * result + this.reviewCount.hashCode()
        result = 31 * result + this.avgRatings.hashCode()
        result = 31 * result + (this.productCapacity?.hashCode()?: 0)
        result = 31 * result + this.obsolete.hashCode()
        result = 31 * result + (this.imageUrl?.hashCode()?: 0)
        result = 31 * result + this.productPrice.hashCode()
        result = 31 * result + this.goods.hashCode()
        result = 31 * result + (this.productIngredients?.hashCode()?: 0)
        result = 31 * result + (this.similarity?.hashCode()?: 0)
        return result
    }


    override fun toString(): String {
        return "SearchResultProductDto(productId=$productId, name=$name, brandName=$brandName, brand=$brand, reviewCount=$reviewCount, avgRatings=$avgRatings, productCapacity=$productCapacity, obsolete=$obsolete, imageUrl=$imageUrl, productPrice=$productPrice, goods=$goods, productIngredients=$productIngredients, similarity=$similarity)"
    }


    /**
     * One goods entry of a product. id, discountRate, price and capacity are public so toModel can
     * read them, while name stays private and only affects equality and toString. Price is read
     * from the discount_price key.
     */
    class SearchResultGoods(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        private val name: String,
        @SerializedName("discount_rate")
        val discountRate: Int?,
        @SerializedName("discount_price")
        val price: Int?,
        @SerializedName("capacity")
        val capacity: String?
    ) {

        /**
         * Equal when all five fields match; for the nullable fields, null equals null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResultGoods) return false

            if (this.id != other.id) return false
            if (this.name != other.name) return false
            if (this.discountRate != other.discountRate) return false
            if (this.price != other.price) return false
            if (this.capacity != other.capacity) return false

            return true
        }

        override fun hashCode(): Int {
            var result = this.id.hashCode()
            result = 31 * result + this.name.hashCode()
            result = 31 * result + (this.discountRate?.hashCode()?: 0)
            result = 31 * result + (this.price?.hashCode()?: 0)
            result = 31 * result + (this.capacity?.hashCode()?: 0)
            return result
        }

        override fun toString(): String {
            return "GoodsDto(id=$id, name=$name, discountRate=$discountRate, price=$price, capacity=$capacity)"
        }
    }



    /**
     * An ingredient name with a flag read from the is_matched key; toModel copies both into
     * SearchResultProductIngredientEntity.
     */
    class SearchResultIngredient(
        @SerializedName("name")
        val name: String,
        @SerializedName("is_matched")
        val isMatched: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchResultIngredient) return false

            if (this.name != other.name) return false
            if (this.isMatched != other.isMatched) return false

            return true
        }

        override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = 31 * result + this.isMatched.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchResultProductIngredientDto(name=$name, isMatch=$isMatched)"
        }
    }

}
