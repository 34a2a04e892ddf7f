/*
 * Holds an award node from JSON with its categories, images and child awards, and converts the
 * whole tree into entities. toEntity recurses into children and categories, so the result keeps
 * the response's nesting and order. Three optional texts turn into empty strings, and both
 * aggregation timestamps are parsed into dates.
 */
package app.award.dto

import app.award.AwardEntity
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class AwardDto(
    @SerializedName("id")
    private val id: Int,

    @SerializedName("depth")
    private val depth: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("detail_name")
    private val detailName: String?,

    @SerializedName("detail_desc")
    private val detailDesc: String?,

    @SerializedName("start_aggregated_at")
    private val startAggregatedAt: String?,

    @SerializedName("end_aggregated_at")
    private val endAggregatedAt: String?,

    @SerializedName("aggregate_desc")
    private val aggregateDesc: String?,

    @SerializedName("ui_type")
    private val uiType: String?,

    @SerializedName("banner_bg_hex")
    private val bgBannerColorHex: String?,

    @SerializedName("color_type")
    private val colorType: String?,

    @SerializedName("categories")
    private val categories: List<CategoryDto>,

    @SerializedName("award_images")
    private val awardImages: List<AwardImageDto>,

    @SerializedName("children")
    private val children: List<AwardDto>,

    @SerializedName("one_link_url")
    private val oneLinkUrl: String?
) {
    /**
     * Absent ui type, banner color, color type and link stay null here, and recursion stops at
     * nodes whose children list is empty.
     */
    fun toEntity(): AwardEntity = AwardEntity(
        id,
        depth,
        name,
        detailName = detailName ?: "",
        detailDesc = detailDesc ?: "",
        startAggregatedAt = parseDate(startAggregatedAt),
        endAggregatedAt = parseDate(endAggregatedAt),
        aggregateDesc = aggregateDesc ?: "",
        uiType,
        bgBannerColorHex,
        colorType,
        categories.map { it.toEntity() },
        awardImages.map { it.toEntity() },
        children.map { it.toEntity() },
        oneLinkUrl
    )

    /**
     * Returns null for null input; otherwise parses in the default locale and, since the pattern
     * has no zone field, in the default time zone. A text that does not fit the pattern makes
     * parse throw ParseException, which propagates out of toEntity.
     */
    fun parseDate(date:String?):Date? {
        if (date != null) {
            // A new formatter per call keeps SimpleDateFormat's mutable parse state out of shared
            // use.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            return simpleDateFormat.parse(date)
        }

        return null
    }

    data class CategoryDto(
        @SerializedName("id")
        private val id:Int,

        @SerializedName("name")
        private val name: String,

        @SerializedName("depth")
        private val depth: Int,

        @SerializedName("children")
        private val children: List<CategoryDto>,

        @SerializedName("category_full_name")
        private val categoryFullName: String?
    ) {
        fun toEntity(): AwardEntity.CategoryEntity = AwardEntity.CategoryEntity(
            id,
            name,
            depth,
            children.map { it.toEntity() },
            categoryFullName ?: ""
        )
    }
}
