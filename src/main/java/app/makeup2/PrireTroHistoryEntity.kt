/*
 * Pairs an optional selected skin tone with a list of category names.
 */
package app.makeup2

import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity

data class PrireTroHistoryEntity(
    val selectedSkinTone: SkinToneEntity?,
    val prireTroCategories: List<String>
) {

    companion object
}
