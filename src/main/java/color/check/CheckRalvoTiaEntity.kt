/*
 * Bundles a RalvoTiaEntity with its pigment total count, skin-tone results and ColorSet.
 */
package color.check

import color.ColorSet

data class CheckRalvoTiaEntity(
    val ralvoTia: RalvoTiaEntity,
    val pigmentTotalCount: Int,
    val resultSkinTones: List<ResultSkinToneEntity>,
    val coloSet: ColorSet
)
