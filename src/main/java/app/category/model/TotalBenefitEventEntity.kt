/*
 * Pairs a list of benefit events with a totalCount that is stored separately, not computed from
 * the list.
 */
package app.category.model

data class TotalBenefitEventEntity(
    val benefitEvents: List<BenefitEventEntity>,
    val totalCount: Int
)
