/*
 * Draws a pill-shaped segmented control from a list of toggles, with an animated, shadowed
 * indicator behind the selected label. RankingToggle works out the selected index once and gives
 * it to both the TabRow indicator and Toggle, which draws one clickable label per entry. Tapping a
 * different toggle vibrates briefly and reports it through onToggleChange. The indicator only
 * moves once the caller passes the new selectedToggle back in. toggleIndicatorOffset slides and
 * resizes the indicator toward the chosen tab over 200 ms.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import token.HdsTokenProperty
import kr.co.dralero.valrazo.common.extension.vibrateIfNotSilenced
import kr.co.valrazo.designsystem.foundation.shadow.applyShadow
import app.ranking.RankingToggle
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun RankingToggle(
    toggles: List<RankingToggle>,
    selectedToggle: RankingToggle,
    modifier: Modifier = Modifier,
    onToggleChange: (RankingToggle) -> Unit = {},
) {
    // With no toggles nothing is drawn, so the TabRow never builds an indicator from an empty
    // tabPositions list.
    if (toggles.isEmpty()) return

    // Both the indicator and the label styling read this one index, so the highlight and the bold
    // label always agree.
    val selectedToggleIndex = toggles.indexOf(selectedToggle)
    // fillMaxWidth followed by wrapContentWidth centres the row at its content width inside the
    // full width. The indicator Box sits at zIndex 1, under the labels at zIndex 2, and is inset
    // 4dp from its tab.
    TabRow(
        selectedTabIndex = selectedToggleIndex,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp)
            .background(ValrazoColors.W00, RoundedCornerShape(50))
            .testTag("RankingToggle"),
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .toggleIndicatorOffset(tabPositions[selectedToggleIndex])
                    .fillMaxHeight()
                    .padding(4.dp)
                    .applyShadow(HdsTokenProperty.Shadow.CARD, 50)
                    .background(ValrazoColors.IndicatorBackground, RoundedCornerShape(50))
                    .zIndex(1f),
            )
        },
        divider = {},
    ) {
        // The context is read here in composable scope because the onClick lambda below is not
        // composable and cannot read LocalContext itself.
        val context = LocalContext.current
        Toggle(
            toggles = toggles,
            selectedToggleIndex = selectedToggleIndex,
            onClick = { toggle ->
                if (selectedToggle != toggle) {
                    // This only runs when a different toggle is tapped. Tapping the current one
                    // neither vibrates nor calls onToggleChange.
                    context.vibrateIfNotSilenced(20L)
                    onToggleChange(toggle)
                }
            },
        )
    }
}

@Composable
private fun Toggle(
    toggles: List<RankingToggle>,
    selectedToggleIndex: Int,
    onClick: (RankingToggle) -> Unit,
) {
    toggles.forEachIndexed { index, toggle: RankingToggle ->
        val isSelected = selectedToggleIndex == index
        // The selected label uses SemiBold15 in N95 and every other label uses Regular15 in N35.
        val textStyle = if (isSelected) {
            TypographyTokens.SemiBold15.toTextStyle(TextColors.N95)
        } else {
            TypographyTokens.Regular15.toTextStyle(TextColors.N35)
        }
        // The outer 4dp padding matches the indicator's 4dp inset, so the 12dp by 4dp inner
        // padding sets how far the pill extends around the text.
        Text(
            text = toggle.getLabel(LocalContext.current),
            modifier = Modifier
                .zIndex(2f)
                .padding(4.dp)
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .selectable(
                    selected = isSelected,
                    onClick = {
                        onClick(toggle)
                    }
                ),
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}

// Animates the indicator's width and horizontal position to the given tab.
private fun Modifier.toggleIndicatorOffset(
    currentTabPosition: TabPosition,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    },
) {
    // Width and left offset animate separately but with the same 200 ms spec, so they move in
    // step. For example, moving from a tab at left 0dp and width 80dp to one at left 80dp and
    // width 100dp, the indicator slides right while widening.
    val currentTabWidth by animateDpAsState(
        targetValue = currentTabPosition.width,
        animationSpec = tween(200, easing = FastOutSlowInEasing),
    )
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left,
        animationSpec = tween(200, easing = FastOutSlowInEasing),
    )
    // wrapContentSize(CenterStart) anchors the box at the row's start, so offset by the tab's left
    // edge and width set to the tab's width line it up with that tab.
    this
        .fillMaxWidth()
        .wrapContentSize(Alignment.CenterStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}
