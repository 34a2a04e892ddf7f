package model

/**
 * One category chip of the makeup collection filter: rows are matched by id, and title is the
 * text shown; categoryCode is the category's code that the filter logs send.
 */
data class MakeupCategoryFilter(
    val id: Int,
    val title: String,
    val categoryCode: String
)
