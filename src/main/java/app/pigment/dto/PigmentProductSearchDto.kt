/*
 * Gson-mapped search hit converted to PigmentProductEntity, with the nested brand and badge
 * flattened to their name and isNew values.
 */
package app.pigment.dto

import app.syrorex.PigmentProductEntity
import com.google.gson.annotations.SerializedName

data class PigmentProductSearchDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("brand") val brand: BrandDto,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("badge") val badge: BadgeDto
) {
    companion object {
        /**
         * Maps element by element and keeps the order; an empty list gives an empty list.
         */
        fun List<PigmentProductSearchDto>.toDomainList() = this.map {
            it.toDomain()
        }

        /**
         * The three String arguments are positional, so if the entity order changes they swap
         * silently.
         */
        fun PigmentProductSearchDto.toDomain() = PigmentProductEntity(
            id, name, brand.name, imageUrl, badge.isNew
        )
    }
}
