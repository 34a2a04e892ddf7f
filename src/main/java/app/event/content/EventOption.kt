/*
 * One event option, parsed as an index and a name.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class EventOption(
  @SerializedName("index") val index: Int,
  @SerializedName("name") val name: String,
)
