/*
 * Domain result of a product text search, built by TextSearchProductResponse.toModel. Related
 * keywords default to an empty list and the corrected keyword defaults to null.
 */
package app.dto3

import app.product.model.BrandEntity
import app.product4.NoResultMessage
import app.product4.ProductCardEntity
import app.product4.SearchMetadataEntity

data class TextSearchProduct(
    val meta: SearchMetadataEntity,
    val brands: List<BrandEntity>,
    val reviewKeywordDescription: String?,
    val products: List<ProductCardEntity>,
    val noResultMessage: NoResultMessage?,
    val relatedKeywords: List<String> = emptyList(),
    val correctedKeyword: String? = null
)
