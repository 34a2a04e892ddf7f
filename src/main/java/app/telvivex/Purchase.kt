/*
 * Holds a maximum discount rate and a list of sale goods indexes from JSON.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class Purchase(
    @SerializedName("max_discount_rate") val maxDiscountRate: Int,
    @SerializedName("sale_goods_index_list") val saleGoodsIndexList: List<Int>
)
