/*
 * Holds an event category parsed by Gson from either the key index or id, and copies index and
 * name into the category entity.
 */
package app.event.content

import app.category.model.EventEntity
import com.google.gson.annotations.SerializedName

data class EventCategoryDto(
  @SerializedName(value = "index", alternate = ["id"]) val index: Int,
  @SerializedName("name") val name: String,
) {
  fun toEntity(): EventEntity.EventCategoryEntity {
    return EventEntity.EventCategoryEntity(
      id = index,
      name = name,
    )
  }
}
