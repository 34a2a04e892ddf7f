package app.dto2

import app.product.model.BrandEntity
import com.google.gson.annotations.SerializedName

data class BrandDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("image_url") val imageUrl: String?
) {
    companion object {
        /**
         * The third argument is always null because BrandDto has no field for it, and a missing
         * imageUrl stays null.
         */
        fun toDomain(dto: BrandDto) = BrandEntity(
            dto.id,
            dto.name,
            null,
            dto.fullName,
            dto.imageUrl
        )
    }
}
