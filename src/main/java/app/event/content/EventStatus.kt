/*
 * Event statuses that Gson reads from the string form of their number, such as "3" for CLOSED.
 * toEntity maps each one to the EventEntity status of the same name.
 */
package app.event.content

import app.category.model.EventEntity
import com.google.gson.annotations.SerializedName

enum class EventStatus(val value: Int) {
  @SerializedName("0")
  OPEN(0),

  @SerializedName("1")
  APPLIED(1),

  @SerializedName("2")
  ANNOUNCED(2),

  @SerializedName("3")
  CLOSED(3),

  @SerializedName("4")
  ANNOUNCED_CLOSED(4);

  fun toEntity(): EventEntity.EventStatus {
    return when (this) {
      OPEN -> EventEntity.EventStatus.OPEN
      APPLIED -> EventEntity.EventStatus.APPLIED
      ANNOUNCED -> EventEntity.EventStatus.ANNOUNCED
      CLOSED -> EventEntity.EventStatus.CLOSED
      ANNOUNCED_CLOSED -> EventEntity.EventStatus.ANNOUNCED_CLOSED
    }
  }
}
