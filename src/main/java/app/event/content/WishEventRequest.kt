/*
 * Request body naming the event by its index under the key eventIndex.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class WishEventRequest(
  @SerializedName("eventIndex") val eventIndex: Int,
)
