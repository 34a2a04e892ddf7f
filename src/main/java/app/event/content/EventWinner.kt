/*
 * Parsed winner result: an isWon flag with a title and a message string.
 */
package app.event.content

import com.google.gson.annotations.SerializedName

data class EventWinner(
  @SerializedName("isWon") val isWon: Boolean,
  @SerializedName("title") val title: String,
  @SerializedName("message") val message: String,
)
