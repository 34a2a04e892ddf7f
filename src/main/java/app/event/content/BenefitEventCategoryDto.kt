/*
 * Maps an event category's id and name to EventCategoryEntity.
 */
package app.event.content

import app.category.model.EventCategoryEntity
import com.google.gson.annotations.SerializedName

data class BenefitEventCategoryDto(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
){
    fun toDomain() = EventCategoryEntity(id, name)
}
