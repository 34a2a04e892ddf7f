/*
 * Draws an 80dp square lazy-list item labelled "Page n" on ColorPalette's accent item background.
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
 * Callable only within a LazyItemScope.
 */
@Composable
fun LazyItemScope.PreviewPageLabel6(page: Int) {
    // Background before padding colours the full 80dp square, leaving the text a 48dp by 48dp
    // area.
    Text(
        text = "Page $page",
        modifier = Modifier
            .size(80.dp)
            .background(ColorPalette.accentItemBackgroundColor())
            .padding(16.dp),
        color = ColorPalette.pageTextColor(),
    )
}
