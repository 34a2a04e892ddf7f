/*
 * Supplies one fragment per product tab to a ViewPager through the hosting activity's support
 * fragment manager. setTabs replaces the list and notifies the pager, and because getItemPosition
 * reports every page as gone, the pager rebuilds its fragments from getItem.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.appcompat.app.AppCompatActivity
import app.model.ProductTab
import kr.co.dralero.valrazo.presentation.productdetail.view.goods.ProductDetailTabGoodsFragment
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ProductDetailTabReviewIngredientFragment

class ProductDetailTabAdapter(activity: AppCompatActivity) : FragmentStatePagerAdapter(activity.supportFragmentManager) {

    private var tabs: List<ProductTab> = emptyList()

    override fun getCount() = tabs.size

    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun getItem(position: Int): Fragment =
        when (tabs[position]) {
            ProductTab.GoodsTab -> ProductDetailTabGoodsFragment()
            ProductTab.ReviewTab -> ProductDetailTabReviewIngredientFragment()
            else -> ProductEmptyTabFragment()
        }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current tab list.
     */
    fun getTab(position: Int) = tabs[position]

    fun setTabs(tabs: List<ProductTab>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }
}
