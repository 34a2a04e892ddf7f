/*
 * Handles a tap on a product filter chip, branching on the chip's type. A UNIQUE chip is toggled
 * in or out of the view model's selected filters. The fragment's page index is then reset to zero,
 * and the sort/filter default is logged with the fragment's order id. Any other chip opens or
 * closes the filter sheet on the tab that matches its key and logs a UI click event.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.product4.FilterType
import app.product4.ProductFilterEntity
import androidx.core.os.bundleOf

class FilterChipClickAction(
    private val fragment: TextSearchResultProductFragment,
    private val filters: List<ProductFilterEntity>,
    private val selectedFilters: State<List<ProductFilterEntity>>,
    private val selectedTabIndex: MutableIntState,
    private val showSheet: MutableState<Boolean>,
) : (ProductFilterEntity) -> Unit {
    override fun invoke(p1: ProductFilterEntity) {
        onChipClick(p1)
    }

    fun onChipClick(chip: ProductFilterEntity) {
        // Membership uses whole-entity equality, so tapping a chip equal to a selected one removes
        // it rather than adding a duplicate.
        if (chip.type == FilterType.UNIQUE) {
            if (selectedFilters.value.contains(chip)) {
                fragment.searchViewModel.setSelectedFilters(
                    selectedFilters
                        .value
                        .filter { it != chip }
                )
            } else {
                fragment.searchViewModel.setSelectedFilters(
                    selectedFilters
                        .value
                        .plus(chip)
                )
            }
            // Paging restarts from index zero after every toggle of a UNIQUE chip.
            fragment.pageIndex = 0
            fragment
                .logSortOrFilterDefault(
                    fragment.orderId
                )
        } else {
            // The tab index counts only TRIGGER filters, matched by key. For filters [UNIQUE a,
            // TRIGGER b, TRIGGER c] and chip key c, the index is 1. If no TRIGGER filter has the
            // key, indexOfFirst yields -1 and that value is stored.
            val index = filters
                .filter { it.type == FilterType.TRIGGER }
                .indexOfFirst { it.key == chip.key }
            selectedTabIndex.intValue = index
            // The flag is flipped rather than set, so a second tap while the sheet is open closes
            // it.
            showSheet.value = showSheet.value.not()
            fragment.requireContext().apply {
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        Pair(
                            "ui_name",
                            if (chip.key == "selectedCategoryCode") {
                                "product_filter_btn_category"
                            } else {
                                "product_filter_btn_brand"
                            }
                        ),
                        Pair("search_contents_option", "product"),
                    )
                )
            }
        }
    }
}
