package product

/**
 * A product as the review drafts show it: the product a pending draft is about.
 */
data class ProductDto(
    val productId: Int,
    val encryptedProductId: String,
    val name: String,
    val brandName: String,
    val imageUrl: String,
)

fun api.dto.Product.toProductDto(): ProductDto = ProductDto(
    productId = id,
    encryptedProductId = encryptedProductId,
    name = name,
    brandName = brandName,
    imageUrl = imageUrl,
)
