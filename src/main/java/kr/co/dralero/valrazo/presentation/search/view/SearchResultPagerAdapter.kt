/*
 * Supplies one fragment per SearchTab to a ViewPager2, mapping each page position to its tab and
 * building that tab's fragment from the search inputs.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.fragment.app.Fragment
import app.dto3.SearchTab
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchResultPagerAdapter(
    fragment: Fragment,
    private val productId: Int,
    private val searchQuery: String,
    private val categoryId: String?,
    private val orderId: String,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = SearchTab.values().size

    override fun createFragment(position: Int): Fragment {
        return when (SearchTab.fromPosition(position)) {
            SearchTab.ALL -> TextSearchResultAllFragment.newInstance(searchQuery)
            SearchTab.SHOPPING -> TextSearchResultShoppingFragment.newInstance(searchQuery)
            // Only the product tab gets the category, order and product ids; the other tabs
            // receive just the query.
            SearchTab.PRODUCT -> TextSearchResultProductFragment.newInstance(
                searchQuery, categoryId, orderId, productId
            )
            SearchTab.REVIEW -> TextSearchResultReviewFragment.newInstance(searchQuery)
        }
    }
}
