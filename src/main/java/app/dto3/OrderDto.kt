/*
 * Reads an order option from JSON and converts it to OrderEntity.
 */
package app.dto3

import app.product4.OrderEntity
import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("id") private val id: String,
    @SerializedName("name") private val name: String,
    @SerializedName("tooltip") private val tooltip: String?,
    @SerializedName("is_default") private val isDefault: Boolean,
) {
    /**
     * A missing tooltip becomes an empty string, and the other fields pass through unchanged.
     */
    fun toDomain() = OrderEntity(id, name, tooltip ?: "", isDefault)
}
