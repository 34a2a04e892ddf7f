/*
 * Binds one filter to a click callback, giving a no-argument list-item handler that reports that
 * filter.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewFiltersEntity.FilterEntity

class FilterListItemClickAction(
    private val onClickItem: (FilterEntity) -> Unit,
    private val item: FilterEntity
) : () -> Unit {
    override fun invoke() {
        onClickItem(item)
    }
}
