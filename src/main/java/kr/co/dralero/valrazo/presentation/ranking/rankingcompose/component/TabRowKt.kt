/*
 * Draws a horizontally scrollable row of text tabs with an underline that matches the text width
 * of the selected tab. Each tab reports its laid-out text width in pixels, which is converted to
 * Dp and stored per index in a state list that the indicator lambda reads for the selected index.
 * CustomScrollableTabRow wraps a Surface around a scrolling SubcomposeLayout and hands layout to
 * ScrollableTabRowMeasurePolicy, sharing one scroll state with a TabScrollController.
 * tabWrapIndicatorOffset animates the indicator's width and left offset, so the underline slides
 * and resizes when the selection changes.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.ColorRes

internal val IndicatorAnimationSpec: AnimationSpec<Dp> = tween(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

@Composable
fun CategoryTabRowView(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    tabs: List<String> = listOf("건성", "지성", "중성", "복합성", "민감성","건성", "지성", "중성", "복합성", "민감성"),
    onTabClick: (index: Int) -> Unit = {},
) {
    // The density is captured here so the width callbacks can convert pixels to Dp, and it is a
    // key of their remember so they are rebuilt if it changes.
    val density = LocalDensity.current
    // Holds one 0.dp entry per tab, growing when the tabs list grows;
    // CategoryTabView overwrites each entry once it reports its width.
    val tabWidths = remember {
        val tabCount = tabs.size
        mutableStateListOf<Dp>().apply {
            repeat(tabCount) {
                add(0.dp)
            }
        }
    }
    // The remember block runs only once, so a tabs list that grows later is padded here to keep
    // tabWidths[i] and tabWidths[selectedIndex] in range; the list never shrinks.
    while (tabWidths.size < tabs.size) {
        tabWidths.add(0.dp)
    }
    CustomScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = Color.Unspecified,
        contentColor = Color.Unspecified,
        sidePadding = 20.dp,
        edgePadding = 24.dp,
        indicator = { tabPositions ->
            if (selectedIndex >= 0 && selectedIndex < tabPositions.size) {
                // Before a tab reports its width the entry is 0.dp, so the indicator starts as a
                // zero-width point at the tab's centre and animates outward once the real width
                // arrives.
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabWrapIndicatorOffset(tabPositions[selectedIndex], width = tabWidths[selectedIndex]),
                    height = 2.dp,
                    color = colorResource(id = ColorRes.black)
                )
            }
        },
        tabs = {
            tabs.forEachIndexed { i, text ->
                val onCategoryTabViewWidth = remember(i, density) {
                    { width: Int -> tabWidths[i] = with(density) { width.toDp() } }
                }
                // Keyed on onTabClick and i so each tab keeps the same click lambda across
                // recompositions unless the handler or its position changes.
                val onTabClickCallback = remember(onTabClick, i) {
                    { onTabClick(i) }
                }
                // onTextLayout gives the text size in pixels; for example, 96 px at density 2 is
                // stored as 48.dp for this tab's index.
                CategoryTabView(
                    selected = selectedIndex == i,
                    title = text,
                    onTextLayout = { onCategoryTabViewWidth(it.size.width) },
                    onClick = onTabClickCallback
                )
            }
        }
    )
}

/**
 * Hosts the tabs in a Surface and lets a SubcomposeLayout with horizontal scrolling measure the
 * tabs, divider and indicator through the measure policy.
 */
@Composable
private fun CustomScrollableTabRow(
    // The currently selected tab.
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    sidePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    edgePadding: Dp = TabRowDefaults.ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit =
        @Composable { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.tabWrapIndicatorOffset(tabPositions[selectedTabIndex])
            )
        },
    divider: @Composable () -> Unit =
        @Composable {
            TabRowDefaults.Divider()
        },
    // The tabs inside this ScrollableTabRow. Typically, this would be TabItems
    tabs: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        // The controller is given the same scrollState that horizontalScroll uses below, and it is
        // recreated only if that state or the coroutine scope changes.
        val scrollableTabData = remember(scrollState, coroutineScope) {
            TabScrollController(scrollState, coroutineScope)
        }

        Box(
            Modifier
                .fillMaxWidth()
        ) {
            // The policy is rebuilt on every recomposition, so it always sees the current
            // selectedTabIndex, paddings and slot lambdas.
            val scrollableTabRowMeasurePolicy = ScrollableTabRowMeasurePolicy(
                edgePadding,
                sidePadding,
                tabs,
                divider,
                scrollableTabData,
                selectedTabIndex,
                indicator
            )
            // wrapContentWidth lets the tab content be wider than the Box so horizontalScroll can
            // scroll it, and selectableGroup groups the tabs as one selectable set for
            // accessibility.
            SubcomposeLayout(
                modifier =
                Modifier
                    .wrapContentWidth()
                    .horizontalScroll(scrollState)
                    .selectableGroup(),
                measurePolicy = scrollableTabRowMeasurePolicy
            )
        }
    }
}

/**
 * Places the tab indicator under [currentTabPosition], animating its offset and width.
 * Unless [width] is unspecified, the indicator is centered in the tab with that width.
 */
fun Modifier.tabWrapIndicatorOffset(
    currentTabPosition: TabPosition,
    width: Dp = Dp.Unspecified
): Modifier = composed(
    debugInspectorInfo {
        // Shown in the layout inspector as this modifier's name, with the tab position as its
        // value.
        name = "tabWrapIndicatorOffset"
        value = currentTabPosition
    }
) {
    // With no width given, the indicator spans the whole tab; otherwise it uses the given width.
    val indicatorWidth by animateDpAsState(
                        if (width == Dp.Unspecified) currentTabPosition.width
                        else width,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing))

    // A centred offset is the tab midpoint minus half the width: left 100, right 180 and width 40
    // give (100 + 180 - 40) / 2 = 120, so the indicator covers 120 to 160 around the midpoint 140.
    val indicatorOffset by animateDpAsState(
                        if (width == Dp.Unspecified) currentTabPosition.left
                        else (currentTabPosition.left + currentTabPosition.right - width) / 2,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing))

    // The indicator fills the row's width and then wraps to its own size at the start edge, so the
    // offset is measured from the row's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.CenterStart)
        .offset(x = indicatorOffset)
        .width(indicatorWidth)
}
