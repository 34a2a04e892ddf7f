/*
 * Hosts a ViewPager2 of tab pages bound to a Material TabLayout, drawing each tab's content with
 * Compose instead of the TabLayout's default views. Subclasses supply the adapter, tab strip and
 * pager, and setupViewPager wires them together once the view exists. Whenever tab data or
 * selection changes, the affected tabs are redrawn through updateTabItemUI using the adapter's tab
 * items. Selection, reselection and resume events are forwarded to subclasses or to the page
 * fragments.
 */
package kr.co.dralero.valrazo.presentation.common.view

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.delay
import app.ui.palette.TextColors
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.res.DebugFlags
import app.typography.TypographyTokens
import app.typography.toTextStyle
import base.LoggingFragment
import kr.co.dralero.valrazo.presentation.common.adapter.TabFragmentAdapter
import kr.co.dralero.valrazo.presentation.fragment.TaskManageFragment
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.util.selectedSemantics
import kr.co.dralero.valrazo.presentation.view.compose.text.WaveText
import kr.co.dralero.valrazo.presentation.view.compose.text.rememberWaveTextState
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.tab.HDSTab
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabSize

abstract class BaseTabFragment : LoggingFragment() {
    abstract val tabAdapter: TabFragmentAdapter
    abstract val tabLayout: com.google.android.material.tabs.TabLayout
    abstract val viewPager: androidx.viewpager2.widget.ViewPager2

    /**
     * Called only for selections made while this fragment is resumed; selections before that only
     * update the tab's look.
     */
    abstract fun onTabPositionSelected(selectedPosition: Int)

    /**
     * Read through isTabsInitialized; while false, onViewCreated runs setupViewPager.
     */
    protected var tabsInitialized = false

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (!isResumed) return
        }
    }
    
    /**
     * Returns null while this fragment is not visible or when position is at or past the adapter's
     * item count, so callers must handle a missing page.
     */
    protected fun getFragmentAt(position: Int): Fragment? {
        if (!isVisible) return null
        if (position >= tabAdapter.itemCount) return null
        return tabAdapter.getFragment(position)
    }
    
    /**
     * Open so subclasses can decide whether onViewCreated skips setupViewPager.
     */
    protected open fun isTabsInitialized(): Boolean = tabsInitialized
    
    /**
     * Jumps straight to the page with no scroll animation.
     */
    protected open fun selectPage(position: Int) {
        viewPager.setCurrentItem(position, false)
    }
    
    /**
     * Pushes new tab data to the adapter, then redraws every tab so labels and badges match the
     * new list.
     */
    protected fun submitTabInfos(tabInfos: List<TabFragmentAdapter.TabItem>) {
        tabAdapter.updateTabInfos(tabInfos)
        refreshTabItems()
    }
    
    /**
     * The adapter must be set before the mediator is attached, because TabLayoutMediator requires
     * the ViewPager2 to have an adapter at attach time.
     */
    protected fun setupViewPager() {
        viewPager.adapter = tabAdapter
        viewPager.registerOnPageChangeCallback(pageChangeListener)

        // Tab contents are drawn by refreshTabItems, so the mediator configures nothing.
        TabLayoutMediator(tabLayout, viewPager, true, true) { _, _ -> }.attach()
        // Attaching the mediator creates the tabs, so they can only be given their Compose content
        // after this point.
        refreshTabItems()
    }
    
    /**
     * Walks indices up to and including tabCount; getTabAt yields null for an index with no tab,
     * and mapNotNull drops it. Each tab is drawn as selected only if it matches the TabLayout's
     * current selection.
     */
    protected fun refreshTabItems() {
        (0..tabLayout.tabCount)
            .mapNotNull { index ->
                tabLayout.getTabAt(index)?.let { tab -> 
                    tab to (index == tabLayout.selectedTabPosition)
                }
            }
            .forEach { (tab, isSelected) -> updateTabItemUI(tab, isSelected) }
    }
    
    private fun updateTabItemUI(tab: TabLayout.Tab, isSelected: Boolean) {
        // Reuses the ComposeView already set on the tab so a redraw replaces its content instead
        // of adding a new view.
        val composeView = tab.customView as ComposeView? ?: ComposeView(layoutInflater.context)
        
        // A missing tab item at this position counts as neither new nor animated.
        val isNew = tabAdapter.getTabItem(tab.position)?.isNew ?: false
        val isWaveAnimate = tabAdapter.getTabItem(tab.position)?.isWaveAnimate ?: false
        // With no tab item, an empty-text tab without a badge is drawn. The item's id becomes the
        // label, shown as the caption in the custom layout.
        val tabInfo = tabAdapter.getTabItem(tab.position)?.let { item ->
            TabItem(
                text = item.label ?: "",
                showBadge = item.hasBadge,
                label = item.id ?: ""
            )
        } ?: TabItem(text = "", showBadge = false, label = "")

        composeView.setContent {
            val tabSize = TabSize.L

            // Only tabs that are neither new nor wave-animated use the stock design-system tab;
            // any other tab gets the custom layout below.
            if (!isNew && !isWaveAnimate) {
                // Standard Tab UI
                HDSTab(
                    tab = tabInfo,
                    selected = isSelected,
                    size = tabSize,
                    modifier = Modifier
                        .testTag("base_tab_${tabInfo.text}")
                        .selectedSemantics(isSelected),
                    onTabClicked = { tabLayout.selectTab(tab) }
                )
            } else {
                // Custom tab: a caption at the top, with the wave text and optional badges centred
                // below it.
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(tabSize.height)
                        .testTag("base_tab_${tabInfo.text}")
                        .selectedSemantics(isSelected)
                        .composed {
                            // Click without ripple
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { tabLayout.selectTab(tab) }
                        }
                ) {
                    // Shifted up 3dp above the top edge of the box.
                    Text(
                        text = tabInfo.label,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.TopCenter)
                            .offset(y = (-3).dp),
                        style = TypographyTokens.tabCaption().toTextStyle(color = TextColors.captionColor())
                    )

                    Row(
                        modifier = Modifier
                            .wrapContentSize(Alignment.TopStart)
                            .align(Alignment.Center)
                    ) {
                        val waveTextState = rememberWaveTextState()

                        // Tracks the lifecycle inside the composition so the animation runs only
                        // while the screen is resumed.
                        var resumed by remember { mutableStateOf(false) }
                        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { resumed = true }
                        LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { resumed = false }

                        // Zero means the animation has not run yet; each finished cycle stores the
                        // current time, which changes an effect key and relaunches the effect.
                        var animTimeStamp by remember { mutableLongStateOf(0L) }

                        // Replays the wave animation on an unselected tab while the screen is resumed.
                        LaunchedEffect(
                            resumed,
                            isWaveAnimate,
                            isSelected,
                            animTimeStamp,
                        ) {
                            // Stops on a paused screen, a tab with no wave, the selected tab, or a
                            // test environment; a later change of any key launches the effect
                            // again.
                            if (!resumed || !isWaveAnimate || isSelected || DebugFlags.isTestEnvironment()) return@LaunchedEffect
                            // Trace: the first run waits 1000 ms, restarts the wave, waits 3000 ms
                            // and stamps the time; each relaunch then skips the 1000 ms and
                            // repeats the wave every 3000 ms until a stop condition holds.
                            if (animTimeStamp == 0L) {
                                delay(1000)
                            }
                            waveTextState.restart()
                            delay(3000)
                            animTimeStamp = System.currentTimeMillis()
                        }

                        WaveText(
                            tabInfo.text,
                            Modifier.wrapContentSize(),
                            waveTextState,
                            if (isSelected) TypographyTokens.tabActive().toTextStyle(color = TextColors.labelColor())
                            else TypographyTokens.tabInactive().toTextStyle(color = TextColors.labelColor())
                        )

                        if (tabInfo.showBadge) {
                            HDSBadge(
                                type = BadgeShape.DOT,
                                size = BadgeSize.XS,
                                color = BadgeColor.DEEP_RED,
                                modifier = Modifier.padding(start = 2.dp)
                            )
                        }

                        // 'N' Badge
                        if (isNew) {
                            // The 'N' badge sits 2dp after the dot badge when both show, or 4dp
                            // after the text when it shows alone.
                            HDSBadge(
                                type = BadgeShape.CIRCLE,
                                size = BadgeSize.S,
                                color = BadgeColor.DEEP_RED,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(start = (if (tabInfo.showBadge) 2 else 4).dp),
                                text = "N"
                            )
                        }
                    }
                }
            }
        }
        // Setting the custom view again is harmless for a reused view and needed for a newly
        // created one.
        tab.customView = composeView
    }

    /**
     * On resume, tells the current page, if it is a TaskManageFragment, that it is visible to the
     * user.
     */
    override fun onResume() {
        super.onResume()
        (getFragmentAt(viewPager.currentItem) as? TaskManageFragment)?.setVisibleToUser(true)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab setup runs only when isTabsInitialized reports false.
        if (!isTabsInitialized()) {
            setupViewPager()
        }
        
        // A tab listener is added on every onViewCreated call, whether or not setup ran.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabItemUI(it, true)
                    // The tab is redrawn as selected first, so its look updates even when the
                    // fragment is not resumed and the callback is skipped.
                    if (!this@BaseTabFragment.isResumed) return
                    onTabPositionSelected(it.position)
                }
            }
            
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabItemUI(it, false) }
            }
            
            // Tapping the tab already selected lets a page that implements MainActivityCallback
            // handle onDataReady; getFragmentAt returns null while this fragment is hidden, and
            // then nothing happens.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val fragment = getFragmentAt(it.position)
                    if (fragment is MainActivityCallback) {
                        fragment.onDataReady()
                    }
                }
            }
        })
    }

    companion object
}
