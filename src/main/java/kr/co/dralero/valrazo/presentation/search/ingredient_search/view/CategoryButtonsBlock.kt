/*
 * Lays out a reset button and an apply button side by side inside a BoxWithConstraints, sizing
 * both from the box's maximum width in pixels. Both buttons work on the shared
 * innerSelectedCategory state. Reset clears it to null. Apply passes its current value to
 * sendCategoryChange and then to onCategoryChange, and then hides the bottom sheet. The apply
 * label is built from the current value of count.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.res.StringRes
import app.search.SearchResultCategory

// 초기화 버튼과 적용 버튼을 나란히 배치하는 버튼 영역
private class CategoryButtonsBlock(
    private val innerSelectedCategory: MutableState<SearchResultCategory?>,
    private val count: State<Int>,
    private val sendCategoryChange: (SearchResultCategory?) -> Unit,
    private val onCategoryChange: (SearchResultCategory?) -> Unit,
    private val sheetState: BottomSheetState
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        val gap = 8.dp
        val minThird = 102.dp
        val density = LocalDensity.current
        // The width is in pixels and has one 8dp gap taken off, so the two button widths plus the
        // gap fill the box.
        val availableWidth = boxScope.constraints.maxWidth - with(density) { gap.toPx() }
        // 초기화 버튼은 남은 폭의 1/3.2, 최소 102dp
        val targetThird = (availableWidth / 3.2f * 1f).coerceAtLeast(with(density) { minThird.toPx() })
        val thirdWidth = with(density) { targetThird.toDp() }
        // The apply button takes whatever pixels remain, so it shrinks when the reset button's
        // minimum width applies.
        val restWidth = with(density) { (availableWidth - targetThird).toDp() }

        HDSLineButton(
            icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Reset),
            priority = ButtonPriority.Secondary,
            size = ButtonSize.XL,
            state = LineButtonState.Enabled,
            modifier = Modifier.width(thirdWidth),
            text = stringResource(StringRes.reset),
            onClick = {
                innerSelectedCategory.value = null
            }
        )
        // The button is placed with an x offset of the reset width plus the gap, not by a row. On
        // click it sends the category first, then notifies, then hides the sheet.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = ButtonState.Enabled,
            modifier = Modifier.offset(x = thirdWidth + gap).width(restWidth),
            text = stringResource(StringRes.search_product_filter_count, count.value),
            onClick = {
                sendCategoryChange(innerSelectedCategory.value)
                onCategoryChange(innerSelectedCategory.value)
                sheetState.hide()
            }
        )
    }
}
