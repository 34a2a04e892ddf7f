package model

import app.makeup.entity.MakeupCategoryEntity

/**
 * One make-up category chip of the collection tab's ranking and shopping strips. id is the ranking
 * theme whose products the ranking strip loads, categoryId/code the category itself (code is what
 * the shopping strip sends and what a selection is matched by). selected is changed in place.
 */
data class SortFilter(
    val id: Int,
    val categoryId: Int,
    val code: String,
    val name: String,
    val rankingId: Int,
    var selected: Boolean = false,
) {
    companion object {
        /** One unselected chip per category, in the given order. */
        fun fromList(list: List<MakeupCategoryEntity>): List<SortFilter> =
            list.map {
                SortFilter(
                    id = it.themeId,
                    categoryId = it.id,
                    code = it.code,
                    name = it.name,
                    rankingId = it.rankingId,
                )
            }
    }
}
