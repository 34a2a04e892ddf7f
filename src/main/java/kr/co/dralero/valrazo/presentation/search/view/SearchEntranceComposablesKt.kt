/*
 * Builds the search entrance top bar: a back icon, a pill-shaped segmented toggle, and a spacer of
 * the same size as the icon. The toggle labels are first laid out once through
 * MeasuredContentLayout, and that measured pixel size is converted to dp to fix the width and
 * height of an HDSTabRow. The tab row then draws the same labels again as clickable tabs. An
 * indicator box behind the labels slides and resizes between tab positions through an animated
 * modifier. Selection is not stored here: callers pass selectedToggleIndex in and get taps back
 * through onToggleChange.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import colors.FillColors
import colors.SurfaceColor
import app.ui.palette.TextColors
import colors.ToggleBackgroundColor
import kr.co.dralero.valrazo.presentation.view.compose.MeasureOrientation
import kr.co.dralero.valrazo.presentation.view.compose.MeasuredContentLayout
import kr.co.valrazo.designsystem.component.tab.HDSTabRow
import kr.co.valrazo.designsystem.component.tab.TabPosition
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarHeight
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The highlight only moves when the caller feeds the index from onToggleChange back in as
 * selectedToggleIndex.
 */
@Composable
fun SearchEntranceTopBar(
    toggles: List<String>,
    selectedToggleIndex: Int,
    onToggleChange: (index: Int) -> Unit,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(HDSTopBarHeight)
            .background(SurfaceColor)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Size comes before clickable and padding after it, so the whole 44dp square takes taps
        // while the icon draws in the inner 24dp.
        Image(
            painter = HdsIcon.GeneralIcon.Left.painterResource(),
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .clickable { onBackClick() }
                .padding(10.dp)
        )

        // toggle
        TopBarToggle(
            toggles = toggles,
            selectedToggleIndex = selectedToggleIndex,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            onToggleChange = onToggleChange
        )

        // Same 44dp as the back icon, so the weighted toggle sits centered in the bar.
        Spacer(
            modifier = Modifier
                .size(44.dp)
        )
    }
}

/**
 * Keeps the tab row at the natural width of its labels instead of stretching it across the
 * weighted slot.
 */
@Composable
private fun TopBarToggle(
    toggles: List<String>,
    selectedToggleIndex: Int,
    modifier: Modifier = Modifier,
    onToggleChange: (index: Int) -> Unit,
) {
    MeasuredContentLayout(
        modifier.wrapContentSize(),
        MeasureOrientation.Horizontal,
        {
            // This copy of the labels exists only to be measured, so its onClick does nothing.
            Toggle(
                toggles,
                selectedToggleIndex = selectedToggleIndex,
                onClick = {}
            )
        },
    ) { size, _ ->
        val width = with(LocalDensity.current) { size.width.toDp() }
        // The measured size is in pixels, so both dimensions go through the current density before
        // they are used as Modifier sizes.
        val height = with(LocalDensity.current) { size.height.toDp() }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The row gets exactly the measured label size and a pill background, since
            // RoundedCornerShape(50) means 50 percent corners. The indicator lambda indexes
            // tabPositions with selectedToggleIndex, so that index must lie within the list it
            // receives.
            HDSTabRow(
                selectedToggleIndex,
                Modifier
                    .width(width)
                    .height(height)
                    .background(ToggleBackgroundColor, RoundedCornerShape(50)),
                Color.Transparent,
                Color.Transparent,
                0.dp,
                { tabPositions ->
                    Box(
                        modifier = Modifier
                            .toggleIndicatorOffset(tabPositions[selectedToggleIndex])
                            .fillMaxHeight()
                            .background(FillColors.indicator, RoundedCornerShape(50))
                            .zIndex(1f)
                    )
                },
                {},
            ) {
                // The same labels again, this time wired to onToggleChange.
                Toggle(toggles, selectedToggleIndex, onToggleChange)
            }
        }
    }
}

@Composable
private fun Toggle(
    toggles: List<String>,
    selectedToggleIndex: Int,
    onClick: (index: Int) -> Unit,
) {
    // Labels are emitted in list order, so each index passed to onClick is that entry's position
    // in toggles. The selected label uses SurfaceColor to stand out on the indicator fill, and the
    // others use the secondary text color.
    toggles.forEachIndexed { index, item ->
        Text(
            text = item,
            modifier = Modifier
                // drawn above the toggle indicator
                .zIndex(2f)
                .wrapContentSize()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clickable { onClick(index) },
            style = TypographyTokens.body.toTextStyle(
                if (selectedToggleIndex == index)
                    SurfaceColor
                else
                    TextColors.secondary
            )
        )
    }
}

/**
 * Width and left edge animate separately, each linearly over 200ms, toward the target tab. For
 * example, moving from a tab at left 0dp and width 60dp to one at left 60dp and width 80dp gives
 * an offset of 30dp and a width of 70dp after 100ms. fillMaxWidth followed by
 * wrapContentSize(BottomStart) pins the box to the start edge, so the x offset counts from the
 * row's left.
 */
@Stable
private fun Modifier.toggleIndicatorOffset(
    currentTabPosition: TabPosition
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Name and current tab position shown for this modifier in inspection tooling.
        name = "toggleIndicatorOffset"
        value = currentTabPosition
    },
    factory = {
        val currentTabWidth by animateDpAsState(
            targetValue = currentTabPosition.width,
            animationSpec = tween(
                durationMillis = 200,
                easing = LinearEasing
            )
        )
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(
                durationMillis = 200,
                easing = LinearEasing
            )
        )
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
)
