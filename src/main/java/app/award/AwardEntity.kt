/*
 * Describes an award as a tree node: children nest further awards, categories form their own tree,
 * and optional dates and color fields shape display.
 */
package app.award

import java.util.Date

data class AwardEntity(
    val id: Int,
    val depth: Int,
    val name: String,
    val detailName: String,
    val detailDesc: String,
    val startAggregatedAt: Date?,
    val endAggregatedAt: Date?,
    val aggregateDesc: String,
    val uiType: String?,
    val bgBannerColorHex: String?,
    val colorType: String?,
    val categories: List<CategoryEntity>,
    val awardImages: List<AwardImageEntity>,
    val children: List<AwardEntity>,
    val oneLinkUrl: String?) {

    data class CategoryEntity(
        val id: Int,
        val name: String,
        val depth: Int,
        val children: List<CategoryEntity>,
        val categoryFullName: String,
    )

}
