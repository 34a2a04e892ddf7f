/*
 * Holds an award year read by Gson from the id, year and is_legacy keys, and copies each field
 * one-to-one into AwardYear.
 */
package app.award.dto

import app.award.AwardYear
import com.google.gson.annotations.SerializedName

data class AwardYearDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("is_legacy")
    val isLegacy: Boolean
) {
    fun toEntity() = AwardYear(
        id = id,
        year = year,
        isLegacy = isLegacy
    )
}
