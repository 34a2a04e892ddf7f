/*
 * Parsed wish response holding a wishCount and a success flag.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class WishEvent(
  @SerializedName("wishCount") val wishCount: Int,
  @SerializedName("success") val success: Boolean,
)
