package model

/**
 * One category chip of the makeup collection filter: rows are matched by id, and title is the
 * text shown.
 */
data class MakeupCategoryFilter(
    val id: Int,
    val title: String
)
