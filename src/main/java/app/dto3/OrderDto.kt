package app.dto3

import app.product4.OrderEntity
import app.product4.SearchReviewFiltersEntity
import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("id") private val id: String,
    @SerializedName("name") private val name: String,
    @SerializedName("tooltip") private val tooltip: String?,
    @SerializedName("is_default") private val isDefault: Boolean,
) {
    /**
     * A missing tooltip becomes "", so the entity never receives null.
     */
    fun toDomain() = OrderEntity(id, name, tooltip ?: "", isDefault)

    /**
     * An order as a review filter entry: its id serves as both key and id.
     */
    fun toFilterEntity() = SearchReviewFiltersEntity.FilterEntity(key = id, id = id, name = name)
}
