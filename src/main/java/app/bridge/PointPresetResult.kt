/*
 * Copies the saved date, preset id and user id out of a PointPresetResultEntity. The converter is
 * a member extension, so callers need the companion in scope.
 */
package app.bridge

import app.user.PointPresetResultEntity

data class PointPresetResult(
    val savedDate: String,
    val pointPresetId: Int,
    val userId: Int,
) {
    companion object {
        fun PointPresetResultEntity.fromEntity(): PointPresetResult {
            return PointPresetResult(savedDate, pointPresetId, userId)
        }
    }
}
