/*
 * Draws a full-width, 100dp-tall pager preview page labelled "Page n" on ColorPalette's page
 * background.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import theme.ColorPalette

/**
 * The receiver is the accompanist PagerScope, and page is printed exactly as given.
 */
@Composable
fun PagerScope.PreviewPageLabel1(page: Int) {
    // Background comes before padding, so the colour fills all 100dp while the text sits 16dp
    // inside, leaving it 68dp of height.
    Text(
        text = "Page $page",
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(ColorPalette.pageBackgroundColor())
            .padding(16.dp),
        color = ColorPalette.pageTextColor(),
    )
}
