package adapters

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/**
 * Binding adapters for tab layouts.
 */
object TabBindingAdapter {

    /**
     * Selects the tab at [position] of the first TabLayout found in [view] (the view itself or a
     * descendant). A position outside the tabs, or an already selected tab, changes nothing.
     */
    @JvmStatic
    fun setTabPosition(view: View, position: Int) {
        val tabLayout = findTabLayout(view) ?: return
        val tab = tabLayout.getTabAt(position) ?: return
        if (!tab.isSelected) {
            tab.select()
        }
    }

    private fun findTabLayout(view: View): TabLayout? {
        if (view is TabLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTabLayout(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
