/*
 * Carries the search orders and filters parsed by Gson and turns them into a
 * SearchProductMetaEntity.
 */
package app.dto3

import app.product4.SearchProductMetaEntity
import com.google.gson.annotations.SerializedName

class SearchProductMeta(
    @SerializedName("orders")
    private val orders: List<OrderDto>,
    @SerializedName("filters")
    private val filters: List<ProductFilterDto>
) {
    fun toModel(): SearchProductMetaEntity
    = SearchProductMetaEntity(
        this.orders.map { it.toDomain() },
        this.filters.map { it.toDomain() }
    )

    /**
     * Equality compares list contents in order, so the same filters listed in a different order
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchProductMeta) return false

        if (this.orders != other.orders) return false
        if (this.filters != other.filters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.orders.hashCode()
        result = 31 * result + this.filters.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchProductMetaDto(orders=$orders, filters=$filters)"
    }
}
