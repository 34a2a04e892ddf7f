/*
 * Request body for submitting a product correction, built by copying fields from a
 * ProductCorrectionEntity. All properties are private, so callers cannot read them back and Gson
 * reaches them by reflection.
 */
package api.dto

import app.product4.ProductCorrectionEntity
import com.google.gson.annotations.SerializedName

data class ProductCorrectionRequest(
    @SerializedName("brand_name") private val brandName: String,
    @SerializedName("product_name") private val productName: String,
    @SerializedName("content") private val content: String,
    @SerializedName("category") private val category: String,
    @SerializedName("image_key") private val imageUrl: String?,
) {
    companion object {
        /**
         * Copies the entity's five fields one-to-one. imageUrl may be null and is sent under the
         * image_key JSON name.
         */
        fun fromProduct(product: ProductCorrectionEntity): ProductCorrectionRequest {
            return ProductCorrectionRequest(
                brandName = product.brandName,
                productName = product.productName,
                content = product.content,
                category = product.category,
                imageUrl = product.imageUrl
            )
        }
    }
}
