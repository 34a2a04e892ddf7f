/*
 * Describes a recommendation section header: a templated title, optional subtitle and reason, a
 * layout hint and whether more items exist.
 */
package app.recommendation

data class RecommendationInventoryEntity(
    val title: Title,
    val subTitle: String?,
    val uiType: String?,
    val hasMore: Boolean,
    val reason: Reason?,
    val moreButtonLink: String?,
) {
    /**
     * Only exactly "grid" gives true; null or any other value gives false.
     */
    val isGrid: Boolean = uiType == "grid"

    data class Product(
        val name: String,
        val brandName: String?,
        val imageUrl: String,
    )

    data class Reason(
        val prefix: String?,
        val suffix: String?,
        val products: List<Product>?,
    )

    /**
     * With null variables resolvedText equals text, and placeholders with no matching key stay as
     * written.
     */
    data class Title(
        val text: String,
        val variables: Map<String, String>?,
    ) {
        // Replaces each "{key}" placeholder in the text with its variable value.
        val resolvedText: String =
            variables?.entries?.fold(text) { result, (key, value) ->
                result.replace("{$key}", value)
            } ?: text
    }
}
