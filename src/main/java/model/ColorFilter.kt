package model

import app.makeup.entity.MakeupCategoryEntity

/**
 * One category chip of the personal-colour ranking (for the selected skin tone). key is the
 * category code (a previous selection is kept by it), id the category id, categoryId the ranking
 * theme whose products the ranking shows, rankingId the ranking the detail screen opens.
 */
data class ColorFilter(
    val key: String,
    val id: Int,
    val name: String,
    val categoryId: Int,
    val rankingId: Int,
    val selected: Boolean = false,
) {
    companion object {
        /** One unselected chip per category, in the given order. */
        fun fromList(list: List<MakeupCategoryEntity>): List<ColorFilter> =
            list.map {
                ColorFilter(
                    key = it.code,
                    id = it.id,
                    name = it.name,
                    categoryId = it.themeId,
                    rankingId = it.rankingId,
                )
            }
    }
}
