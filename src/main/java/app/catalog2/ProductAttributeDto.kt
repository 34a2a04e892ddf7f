/*
 * Gson model of a product attribute, with a mapper that copies both fields into the domain
 * ProductAttribute.
 */
package app.catalog2

import com.google.gson.annotations.SerializedName
import product.ProductAttribute

data class ProductAttributeDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
) {

    fun toAttribute(): ProductAttribute {
        return ProductAttribute(
            id = id,
            name = name
        )
    }
}
