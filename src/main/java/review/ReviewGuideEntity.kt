/*
 * Holds review limits, info text, an optional three-part guide and optional point amounts as
 * read-only values.
 */
package review

data class ReviewGuideEntity(
    val textMinLength: Int,
    val imageMaxCount: Int,
    val infoText: String,
    val guide: Guide?,
    val isShopping: Boolean,
    val isEvent: Boolean,
    val shoppingPoint: Int?,
    val photoPoint: Int?
) {
    data class Guide(
        val good: String,
        val bad: String,
        val addition: String
    )
}
