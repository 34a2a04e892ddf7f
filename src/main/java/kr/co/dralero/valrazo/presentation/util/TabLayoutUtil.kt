package kr.co.dralero.valrazo.presentation.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Text style of TabLayout tabs: the selected tab's label is bold, the others regular.
 */
object TabLayoutUtil {

    /**
     * Keeps the bold-selected style on [tabLayout]: tabs added later and every selection change
     * follow it.
     */
    @JvmStatic
    fun setup(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            setTabBold(tab, tab?.isSelected == true)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = setTabBold(tab, true)

            override fun onTabUnselected(tab: TabLayout.Tab?) = setTabBold(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /** Selected: bold in [color]; otherwise regular in [color]. A null tab is ignored. */
    @JvmStatic
    fun setTabSelected(tab: TabLayout.Tab?, selected: Boolean, color: Int) {
        val label = tab?.let { findLabel(it.view) } ?: return
        label.setTextColor(color)
        label.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun setTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        val label = tab?.let { findLabel(it.view) } ?: return
        label.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun findLabel(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findLabel(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
