/*
 * Holds one pigment entry for a product, with its image URL, category, main and child skin tones,
 * text review, default-view and best-badge flags, an optional writer and optional A/B tests.
 */
package pigment2

import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import pigment3.PigmentCategoryEntity

data class PigmentEntity(
    val id: Int,
    val productId: Int,
    val url: String,
    val writer: WriterEntity?,
    val category: PigmentCategoryEntity,
    val skinTone: SkinToneEntity,
    val pigmentTextReview: PigmentTextReviewEntity,
    val childSkinTone: SkinToneEntity,
    val abTests: List<ABTestEntity>?,
    val isDefaultView: Boolean,
    val isBestBadge: Boolean,
)
