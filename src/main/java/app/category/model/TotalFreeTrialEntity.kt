/*
 * Pairs a list of free trials with a totalCount that is stored separately, not computed from the
 * list.
 */
package app.category.model

data class TotalFreeTrialEntity(
    val freeTrialEntity: List<FreeTrialEntity>,
    val totalCount: Int
)
