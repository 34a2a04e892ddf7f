/*
 * Gson-parsed guide text and image URL, copied field for field into the domain Guide.
 */
package app.dto2

import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.domain.pigment.model.Guide

data class GuideDto(
    @SerializedName("text_v2")
    val text: String,
    @SerializedName("image_url")
    val imageUrl: String,
) {
    companion object {
        fun GuideDto.toDomain(): Guide = Guide(
            text = text,
            imageUrl = imageUrl,
        )
    }
}
