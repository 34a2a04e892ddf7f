/*
 * Pairs a pigment category guide with its uploaded image, which may be absent.
 */
package app.pigment

import app.syrorex.SyroRexImageEntity
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity

data class PigmentImageUpload(
    val categoryGuide: PigmentCategoryGuideEntity,
    val pigmentImage: SyroRexImageEntity?
)
