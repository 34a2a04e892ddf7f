/*
 * Holds a compact product summary parsed from JSON and maps it to a ProductSummaryEntity.
 */
package app.dto2

import app.catalog.ProductSummaryEntity
import com.google.gson.annotations.SerializedName

/**
 * The id property is read from the JSON key index, not from id.
 */
data class ProductSummaryDto(
    @SerializedName("index")
    val id: Int,
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String?
)
{
    companion object ProductSummaryMapper{
        /**
         * Arguments are passed by position, so their order must match the entity's parameters.
         */
        fun ProductSummaryDto.toDomain(): ProductSummaryEntity{
            return ProductSummaryEntity(
                id,
                encryptedProductId,
                name,
                imageUrl
            )
        }
    }
}
