/*
 * Filter and sort options for review search; filters can nest through their items, forming a tree.
 */
package app.product4

data class SearchReviewFiltersEntity(
	val filters: List<FilterEntity>,
	val orders: List<OrderEntity>
) {
	/**
	 * Type, id and items default to null.
	 */
	data class FilterEntity(
		val type: FilterType? = null,
		val key: String,
		val id: String? = null,
		val name: String,
		val items: List<FilterEntity>? = null
	) {
		enum class FilterType {
			UNIQUE_CHIP,
			TRIGGER_CHIP
		}
	}
}
