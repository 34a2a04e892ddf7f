/*
 * Renders design-system tab strips with Jetpack Compose, where each tab pairs a small highlight
 * label with its text and an optional dot badge, and both react to taps without a ripple. The
 * priority-based HDSTabGroup clears the label and badge on non-primary tabs and takes the size,
 * unselected text color and indicator visibility from the priority. It then hands everything to
 * the general HDSTabGroup. That overload draws an optional thin divider behind either a scrollable
 * highlight row or a fixed Material TabRow, and reports taps as list indexes through onTabClicked.
 */
package kr.co.valrazo.designsystem.component.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.BackgroundDefault
import color.IndicatorColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.tab.HighlightTabRowDefaults.tabIndicatorOffset
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Stacks the highlight label and the tab text centered in one Box of the size's height, and both
 * layers call the same onTabClicked. The label is shown as given, since only the priority overload
 * of HDSTabGroup clears it.
 */
@Composable
fun HDSTab(
    tab: TabItem,
    selected: Boolean,
    size: TabSize,
    modifier: Modifier = Modifier,
    onTabClicked: () -> Unit = {},
) {
    Box(
        modifier = modifier.height(size.height),
        contentAlignment = Alignment.Center
    ) {
        HDSTabHighlight(
            tab = tab,
            size = size,
            onTabClicked = onTabClicked
        )
        // Both text colors are TextColors.primary here, so selection changes only the typography
        // token, not the color.
        HDSTabText(
            tab = tab,
            selected = selected,
            selectedTextColor = TextColors.primary,
            unselectedTextColor = TextColors.primary,
            size = size,
            onTabClicked = onTabClicked,
        )
    }
}

/**
 * Maps a TabPriority onto the general overload. For example, a non-primary priority turns a tab
 * with a label and showBadge true into one with a cleared label and no badge, and draws unselected
 * text in TextColors.secondary.
 */
@Composable
fun HDSTabGroup(
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    priority: TabPriority,
    type: TabType,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BackgroundDefault,
    showDivider: Boolean = true,
    onTabClicked: (Int) -> Unit = {},
) {
    // Only primary tabs keep their highlight label and badge.
    val cleanTabs = tabs.map {
        if (priority != TabPriority.PRIMARY) {
            it.copy(
                label = "",
                showBadge = false
            )
        } else {
            it
        }
    }

    // selectedTextColor is not passed, so selected text keeps the general overload's default of
    // TextColors.primary for every priority.
    HDSTabGroup(
        tabs = cleanTabs,
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        type = type,
        size = priority.size,
        backgroundColor = backgroundColor,
        unselectedTextColor = if (priority == TabPriority.PRIMARY) TextColors.primary else TextColors.secondary,
        showIndicator = priority.showIndicator,
        showDivider = showDivider,
        onTabClicked = onTabClicked,
    )
}

/**
 * Sizes the row to the full width and the TabSize height over backgroundColor, then picks the
 * scrollable or fixed row from type.
 */
@Composable
fun HDSTabGroup(
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    type: TabType = TabType.SCROLLABLE,
    size: TabSize = TabSize.L,
    backgroundColor: Color = BackgroundDefault,
    selectedTextColor: Color = TextColors.primary,
    unselectedTextColor: Color = TextColors.primary,
    showIndicator: Boolean = true,
    showDivider: Boolean = true,
    onTabClicked: (Int) -> Unit = {},
) {
    // Box children paint in order, so the divider is drawn first and sits at the bottom edge
    // (BottomStart) under the row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(size.height)
            .background(backgroundColor),
        contentAlignment = Alignment.BottomStart
    ) {
        // The rows below pass divider = {} and a transparent background, so this thin horizontal
        // line is the only divider and shows through them.
        if (showDivider) {
            HDSDivider(
                type = LineWeight.THIN,
                direction = Orientation.HORIZONTAL
            )
        }

        // When showIndicator is false the indicator is still composed, but with 0 dp height it
        // draws nothing.
        val indicatorHeight = (if (showIndicator) 2 else 0).dp

        // Every TabType other than SCROLLABLE falls through to the fixed Material TabRow.
        if (type == TabType.SCROLLABLE) {
            // Takes the highlight labels and the tab texts as two separate slots, each built by
            // iterating the same tabs list, with 20 dp edge padding and tabs at least 24 dp wide.
            HighlightScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth().height(size.height),
                backgroundColor = Color.Transparent,
                edgePadding = 20.dp,
                minTabWidth = 24.dp,
                indicator = { tabPositions ->
                    if (selectedTabIndex >= 0 && selectedTabIndex < tabPositions.size) {
                        // Guarded by the range check above, so an index of -1, or 3 with three
                        // tabs, shows no indicator instead of reading past tabPositions.
                        HighlightTabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                            height = indicatorHeight,
                            color = IndicatorColors.selected,
                        )
                    }
                },
                divider = {},
                highlightTabs = {
                    HighlightTabs(
                        tabs = tabs,
                        size = size,
                        onTabClicked = onTabClicked
                    )
                },
                tabs = {
                    Tabs(
                        tabs = tabs,
                        selectedTabIndex = selectedTabIndex,
                        selectedTextColor = selectedTextColor,
                        unselectedTextColor = unselectedTextColor,
                        size = size,
                        onTabClicked = onTabClicked
                    )
                },
            )
        } else {
            // Only the texts are passed here and HighlightTabs is never called, so the fixed type
            // shows no highlight labels even for primary tabs.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth().height(size.height),
                backgroundColor = Color.Transparent,
                indicator = { positions ->
                    if (selectedTabIndex >= 0 && selectedTabIndex < positions.size) {
                        // Same range guard as the scrollable branch, and the indicator uses
                        // Material's TabRowDefaults.
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(positions[selectedTabIndex]),
                            height = indicatorHeight,
                            color = IndicatorColors.selected
                        )
                    }
                },
                divider = {}
            ) {
                Tabs(
                    tabs = tabs,
                    selectedTabIndex = selectedTabIndex,
                    selectedTextColor = selectedTextColor,
                    unselectedTextColor = unselectedTextColor,
                    size = size,
                    onTabClicked = onTabClicked
                )
            }
        }
    }
}

/**
 * Draws the label near the top center of a box that is as tall as the tab, and the whole box, not
 * just the text, takes the tap.
 */
@Composable
private fun HDSTabHighlight(
    tab: TabItem,
    size: TabSize,
    modifier: Modifier = Modifier,
    onTabClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .wrapContentWidth()
            .height(size.height)
            .noRippleClickable {
                onTabClicked.invoke()
            },
    ) {
        // The negative y offset lifts the label 3 dp above its top-center position.
        Text(
            text = tab.label,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter)
                .offset(y = (-3).dp),
            style = TypographyTokens.highlight.toTextStyle(
                TextColors.highlight
            )
        )
    }
}

/**
 * The outer Row centers its content vertically within the tab height and takes the tap. The inner
 * Row keeps the text and the badge packed together at its top start.
 */
@Composable
private fun HDSTabText(
    tab: TabItem,
    selected: Boolean,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    size: TabSize,
    modifier: Modifier = Modifier,
    onTabClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(size.height)
            .noRippleClickable {
                onTabClicked.invoke()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.wrapContentSize(Alignment.TopStart)
        ) {
            // Selection changes both the typography token and the color argument, so callers can
            // style the two states apart only through these two colors.
            val textStyle = if (selected) {
                TypographyTokens.selected.toTextStyle(selectedTextColor)
            } else {
                TypographyTokens.unselected.toTextStyle(unselectedTextColor)
            }

            Text(
                modifier = Modifier.wrapContentSize(),
                text = tab.text,
                style = textStyle,
            )

            // This dot badge is drawn only when showBadge is set, and the priority overload forces
            // it off for non-primary tabs.
            if (tab.showBadge) {
                HDSBadge(
                    type = BadgeShape.DOT,
                    size = BadgeSize.XS,
                    color = BadgeColor.DEEP_RED,
                    modifier = Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}

/**
 * Emits one highlight per tab in list order, and each click lambda captures its own index, so
 * tapping the third label reports 2.
 */
@Composable
private fun HighlightTabs(
    tabs: List<TabItem>,
    size: TabSize,
    onTabClicked: (Int) -> Unit,
) {
    tabs.forEachIndexed { index, tab ->
        HDSTabHighlight(
            tab = tab,
            size = size,
            onTabClicked = { onTabClicked(index) }
        )
    }
}

@Composable
private fun Tabs(
    tabs: List<TabItem>,
    selectedTabIndex: Int,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    size: TabSize,
    onTabClicked: (Int) -> Unit,
) {
    // A tab is marked selected only when its index equals selectedTabIndex, so an out-of-range
    // index leaves every tab unselected.
    tabs.forEachIndexed { index, tab ->
        HDSTabText(
            tab = tab,
            selected = selectedTabIndex == index,
            selectedTextColor = selectedTextColor,
            unselectedTextColor = unselectedTextColor,
            size = size,
            onTabClicked = { onTabClicked(index) }
        )
    }
}
