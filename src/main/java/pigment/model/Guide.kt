/*
 * Holds a guide's text and image URL, copied field for field from a GuideDto by fromEntity.
 */
package pigment.model

import app.dto2.GuideDto

data class Guide(
    val text: String,
    val imageUrl: String,
) {
    companion object {
        fun fromEntity(dto: GuideDto): Guide = with(dto) {
            return Guide(
                text = text,
                imageUrl = imageUrl,
            )
        }
    }
}
