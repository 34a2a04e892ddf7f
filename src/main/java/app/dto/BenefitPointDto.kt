/*
 * Holds one benefit item that Gson reads from snake_case JSON keys. toModel copies each field
 * unchanged into a BenefitPointEntity.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.BenefitPointEntity

data class BenefitPointDto(
    @SerializedName("id") val id: Int,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("sub_title") val subTitle: String,
    @SerializedName("deep_link") val deepLink: String,
    @SerializedName("is_completed") val isCompleted: Boolean,
    @SerializedName("badge") val badge: String?,
    @SerializedName("participation_type") val participationType: String,
) {
    /**
     * Returns true only when participationType is exactly "condition_check" and the item is
     * completed. A completed item of any other type gives false.
     */
    fun isConditionCheckCompleted(): Boolean = participationType == "condition_check" && isCompleted

    fun toModel() = BenefitPointEntity(
        id = id,
        imageUrl = imageUrl,
        title = title,
        subTitle = subTitle,
        deepLink = deepLink,
        isCompleted = isCompleted,
        badge = badge,
        participationType = participationType,
    )
}
