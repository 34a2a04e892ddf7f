/*
 * Bundles search metadata, matching products and an optional no-result message.
 */
package app.product4

import app.product2.ProductEntity

data class SearchBrandProductResultEntity(
    val meta: SearchMetadataEntity,
    val products: List<ProductEntity>,
    val noResultMessage: NoResultMessage?
) {
    companion object {
        /**
         * Zero total count, empty highlight pattern, not suggested, no title, products or message.
         */
        fun empty() = SearchBrandProductResultEntity(
            meta = SearchMetadataEntity(0, "", false),
            products = emptyList(),
            noResultMessage = null
        )
    }
}
