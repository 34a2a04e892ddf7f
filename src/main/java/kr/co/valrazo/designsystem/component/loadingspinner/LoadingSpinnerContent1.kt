/*
 * Builds a composable lambda that fills the space it is given and centres a 48 dp rounded tile on
 * it. The tile plays the LoadingResIds raw-resource animation on repeat over the design system's
 * spinner background colour. Callers invoke content inside their own composition, and the object
 * holds no state.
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

internal object LoadingSpinnerContent1 {
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The composition loads asynchronously and is remembered across recompositions, so the
            // first frames show only the background tile until loading finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(LoadingResIds.valrazo_loading))
            // The background uses the same 8 dp rounded shape, and the clip placed after it keeps
            // the frames inside those corners; Fit scales each frame to lie wholly within the 48
            // dp size.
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
