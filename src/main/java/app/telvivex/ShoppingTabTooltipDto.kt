/*
 * Gson model for a shopping-tab tooltip: its text plus start and end dates kept as plain strings.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class ShoppingTabTooltipDto(
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("text") val text: String,
)
