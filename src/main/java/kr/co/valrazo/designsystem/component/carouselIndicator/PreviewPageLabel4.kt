/*
 * Draws an 80dp square lazy-list item labelled "Page n" on ColorPalette's alternate item
 * background.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette

/**
 * Callable only within a LazyItemScope, and page is shown unchanged.
 */
@Composable
fun LazyItemScope.PreviewPageLabel4(page: Int) {
    // Padding comes after background, so the colour covers the whole square and the text gets 48dp
    // by 48dp.
    Text(
        text = "Page $page",
        modifier = Modifier
            .size(80.dp)
            .background(ColorPalette.alternateItemBackgroundColor())
            .padding(16.dp),
        color = ColorPalette.pageTextColor()
    )
}
