/*
 * A no-argument click handler bound to one unique filter, which it hands to onClickUniqueFilter.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewFiltersEntity.FilterEntity

class UniqueFilterClickAction(
    private val onClickUniqueFilter: (FilterEntity) -> Unit,
    private val filter: FilterEntity
) : () -> Unit {
    override fun invoke() {
        onClickUniqueFilter(filter)
    }
}
