/*
 * Pairs an image file path with its PigmentCategoryGuideEntity category.
 */
package app.syrorex

import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity

data class SyroRexImageEntity(
    val category: PigmentCategoryGuideEntity,
    val filePath: String
)
