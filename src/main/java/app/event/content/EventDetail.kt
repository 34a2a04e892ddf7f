package app.event.content

import com.google.gson.annotations.SerializedName

/**
 * One row of an ad event's information table (e.g. period, announcement date): a title and its
 * description.
 */
data class EventDetail(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
)
