package pigment.history.dto

import domain.ImageState
import domain.PigmentSkinTone
import pigment3.PigmentCategoryEntity

/**
 * One uploaded image of a pigment history entry with its review state.
 */
data class PigmentHistoryImage(
    val url: String,
    val state: ImageState,
    val category: PigmentCategoryEntity,
    val skinTone: PigmentSkinTone,
)
