package product

/**
 * An attribute of a product (id and name). The id may be null; app.menu.ProductAttribute keeps it so.
 */
data class ProductAttribute(
    val id: Int?,
    val name: String
)
