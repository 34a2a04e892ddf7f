/*
 * Builds a scrolling preview screen that shows HDSTabGroup in each combination of priority, fixed
 * or scrollable type, and divider on or off, grouped under sticky headers. TabScreen assembles the
 * sections from two tab lists, and Header draws each section title. TabGroup pairs a caption with
 * one HDSTabGroup that keeps its own remembered selection, so clicking a tab changes only that
 * group's selected index.
 */
package kr.co.valrazo.designsystem.simulator.component.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.headerBackgroundColor
import colors.headerTextColor
import colors.screenBackgroundColor
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The ExperimentalFoundationApi opt-in is required for stickyHeader inside the LazyColumn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabScreen(modifier: Modifier) {
    // Four tabs share the same title. The second and fourth carry a label, the third an empty one,
    // and the first passes no label argument, so the previews mix these cases.
    val fixedTabs = listOf(
        TabItem("Item"),
        TabItem("Item", label = "강조문구대여섯"),
        TabItem("Item", label = ""),
        TabItem("Item", label = "강조문구대여섯"),
    )
    // Joining the list to itself gives eight tabs, enough to exercise scrolling; titles and labels
    // repeat in the same order.
    val scrollableTabs = fixedTabs + fixedTabs

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackgroundColor),
    ) {
        // Each section shows tab groups holding from 2 up to all of its tabs.
        stickyHeader { Header("Default") }
        // These seven groups (counts 2 to 8) pass no guideText, so their captions are empty.
        // Otherwise they match the Primary / Scrollable section, which labels each group with its
        // count.
        for (count in 2..scrollableTabs.size) {
            item {
                TabGroup(
                    tabs = scrollableTabs.take(count),
                    priority = TabPriority.PRIMARY,
                    type = TabType.SCROLLABLE,
                    showDivider = true,
                )
            }
        }
        stickyHeader { Header("Primary / Scrollable") }
        for (count in 2..scrollableTabs.size) {
            item {
                TabGroup("$count", scrollableTabs.take(count), TabPriority.PRIMARY, TabType.SCROLLABLE, true)
            }
        }
        stickyHeader { Header("Primary / Scrollable / Divider off") }
        for (count in 2..scrollableTabs.size) {
            item {
                TabGroup("$count", scrollableTabs.take(count), TabPriority.PRIMARY, TabType.SCROLLABLE, false)
            }
        }
        stickyHeader { Header("Primary / Fixed") }
        // Fixed sections go only up to the four base tabs, which gives three groups with counts 2,
        // 3 and 4.
        for (count in 2..fixedTabs.size) {
            item {
                TabGroup("$count", fixedTabs.take(count), TabPriority.PRIMARY, TabType.FIXED, true)
            }
        }
        stickyHeader { Header("Primary / Fixed / Divider off") }
        for (count in 2..fixedTabs.size) {
            item {
                TabGroup("$count", fixedTabs.take(count), TabPriority.PRIMARY, TabType.FIXED, false)
            }
        }
        stickyHeader { Header("Secondary / Scrollable") }
        for (count in 2..scrollableTabs.size) {
            item {
                TabGroup("$count", scrollableTabs.take(count), TabPriority.SECONDARY, TabType.SCROLLABLE, true)
            }
        }
        stickyHeader { Header("Secondary / Scrollable / Divider off") }
        for (count in 2..scrollableTabs.size) {
            item {
                TabGroup("$count", scrollableTabs.take(count), TabPriority.SECONDARY, TabType.SCROLLABLE, false)
            }
        }
        stickyHeader { Header("Secondary / Fixed") }
        for (count in 2..fixedTabs.size) {
            item {
                TabGroup("$count", fixedTabs.take(count), TabPriority.SECONDARY, TabType.FIXED, true)
            }
        }
        stickyHeader { Header("Secondary / Fixed / Divider off") }
        for (count in 2..fixedTabs.size) {
            item {
                TabGroup("$count", fixedTabs.take(count), TabPriority.SECONDARY, TabType.FIXED, false)
            }
        }
        // Each group here shows a whole list at once, and its caption names the priority or the
        // divider setting instead of a count.
        stickyHeader { Header("All tabs") }
        item { TabGroup("Primary", scrollableTabs, TabPriority.PRIMARY, TabType.SCROLLABLE, true) }
        item { TabGroup("Secondary", scrollableTabs, TabPriority.SECONDARY, TabType.SCROLLABLE, true) }
        item { TabGroup("Primary", fixedTabs, TabPriority.PRIMARY, TabType.FIXED, true) }
        item { TabGroup("Secondary", fixedTabs, TabPriority.SECONDARY, TabType.FIXED, true) }
        item { TabGroup("Divider off", scrollableTabs, TabPriority.PRIMARY, TabType.SCROLLABLE, false) }
    }
}

/**
 * Full width, so the header background spans the whole row while it sticks to the top of the list.
 */
@Composable
private fun Header(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(headerBackgroundColor)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        style = TypographyTokens.bodyStrong().toTextStyle(headerTextColor),
    )
}

/**
 * guideText defaults to an empty string, so callers that omit it still get the caption Text, with
 * nothing in it.
 */
@Composable
private fun TabGroup(
    guideText: String = "",
    tabs: List<TabItem>,
    priority: TabPriority,
    type: TabType,
    showDivider: Boolean,
) {
    Column(modifier = Modifier.padding(vertical = 4.dp)) {
        Text(
            text = "$guideText",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            style = TypographyTokens.captionMedium().toTextStyle(),
        )
        // Selection starts at index 0 and is remembered separately for each group. Because it
        // lives inside a lazy item, it is lost when the item leaves composition after scrolling
        // off screen, and it then resets to 0.
        var selectedTab by remember { mutableStateOf(0) }
        // The value passed to onTabClicked is stored in selectedTab, which recomposes this group
        // with the new selectedTabIndex, so the highlighted tab comes from this state.
        HDSTabGroup(
            tabs = tabs,
            selectedTabIndex = selectedTab,
            priority = priority,
            type = type,
            modifier = Modifier.padding(top = 4.dp),
            showDivider = showDivider,
            onTabClicked = { selectedTab = it },
        )
    }
}
