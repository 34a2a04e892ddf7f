/*
 * Request body pairing an event_id with a path string.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class EventLogsViewRequest(
  @SerializedName("event_id")
  val eventId: Int,
  @SerializedName("path")
  val path: String,
)
