/*
 * Supplies a lazy-list item slot that renders FoodCompareHeader with the foodcompare_tab_1 string
 * and no callback, so no impression is tracked.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.res.StringRes
import androidx.compose.ui.res.stringResource

internal val FoodCompareTabLabelContent: @Composable LazyItemScope.() -> Unit = {
    FoodCompareHeader(
        text = stringResource(
            id = StringRes.foodcompare_tab_1,
        )
    )
}
