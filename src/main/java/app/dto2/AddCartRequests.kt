/*
 * Wraps several cart items so they serialize under one cart_list array.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class AddCartRequests(
    @SerializedName(value = "cart_list")
    private val cartList: List<AddCartRequest>
)
