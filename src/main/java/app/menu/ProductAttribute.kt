/*
 * Attribute with a nullable id, whose companion extension copies id and name from
 * product.ProductAttribute.
 */
package app.menu

data class ProductAttribute(
    val id: Int?,
    val name: String
) {
    companion object {
        fun product.ProductAttribute.toProductAttribute(): ProductAttribute {
            return ProductAttribute(id, name)
        }
    }
}
