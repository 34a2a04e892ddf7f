/*
 * Gson model of a product text search response whose fields are private, so they are reached only
 * by converting it to TextSearchProduct through toModel.
 */
package app.dto3

import com.google.gson.annotations.SerializedName
import app.brand.model.BrandDto

data class TextSearchProductResponse(
    @SerializedName("meta") private val meta: SearchMetadataDto,
    @SerializedName("brands") private val brands: List<BrandDto>,
    @SerializedName("reviewKeywordDescription") private val reviewKeywordDescription: String?,
    @SerializedName("products") private val products: List<LegacyProductResponse>,
    @SerializedName("noResultMessage") private val noResultMessage: NoResultMessageDto?,
    @SerializedName("relatedKeywords") private val relatedKeywords: List<String>? = null,
    @SerializedName("correctedKeyword") private val correctedKeyword: String? = null
) {
    fun toModel(): TextSearchProduct {
        return TextSearchProduct(
            meta = meta.toDomain(),
            brands = brands.map { it.toBrand() },
            reviewKeywordDescription = reviewKeywordDescription,
            products = LegacyProductResponse.toDomainList(products),
            noResultMessage = noResultMessage?.toDomain(),
            relatedKeywords = relatedKeywords.orEmpty(),
            correctedKeyword = correctedKeyword
        )
    }
}
