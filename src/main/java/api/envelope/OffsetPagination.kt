/*
 * Offset-based page info from the API that converts into the app's PaginationEntity model.
 */
package api.envelope

import app.product.model.PaginationEntity
import com.google.gson.annotations.SerializedName

data class OffsetPagination(
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("count") val count: Int
) {
    /**
     * Copies all four fields one-to-one with no recalculation; totalCount 45, limit 20, offset 40,
     * count 5 pass through unchanged.
     */
    fun toPaginationState(): PaginationEntity {
        return PaginationEntity(
            totalCount = totalCount,
            limit = limit,
            offset = offset,
            count = count
        )
    }
}
