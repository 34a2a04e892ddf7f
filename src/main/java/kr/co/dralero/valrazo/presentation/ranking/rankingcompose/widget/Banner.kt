/*
 * Draws a clickable, full-width banner with 8dp rounded corners and a background color, and
 * centers a fixed 280x48dp image inside it. The outer box takes the click, so taps beside the
 * image also call onRankChooseBannerClick.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import colors.AppColors

@Composable
fun RankChooseBanner(
    modifier: Modifier = Modifier,
    onRankChooseBannerClick: () -> Unit
) {

    // The caller's modifier comes before fillMaxWidth, background and clickable, so any padding
    // passed in sits outside the colored, clickable area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.bannerBackground, RoundedCornerShape(8.dp))
            .clickable(
                onClick = onRankChooseBannerClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The outer box sets no height, so the banner is as tall as this 280x48dp box unless the
        // caller's modifier sizes it.
        Box(
            modifier = Modifier
                .size(width = 280.dp, height = 48.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // FillBounds stretches the drawable to exactly 280x48dp and ignores its aspect ratio.
            // A null contentDescription leaves the image without a description for accessibility
            // services.
            Image(
                painter = painterResource(R.drawable.ranking_banner),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
