/*
 * Review writer parsed from JSON under id, nickname, user_photo_url and is_active, and mapped
 * one-to-one to a WriterEntity.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.WriterEntity

data class WriterDto(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "nickname")
    val nickname: String,
    @SerializedName(value = "user_photo_url")
    val userPhotoUrl: String,
    @SerializedName(value = "is_active")
    val isActive: Boolean
) {
    companion object WriterDtoMapper {
        /**
         * Copies each field unchanged; unlike the other mappers, no field here is nullable, so no
         * fallbacks are applied.
         */
        fun WriterDto.toModel(): WriterEntity {
            return WriterEntity(
                id = id,
                nickname = nickname,
                userPhotoUrl = userPhotoUrl,
                isActive = isActive
            )
        }
    }
}
