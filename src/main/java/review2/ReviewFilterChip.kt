/*
 * Pairs a filter category, one of five enum values, with a display name.
 */
package review2

data class ReviewFilterChip(
    val filterType: ReviewFilterType,
    val name: String,
) {
    enum class ReviewFilterType {
        SKIN_TYPE,
        SKIN_TROUBLE,
        AGE_GROUP,
        RATING,
        GENDER
    }
}
