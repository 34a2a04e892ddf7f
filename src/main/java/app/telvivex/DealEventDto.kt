/*
 * Gson model for one deal event entry, mapping snake_case JSON keys to Kotlin fields; the start
 * and end times stay as raw, unparsed strings.
 */
package app.telvivex

import com.google.gson.annotations.SerializedName

data class DealEventDto(
    @SerializedName("deal_event_id") val id: Int,
    @SerializedName("banner_image_url") val imageUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("category_code") val categoryCode: String,
    @SerializedName("category_title") val categoryTitle: String,
    @SerializedName("start_datetime") val startDateTime: String,
    @SerializedName("end_datetime") val endDateTime: String,
)
