/*
 * Maps a parsed skin tone's code and description to SkinToneEntity, the description becoming its
 * name.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity

data class SkinToneDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String,
) {
    companion object {
        fun SkinToneDto.toDomain() = SkinToneEntity(code = code, name = description)
    }
}
