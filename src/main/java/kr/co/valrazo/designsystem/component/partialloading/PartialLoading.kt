/*
 * Shows an endlessly looping Lottie loading animation inside a square with a loading background,
 * sized by the caller. The preview stacks it at several sizes, each under a label naming that
 * size.
 */
package kr.co.valrazo.designsystem.component.partialloading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.component.textfield.HDSTextInputLabel

import color.Palette

@Composable
fun HDSPartialLoading(
    size: Dp = 48.dp,
    modifier: Modifier = Modifier,
) {
    // The composition result is remembered across recompositions, and its value is null until the
    // raw resource has loaded, so at first only the background square is drawn.
    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loading_count48))

    // The background is chained after size, so it fills exactly the size-by-size square that the
    // animation is drawn into.
    val boxModifier = modifier
        .size(size)
        .background(Palette.loadingBackground)

    // IterateForever keeps the animation looping for as long as it stays in composition, and Crop
    // scales it uniformly until it covers the whole square, clipping any overflow.
    LottieAnimation(
        composition = composition.value,
        modifier = boxModifier,
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
fun PreviewHDSPartialLoading() {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Palette.previewBackground)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each label shows the size passed to the call below it; the 48.dp entry relies on the
        // default size.
        HDSTextInputLabel("48.dp")
        HDSPartialLoading()
        // The 8.dp spacers keep neighbouring squares from touching so each size can be seen on its
        // own.
        Spacer(modifier = Modifier.size(8.dp))
        HDSTextInputLabel("52.dp")
        HDSPartialLoading(52.dp)
        Spacer(modifier = Modifier.size(8.dp))
        HDSTextInputLabel("64.dp")
        HDSPartialLoading(64.dp)
        Spacer(modifier = Modifier.size(8.dp))
        HDSTextInputLabel("84.dp")
        HDSPartialLoading(84.dp)
        Spacer(modifier = Modifier.size(8.dp))
        HDSTextInputLabel("128.dp")
        HDSPartialLoading(128.dp)
    }
}
