/*
 * Gson-mapped FAQ item that converts itself into the app's FAQ entity.
 */
package faq

import app.faq.FaqEntity
import com.google.gson.annotations.SerializedName

data class FaqDto(
    @SerializedName("id") val id: Int,
    @SerializedName("question") val title: String,
    @SerializedName("answer") val answer: String
) {
    /**
     * Arguments are positional, so their order must match the entity constructor.
     */
    fun toEntity() = FaqEntity(
        id,
        title,
        answer
    )
}
