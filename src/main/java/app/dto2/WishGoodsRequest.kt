/*
 * Request body naming one goods item, sent as sale_goods_index.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class WishGoodsRequest(
    @SerializedName(value = "sale_goods_index")
    private val goodsIndex: Int
)
