/*
 * Gson model for a page of wishes: a count plus a list of wished goods, each carrying price,
 * discount rate, sale status and an optional stamp.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class WishesDto(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<Wish>,
) {
    /**
     * One wished item; price and discount rate are plain integers, while sale status and creation
     * time stay as raw strings.
     */
    data class Wish(
        @SerializedName("image") val image: String,
        @SerializedName("wish_index") val wishIndex: Int,
        @SerializedName("goods_index") val goodsIndex: Int,
        @SerializedName("brand_name") val brandName: String,
        @SerializedName("goods_name") val goodsName: String,
        @SerializedName("discount_rate") val discountRate: Int,
        @SerializedName("price") val price: Int,
        @SerializedName("sale_status") val saleStatus: String,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("stamp") val stamp: Stamp?
    ) {
        /**
         * Stamp with an id and image URL; the field holding it is nullable, so wishes without one
         * still parse.
         */
        data class Stamp(
            @SerializedName("id") val id: Int,
            @SerializedName("image_url") val imageUrl: String,
        )
    }
}
