/*
 * Holds one child item of the award home screen as read from JSON and converts it to an entity.
 * Home name and description stay nullable, and each image is converted through its own toEntity in
 * list order.
 */
package app.award.dto

import app.award.AwardHomeChildEntity
import com.google.gson.annotations.SerializedName

data class AwardHomeChildDto(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("depth")
    private val depth: Int,

    @SerializedName("home_name")
    private val homeName: String?,

    @SerializedName("home_desc")
    private val homeDesc: String?,

    @SerializedName("is_new")
    private val isNew: Boolean,

    @SerializedName("award_images")
    private val awardImages:List<AwardImageDto>
) {
    fun toEntity() = AwardHomeChildEntity(
        id,
        name,
        depth,
        homeName,
        homeDesc,
        isNew,
        awardImages.map { it.toEntity() }
    )
}
