/*
 * Converts a recursive filter tree from JSON into ProductFilterEntity nodes and records each
 * node's nesting depth.
 */
package app.dto3

import app.product4.FilterType
import app.product4.ProductFilterEntity
import com.google.gson.annotations.SerializedName

data class ProductFilterDto(
    @SerializedName("name") private val name: String,
    @SerializedName("type") private val type: String?,
    @SerializedName("key") private val key: String?,
    @SerializedName("id") private val id: String?,
    @SerializedName("items") private val items: List<ProductFilterDto>?,
) {
    companion object {
        /**
         * Only these two type strings get a specific FilterType. Any other non-null type becomes
         * NONE, and a null type stays null.
         */
        private val filterTypeMap = mapOf(
            "unique_chip" to FilterType.UNIQUE,
            "trigger_chip" to FilterType.TRIGGER
        )
    }

    /**
     * Depth is 0 for the root and grows by one for each level of items, so a child of a child gets
     * 2. Null items stay null rather than becoming an empty list.
     */
    fun toDomain(depth: Int = 0): ProductFilterEntity {
        return ProductFilterEntity(
            type?.let { filterTypeMap[it] ?: FilterType.NONE },
            key,
            id,
            name,
            items?.map { it.toDomain(depth + 1) },
            depth
        )
    }
}
