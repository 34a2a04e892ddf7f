/*
 * Gson-mapped result of saving a point preset, which toModel copies into a
 * PointPresetResultEntity.
 */
package app.dto

import app.user.PointPresetResultEntity
import com.google.gson.annotations.SerializedName

data class PointPresetResultDto(
    @SerializedName("saved_date") var savedDate: String,
    @SerializedName("point_preset_id") var pointPresetId: Int,
    @SerializedName("user_id") var userId: Int
) {
    override fun toString(): String {
        return "PointPresetResultDto(savedDate=$savedDate, pointPresetId=$pointPresetId, userId=$userId)"
    }

    fun toModel(): PointPresetResultEntity {
        return PointPresetResultEntity(
            savedDate = savedDate,
            pointPresetId = pointPresetId,
            userId = userId
        )
    }
}
