package api.dto

import app.product4.ProductCardEntity

/**
 * Gives one card per product in the same order. Arguments are positional, so they must match the
 * order of ProductCardEntity's constructor.
 */
fun List<Product>.toProductItems(): List<ProductCardEntity> {
    return map { g ->
        // Only id, encrypted id, name, brand and image are known here; the other card fields stay empty.
        ProductCardEntity(
            g.id,
            g.encryptedProductId,
            g.name,
            g.brandName,
            null,
            0,
            0.0,
            0,
            0,
            0,
            false,
            null,
            "",
            null,
            null,
            null,
            false,
            false,
            null,
            g.imageUrl
        )
    }
}
