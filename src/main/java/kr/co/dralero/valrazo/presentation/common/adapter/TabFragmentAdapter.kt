package kr.co.dralero.valrazo.presentation.common.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter of a tab screen: one page per TabItem, each page a new instance of the
 * item's fragment class with the item's arguments.
 */
open class TabFragmentAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    data class TabItem(
        val label: String?,
        val id: String?,
        val fragmentClass: Class<out Fragment>,
        val arguments: Bundle? = null,
        val logName: String? = null,
        val hasBadge: Boolean = false,
        val isNew: Boolean = false,
        val isWaveAnimate: Boolean = false,
    )

    private val tabItems = ArrayList<TabItem>()

    override fun getItemCount(): Int = tabItems.size

    override fun createFragment(position: Int): Fragment {
        val item = tabItems[position]
        return item.fragmentClass.getDeclaredConstructor().newInstance().apply {
            arguments = item.arguments
        }
    }

    /**
     * Null for a position past the tabs.
     */
    fun getTabItem(position: Int): TabItem? = tabItems.getOrNull(position)

    /**
     * The page fragment already created for position, found by the tag FragmentStateAdapter gives
     * it ("f" + item id); null before the page has been created.
     */
    fun getFragment(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")

    fun updateTabInfos(items: List<TabItem>) {
        tabItems.clear()
        tabItems.addAll(items)
        notifyDataSetChanged()
    }
}
