/*
 * Holds one year's award page as read from JSON, with its three image strings and its award list,
 * and converts it into the entity form, mapping each award in list order.
 */
package app.award.dto

import app.award.AnnualAwardEntity
import com.google.gson.annotations.SerializedName

data class AnnualAwardDto(
    @SerializedName("award_year")
    private val year:Int,

    @SerializedName("bg_image")
    private val bgImage:String,

    @SerializedName("top_image")
    private val topImage: String,

    @SerializedName("bottom_image")
    private val bottomImage: String,

    @SerializedName("award_list")
    private val beautyAwardList: List<AwardDto>
) {
    fun toEntity() = AnnualAwardEntity(
        year,
        bgImage,
        topImage,
        bottomImage,
        beautyAwardList = beautyAwardList.map { it.toEntity() }
    )

    data class AwardDto(
        @SerializedName("index")
        private val index: Int,

        @SerializedName("type")
        private val type: Int,

        @SerializedName("title")
        private val title: String
    ) {
        // Passes index, type and title positionally, so they must stay in the entity constructor's
        // order.
        fun toEntity() = AnnualAwardEntity.AwardEntity(index, type, title)
    }
}
