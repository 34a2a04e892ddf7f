/*
 * Gson model for one pick entry: id, title, subtitle and a nested sale goods payload.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class MDPickDto(
    @SerializedName("pick_id") val pickId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String,
    @SerializedName("sale_goods") val saleGoods: SaleGoodsDto,
)
