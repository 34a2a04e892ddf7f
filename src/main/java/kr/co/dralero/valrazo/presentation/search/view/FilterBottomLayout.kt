/*
 * Draws the search filter's bottom bar as a padded row with a reset button on the left and an
 * apply button that fills the remaining width. The apply label is built from the current result
 * count, and both buttons only forward their clicks to the given callbacks.
 */
package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun FilterBottomLayout(
    searchCount: Int,
    onResetClick: () -> Unit,
    onApplyClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
    ) {
        // The reset label is a fixed literal rather than a string resource, so it is not localized
        // with the apply label.
        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.XL,
            state = LineButtonState.Enabled,
            text = "초기화",
            icon = IconChangeSetting.Left(HdsIcon.GeneralIcon.Reset),
            onClick = { onResetClick() }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1F) gives this button all width left after the reset button and the 8dp spacer,
        // and searchCount is the format argument of its label resource.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = ButtonState.Enabled,
            modifier = Modifier.weight(1F),
            text = stringResource(StringRes.search_product_filter_count, searchCount),
            onClick = { onApplyClick() }
        )
    }
}
