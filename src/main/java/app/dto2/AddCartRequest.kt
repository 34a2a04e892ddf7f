/*
 * Request body for one cart item; Gson writes its private fields as goods_index,
 * goods_option_index and amount.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class AddCartRequest(
    @SerializedName(value = "goods_index")
    private val goodsIndex: Int,
    @SerializedName(value = "goods_option_index")
    private val goodsOptionIndex: Int,
    @SerializedName(value = "amount")
    private val amount: Int
)
