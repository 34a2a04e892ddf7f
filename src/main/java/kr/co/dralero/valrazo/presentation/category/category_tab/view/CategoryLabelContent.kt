/*
 * Draws one placeholder bar for a list row: a full-width rounded rectangle in the placeholder
 * color, inset 20dp at each side.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.AppColors

internal object CategoryLabelContent {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Padding comes before height, so the row takes 16 + 24 + 16 = 56dp and the background
        // fills only the inner 24dp band; moving background before padding would tint the whole
        // 56dp.
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .height(24.dp)
                .background(color = AppColors.placeholderColor(), shape = RoundedCornerShape(8.dp)),
        )
    }
}
