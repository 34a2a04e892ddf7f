package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel

/**
 * Tab taps of the compare screen: logs the tab and hands its position to the view model with the
 * flag off (chosen by the user, not by scrolling), so the list scrolls to that section. Tabs the
 * screen selects itself go through selectTabSilently, with this listener taken off.
 */
class CompareTabListener(private val activity: FoodCompareActivity) : TabLayout.OnTabSelectedListener {

    private val viewModel by lazy { ViewModelProvider(activity)[CompareViewModel::class.java] }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> activity.logIngredientCompareTabClick()
            else -> activity.logKeyInfoCompareTabClick()
        }
        viewModel.updatePositionAndFlag(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) {
        viewModel.updatePositionAndFlag(tab.position, false)
    }
}
