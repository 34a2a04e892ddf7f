/*
 * Gson-mapped product line from an order, which toOrderGoodsProduct turns into an
 * OrderGoodsProductEntity.
 */
package app.remote.model

import app.notification.OrderGoodsProductEntity
import com.google.gson.annotations.SerializedName

data class OrderGoodsProductDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("brand")
    val brand: BrandDto?,
    @SerializedName("encrypted_product_id")
    val encryptedId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
) {
    data class BrandDto(
        @SerializedName("name")
        val name: String,
    )

    /**
     * Each nullable text field, including a missing brand, falls back to an empty string, so the
     * entity gets no null text. Only id passes through as is.
     */
    fun toOrderGoodsProduct(): OrderGoodsProductEntity {
        return OrderGoodsProductEntity(
            id = id,
            encryptedId = encryptedId ?: "",
            brandName = brand?.name ?: "",
            productName = name ?: "",
            imageUrl = imageUrl ?: "",
        )
    }
}
