/*
 * Event types that Gson reads from "0" to "2". toEntity maps each one to the same-named
 * EventEntity type, and its exhaustive when must cover any added constant.
 */
package app.event.content

import app.category.model.EventEntity
import com.google.gson.annotations.SerializedName

enum class EventType(val value: Int) {
  @SerializedName("0")
  NORMAL(0),

  @SerializedName("1")
  APPLICATION(1),

  @SerializedName("2")
  INSTAGRAM(2);

  fun toEntity(): EventEntity.EventType {
    return when (this) {
      NORMAL -> EventEntity.EventType.NORMAL
      APPLICATION -> EventEntity.EventType.APPLICATION
      INSTAGRAM -> EventEntity.EventType.INSTAGRAM
    }
  }
}
