package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup

/**
 * The bottom buttons of a filter sheet: "초기화" clears the choice, the solid button applies it and
 * shows how many products the current choice finds (e.g. "1,234개 상품 보기").
 */
@Composable
fun FilterActionButtons(
    productCount: Int,
    modifier: Modifier = Modifier,
    onClickClear: () -> Unit,
    onClickOk: () -> Unit,
) {
    HDSButtonGroup(
        type = ButtonGroupOrientation.Horizontal,
        number = ButtonConfig.Two(
            solidButtonText = stringResource(R.string.filter_show_n_products, productCount.toCommaString()),
            lineButtonText = stringResource(R.string.reset),
            onSolidButtonClick = onClickOk,
            onLineButtonClick = onClickClear,
        ),
        size = ButtonSize.XL,
        modifier = modifier,
    )
}
