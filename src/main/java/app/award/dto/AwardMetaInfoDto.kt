/*
 * Holds an award's meta information as read from JSON: period, rules link, name, type, notice and
 * two banner images. toEntity copies all seven values positionally, so reordering the entity
 * constructor's parameters would silently swap same-typed strings.
 */
package app.award.dto

import app.award.AwardMetaInfoEntity
import com.google.gson.annotations.SerializedName

data class AwardMetaInfoDto(
    @SerializedName("period")
    private val period: String,

    @SerializedName("rule_detail_url")
    private val ruleDetailLink: String,

    @SerializedName("name")
    private val name: String,

    @SerializedName("type")
    private val type: Int,

    @SerializedName("notice")
    private val notice: String,

    @SerializedName("top_banner_image")
    private val topBannerImage: String,

    @SerializedName("rule_banner_image")
    private val ruleBannerImage: String
) {
    fun toEntity() = AwardMetaInfoEntity(
        period,
        ruleDetailLink,
        name,
        type,
        notice,
        topBannerImage,
        ruleBannerImage
    )
}
