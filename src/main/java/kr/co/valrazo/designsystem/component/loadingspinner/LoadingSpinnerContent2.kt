/*
 * Supplies a composable lambda that centres a 48 dp loading tile in whatever space it fills,
 * drawing the same LoadingResIds raw-resource animation on repeat over the spinner background
 * colour. The object keeps no state, so every caller that invokes content gets an independent
 * animation.
 */
package kr.co.valrazo.designsystem.component.loadingspinner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import palette.DesignColors
import app.ui.res.LoadingResIds

internal object LoadingSpinnerContent2 {
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Loading is asynchronous and remembered per call site, and the animation stays blank
            // over the background tile until the composition is ready.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(LoadingResIds.valrazo_loading))
            // The clip follows the rounded background so the animation frames are trimmed to the
            // same 8 dp corners, while Fit keeps the whole frame visible inside the tile.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(48.dp)
                    .background(DesignColors.spinnerBackground(), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp)),
                // Loops the loading animation indefinitely
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
