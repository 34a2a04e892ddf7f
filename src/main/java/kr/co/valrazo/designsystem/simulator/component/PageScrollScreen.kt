/*
 * Stacks five carousel page-indicator previews in one vertically scrolling, horizontally centred
 * column on the design system's screen background, so every variant can be viewed on a single
 * screen.
 */
package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import palette.DesignColors
import kr.co.valrazo.designsystem.component.carouselIndicator.PreviewPageScrollUnExpected
import kr.co.valrazo.designsystem.component.carouselIndicator.PreviewPageScrollWithFloat
import kr.co.valrazo.designsystem.component.carouselIndicator.PreviewPageScrollWithHorizontalPager
import kr.co.valrazo.designsystem.component.carouselIndicator.PreviewPageScrollWithLazyRow
import kr.co.valrazo.designsystem.component.carouselIndicator.PreviewPageScrollWithRow

@Composable
fun PageScrollScreen(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended rather than replaced; background sits before
    // verticalScroll so the colour fills the visible area while the content scrolls, and
    // rememberScrollState keeps the scroll offset across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DesignColors.screenBackground())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Previews appear top to bottom in call order, each separated by 16 dp.
        PreviewPageScrollWithFloat()
        PreviewPageScrollWithHorizontalPager()
        PreviewPageScrollWithRow()
        PreviewPageScrollWithLazyRow()
        PreviewPageScrollUnExpected()
    }
}
