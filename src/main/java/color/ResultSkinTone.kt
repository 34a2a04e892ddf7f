/*
 * Converts skin tone result entities, singly or as a list, into ResultSkinTone values that keep
 * the name, percentage and primary flag unchanged.
 */
package color

import color.check.ResultSkinToneEntity

data class ResultSkinTone(
    val name: String,
    val valuePercent: Int,
    val isPrimary: Boolean
) {

    companion object {
        fun fromResponse(response: ResultSkinToneEntity): ResultSkinTone {
            return ResultSkinTone(
                name = response.name,
                valuePercent = response.valuePercent,
                isPrimary = response.isPrimary,
            )
        }

        fun List<ResultSkinToneEntity>.fromResponses(): List<ResultSkinTone> {
            // Keeps the response's order; nothing here sorts by valuePercent or isPrimary.
            return this.map { fromResponse(it) }
        }
    }
}
