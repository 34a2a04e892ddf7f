/*
 * Draws a full-width, 100dp-tall preview page labelled "Page n" for the Compose foundation pager,
 * on ColorPalette's pager page background.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette

@Composable
fun PagerScope.PreviewPageLabel2(page: Int) {
    // The colour is applied before the 16dp padding, so it spans the whole 100dp height and the
    // text gets 68dp.
    Text(
        text = "Page $page",
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(ColorPalette.pagerPageBackgroundColor())
            .padding(16.dp),
        color = ColorPalette.pageTextColor(),
    )

}
