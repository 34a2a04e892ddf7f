/*
 * Holds a rating with separate good and bad review texts.
 */
package pigment2

data class PigmentTextReviewEntity(
    val id: Int,
    val rating: Int,
    val goodText: String,
    val badText: String,
)
