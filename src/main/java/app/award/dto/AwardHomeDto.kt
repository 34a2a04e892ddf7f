/*
 * Holds the award home screen response, with its theme, color hex strings, images and child items,
 * and turns it into an entity. Conversion delegates to each nested type, so images and children
 * keep their order.
 */
package app.award.dto

import app.award.AwardHomeEntity
import com.google.gson.annotations.SerializedName

data class AwardHomeDto(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("depth")
    private val depth: Int,

    @SerializedName("ui_mode")
    private val uiMode: ThemeDto?,

    @SerializedName("home_bg_hex")
    private val bgColorHex: String?,

    @SerializedName("banner_bg_hex")
    private val bgBannerColorHex: String?,

    @SerializedName("award_images")
    private val awardImages: List<AwardImageDto>,

    @SerializedName("children")
    private val children: List<AwardHomeChildDto>
) {
    /**
     * A missing ui_mode gives a null theme rather than a default one.
     */
    fun toEntity() = AwardHomeEntity(
        id,
        name,
        depth,
        uiMode?.toEntity(),
        bgColorHex,
        bgBannerColorHex,
        awardImages.map { it.toEntity() },
        children.map { it.toEntity() }
    )
}
