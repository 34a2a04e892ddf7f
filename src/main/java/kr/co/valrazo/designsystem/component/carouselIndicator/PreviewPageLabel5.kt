/*
 * Draws a 160dp by 100dp lazy-list item labelled "Page n" on ColorPalette's wide item background.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette

/**
 * Callable only within a LazyItemScope.
 */
@Composable
fun LazyItemScope.PreviewPageLabel5(page: Int) {
    // Background precedes the 16dp padding, so the colour fills the full rectangle and the text
    // gets 128dp by 68dp.
    Text(
        text = "Page $page",
        modifier = Modifier
            .width(160.dp)
            .height(100.dp)
            .background(ColorPalette.wideItemBackgroundColor())
            .padding(16.dp),
        color = ColorPalette.pageTextColor(),
    )
}
