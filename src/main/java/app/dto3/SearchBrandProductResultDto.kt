/*
 * Holds the metadata, product hits and optional no-result message of a brand product search, and
 * converts each part to its domain form.
 */
package app.dto3

import app.product4.SearchBrandProductResultEntity
import com.google.gson.annotations.SerializedName

data class SearchBrandProductResultDto(
    @SerializedName("meta") val meta: SearchMetadataDto,
    @SerializedName("products") val products: List<SearchBrandProductDto>,
    @SerializedName("noResultMessage") val noResultMessage: NoResultMessageDto?
) {
    /**
     * Products keep their response order, and a null no-result message stays null.
     */
    fun toDomain(): SearchBrandProductResultEntity {
        return SearchBrandProductResultEntity(
            meta = meta.toDomain(),
            products = products.map { it.toDomain() },
            noResultMessage = noResultMessage?.toDomain()
        )
    }
}
