/*
 * Cart entry read from JSON; only index is public, while the user, option and amount fields are
 * private.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class AddCartDto(
    @SerializedName(value = "index")
    val index: Int,
    @SerializedName(value = "user_index")
    private val userIndex: Int,
    @SerializedName(value = "goods_option_index")
    private val goodsOptionIndex: Int,
    @SerializedName(value = "amount")
    private val amount: Int
)
