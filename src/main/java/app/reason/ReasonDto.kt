/*
 * Gson model of a report reason; display_option becomes displayOption, and toReason copies both
 * fields into ReasonEntity.
 */
package app.reason

import app.faq.ReasonEntity
import com.google.gson.annotations.SerializedName

data class ReasonDto(
    @SerializedName("id") val id: Int,
    @SerializedName("display_option") val displayOption: String,
) {
    fun toReason(): ReasonEntity {
        return ReasonEntity(
            id = id,
            displayOption = displayOption,
        )
    }
}
