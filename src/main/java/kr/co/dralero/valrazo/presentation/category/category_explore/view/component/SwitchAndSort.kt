/*
 * Renders a full-width filter bar with a purchasable-only switch at the start and the current sort
 * label at the end; every user action is sent upward as a UiIntent through dispatchIntent, and
 * neither control changes its own displayed value. The switch keeps a one-shot tooltip: a
 * non-empty tooltip string marks it pending, and the switch's first positioning callback shows it
 * and dispatches HideTooltip. The sort control turns the options into bottom-sheet items keyed by
 * list index. Tapping the label opens the sheet, and picking an item maps its index back to the
 * option, dispatches ChangeSort and hides the sheet.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.menu.Category
import app.bridge.UiIntent
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.textStyle
import app.model.layout.GridPosition
import app.model.layout.ButtonStyle
import app.model.layout.ProductSize
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.dralero.valrazo.presentation.productexplore.SortBottomSheet
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import palette.AccentColors
import color.HdsColors
import app.ui.palette.TextColors
import app.review2.Sort as SortOption

/**
 * Both children get the same category and dispatchIntent, so every intent this row emits carries
 * the category it was built for.
 */
@Composable
internal fun SwitchAndSort(
    category: Category,
    purchasable: Boolean,
    sorts: List<SortOption>,
    sort: SortOption,
    tooltip: String,
    dispatchIntent: (UiIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = HdsColors.background)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PurchasableSwitch(
            category = category,
            purchasable = purchasable,
            tooltip = tooltip,
            dispatchIntent = dispatchIntent,
            modifier = Modifier
                .padding(start = 20.dp)
                .wrapContentSize()
                .padding(vertical = 10.dp)
        )

        // The weighted spacer takes all remaining width, pushing the sort control against the end
        // padding whatever the label lengths are.
        Spacer(modifier = Modifier.weight(1f))

        Sort(
            category = category,
            sorts = sorts,
            sort = sort,
            dispatchIntent = dispatchIntent,
            modifier = Modifier
                .padding(end = 20.dp)
                .wrapContentSize()
                .padding(vertical = 12.dp)
        )
    }
}

/**
 * The checked state comes only from purchasable; toggling dispatches ChangePurchasableSwitch with
 * the new value, and the switch moves only once the caller passes back an updated purchasable.
 */
@Composable
private fun PurchasableSwitch(
    category: Category,
    purchasable: Boolean,
    tooltip: String,
    dispatchIntent: (UiIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            modifier = Modifier.wrapContentSize(),
            text = stringResource(id = StringRes.purchasable),
            style = textStyle(TypographyTokens.switchLabel, TextColors.switchLabel)
        )

        // tooltipState has no key, so it survives text changes, while needTooltipShow is keyed on
        // tooltip: changing the text from "" to "Hi" re-arms the flag to true, and an empty text
        // never arms it.
        val tooltipState = remember { TooltipState() }
        var needTooltipShow by remember(tooltip) { mutableStateOf(tooltip.isNotEmpty()) }
        // The transition follows tooltipState.visible, so the positioning callback can wait until
        // any show or hide animation has settled (isRunning false) before acting.
        val tooltipTransition = updateTransition(targetState = tooltipState.visible, label = "needTooltipShow")
        val switchColors = SwitchDefaults.colors(
            checkedThumbColor = HdsColors.background,
            checkedTrackColor = AccentColors.trackOn,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = HdsColors.background,
            uncheckedTrackColor = HdsColors.trackOff,
            uncheckedTrackAlpha = 1f
        )

        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp)
                .background(
                    switchColors.trackColor(enabled = true, checked = purchasable).value,
                    RoundedCornerShape(50)
                )
                .onGloballyPositioned {
                    // The pending tooltip is shown once, after the switch has been placed
                    if (needTooltipShow && !tooltipTransition.isRunning) {
                        // Clearing the flag before show() stops later positioning callbacks from
                        // showing the tooltip again and removes the anchor modifier on the next
                        // recomposition.
                        needTooltipShow = false
                        tooltipState.show()
                        dispatchIntent(CategoryExploreViewModel.Intent2.HideTooltip)
                    } else if (tooltipTransition.currentState && !tooltipTransition.isRunning) {
                        // Reached only while the tooltip is visible and idle and no show is
                        // pending; each such positioning callback dispatches ChangeCategory with
                        // this row's category.
                        dispatchIntent(CategoryExploreViewModel.Intent2.ChangeCategory(category))
                    }
                }
                .then(
                    if (needTooltipShow) {
                        // The anchor is attached only while the tooltip is still pending.
                        Modifier.tooltipAnchor(tooltipState)
                    } else {
                        Modifier
                    }
                )
        ) {
            Switch(
                modifier = Modifier.wrapContentSize(),
                checked = purchasable,
                onCheckedChange = {
                    dispatchIntent(
                        CategoryExploreViewModel.Intent2.ChangePurchasableSwitch(
                            category,
                            it
                        )
                    )
                },
                colors = switchColors
            )
        }

        // This shares tooltipState with the anchor, so it appears only after the positioning
        // callback has called show().
        HDSTooltip(
            tooltip,
            tooltipState,
            GridPosition.BottomLeft,
            ButtonStyle.Primary,
            ProductSize.S,
            4.dp,
            true
        )
    }
}

@Composable
private fun Sort(
    category: Category,
    sorts: List<SortOption>,
    sort: SortOption,
    dispatchIntent: (UiIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sheetState = rememberBottomSheetState()
    // Remembered with dispatchIntent and sheetState as keys and run on a tap of the row; it
    // dispatches RetryAction first and then shows the sheet.
    val sortBottomSheetOnClose = remember(dispatchIntent, sheetState) {
        {
            dispatchIntent(CategoryExploreViewModel.Intent2.RetryAction)
            sheetState.show()
        }
    }

    Row(
        modifier = modifier.clickable(onClick = sortBottomSheetOnClose),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = HdsIcon.GeneralIcon.ArrayFilter.iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(HdsColors.iconTint)
        )

        // The label always shows the name of the sort passed in, not of any option picked in the
        // sheet until the caller updates sort.
        Text(
            text = sort.name,
            style = textStyle(TypographyTokens.sortLabel, TextColors.sortLabel),
            modifier = Modifier.padding(start = 2.dp)
        )
    }

    // Each option becomes a Sort whose id is its position in sorts, so the third option gets id 2.
    // A blank tooltip gives null, and any other tooltip gets a fixed bap_sort_by title with the
    // option's text as its description.
    val listWithTooltip = sorts.mapIndexed { index, option ->
        Sort(
            id = index,
            name = option.name,
            tooltip = option.tooltip.takeIf { it.isNotBlank() }?.let {
                Sort.ToolTip(text = stringResource(id = StringRes.bap_sort_by), desc = it)
            }
        )
    }

    // sorts[item.id] depends on each id being an index assigned in listWithTooltip above; the
    // intent is dispatched before the sheet is hidden.
    val sortBottomSheetOnClickItem = { item: Sort ->
        dispatchIntent(
            CategoryExploreViewModel.Intent2.ChangeSort(
                category,
                sorts[item.id]
            )
        )
        sheetState.hide()
    }
    // The selected index is the first position in sorts equal to sort, or -1 when sort is not in
    // the list.
    SortBottomSheet(
        sheetState,
        listWithTooltip,
        sorts.indexOf(sort),
        sortBottomSheetOnClickItem
    )
}
