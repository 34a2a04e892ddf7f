/*
 * Partner parsed from JSON, which toModel maps to a PartnerEntity with the same id and name.
 */
package app.dto2

import app.product.model.PartnerEntity
import com.google.gson.annotations.SerializedName

data class PartnerDto(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "image_url")
    val imageUrl: String?
) {
    companion object PartnerDtoMapper {
        /**
         * A null image_url becomes an empty string, so the entity never holds a null image URL.
         */
        fun PartnerDto.toModel(): PartnerEntity {
            return PartnerEntity(
                id = this.id,
                name = this.name,
                imageUrl = this.imageUrl.orEmpty()
            )
        }
    }
}
