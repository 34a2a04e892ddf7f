package app.dto3

import app.product4.SearchReviewFiltersEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity.FilterType
import com.google.gson.annotations.SerializedName

data class SearchReviewFiltersDto(
    @SerializedName("filters")
    var filters: List<ReviewFilterDto>,

    @SerializedName("orders")
    var orders: List<OrderDto>
) {
    fun toModel() = SearchReviewFiltersEntity(
        filters.map(ReviewFilterDto::toModel),
        orders.map(OrderDto::toDomain)
    )

    data class ReviewFilterDto(
        @SerializedName("type")
        var type: String?,

        @SerializedName("key")
        var key: String,

        @SerializedName("id")
        var id: String?,

        @SerializedName("name")
        var name: String,

        @SerializedName("items")
        var items: List<ReviewFilterDto>?
    ) {
        // The type text is uppercased and looked up by constant name, so "rating" resolves to
        // RATING and a name with no matching constant makes valueOf throw. Child items pass on
        // only key and name.
        fun toModel() = FilterEntity(
            type = type?.let { FilterType.valueOf(it.uppercase()) },
            key,
            id,
            name,
            items = items?.map { FilterEntity(key = it.key, name = it.name) }
        )
    }
}
