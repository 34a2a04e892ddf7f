package app.telvivex

import com.google.gson.annotations.SerializedName

/**
 * Period of a daily-specials sale as the server sends it. label carries the server's reference
 * time (yyyy-MM-dd'T'HH:mm:ssXXX) that the countdown is corrected against.
 */
data class DailySalesPeriod(
    @SerializedName("start_at") val startDate: String,
    @SerializedName("end_at") val endDate: String,
    @SerializedName("reference_now") val label: String,
)
