package app.dto2

import app.catalog.ContentInfoEntity
import com.google.gson.annotations.SerializedName

data class ContentInfoDto(
    @SerializedName("content_capacity") val contentCapacity: Double?,
    @SerializedName("intake_unit") val intakeUnit: String,
    @SerializedName("daily_intake_range") val dailyIntakeRange: AmountRangeDto?,
    @SerializedName("daily_recommend_intake") val dailyRecommendIntake: Double?
) {
    /**
     * Only the daily intake range needs its own conversion. A null range, capacity or recommended
     * intake passes through as null.
     */
    fun toDomain() = ContentInfoEntity(
        amount = contentCapacity,
        unit = intakeUnit,
        dailyIntakeRange = dailyIntakeRange?.toDomain(),
        recommendedDailyIntake = dailyRecommendIntake
    )
}
