/*
 * Shows a Lottie loading animation from a raw resource that loops forever, inside a 48dp square
 * with 8dp rounded corners on a tinted background. The animation is loaded once and remembered
 * across recompositions.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.palette.ValrazoColors
import app.res.DrawableIds

@Composable
fun AddCartLoading() {
    // The delegate is null until the raw resource has been parsed, and LottieAnimation draws
    // nothing until then, so only the background shows.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(DrawableIds.valrazo_loading))

    LottieAnimation(
        composition = composition,
        modifier = Modifier
            .size(48.dp)
            .background(ValrazoColors.loadingBackground, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp)),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.FillHeight,
    )
}
