/*
 * Converts a PointPresetResultDto into its PointPresetResultEntity through toModel, for use as a
 * mapping function.
 */
package kr.co.dralero.valrazo.data.user

import app.dto.PointPresetResultDto
import app.user.PointPresetResultEntity

object PointPresetModelExtractor : (PointPresetResultDto) -> PointPresetResultEntity {
    override fun invoke(it: PointPresetResultDto) = it.toModel()
}
