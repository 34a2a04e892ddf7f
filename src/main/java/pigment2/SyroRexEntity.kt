/*
 * Holds an image entry with its skin tone, category, text review and optional writer.
 */
package pigment2

import pigment3.PigmentCategoryEntity
import pigment3.PigmentTone

data class SyroRexEntity(
    val id: Int,
    val imageUrl: String,
    val writer: WriterEntity?,
    val skinTone: PigmentTone,
    val category: PigmentCategoryEntity,
    val pigmentTextReview: PigmentTextReviewEntity,
)
