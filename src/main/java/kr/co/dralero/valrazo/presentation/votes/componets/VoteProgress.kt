/*
 * Shows a rounded vote-confirmation card whose content fades in, with the content chosen by
 * isUserType: either a looping party-popper Lottie animation with user-type text, or a delayed
 * coin image with the reward-point text. The card's fade starts after 500 ms and runs for 1200 ms,
 * then calls onAnimationEnd once. Each child animation waits one second before it plays or
 * appears, so it starts partway through the fade.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieAnimatable
import app.res.DrawableIds
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import kotlinx.coroutines.delay
import image2.ImageSize

@Composable
fun LottieAnimation() {
    // composition stays null until the raw resource has loaded, so the effect below is keyed on it
    // and runs again once it arrives.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(DrawableIds.party_popper)
    )

    val lottieAnimatable = rememberLottieAnimatable()

    // The full name calls the library composable rather than this file's function of the same
    // name, which would call itself.
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = Modifier.size(80.dp)
    )

    LaunchedEffect(composition) {
        if (composition != null) {
            // Until the one-second wait ends, the animation shows its first frame (progress 0).
            // After that it loops forever.
            delay(1000)
            lottieAnimatable.animate(composition, iterations = LottieConstants.IterateForever)
        }
    }
}

@Composable
fun PointAnimation() {
    var visible by remember { mutableStateOf(false) }

    // The Unit key runs this once for each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        delay(1000L)
        visible = true
    }

    if (visible) {
        ValraZoAsyncImage(
            DrawableIds.coin_short,
            null,
            ImageSize.ORIGINAL,
            modifier = Modifier
                .size(80.dp)
        )
    } else {
        // An empty 80 dp box keeps the column the same size before the coin appears, so the text
        // below doesn't jump.
        Box(modifier = Modifier.size(80.dp))
    }
}

@Composable
fun VoteProgress(rewardPoint: Int = 0, isUserType: Boolean = false, modifier: Modifier = Modifier, onAnimationEnd: () -> Unit = {}){
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color(0xFFEEFBFB), shape = RoundedCornerShape(16.dp))
            .noRippleClickable {},
        contentAlignment = Alignment.Center
    ) {
        // Remembering the Animatable keeps the fade from restarting at 0 on every recomposition.
        val alpha = remember { Animatable(0f) }

        LaunchedEffect(Unit) {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 1200, delayMillis = 500, easing = LinearEasing)
            )
            // This runs about 1.7 s in. If the card leaves composition before then, the coroutine
            // is cancelled and the callback never fires.
            onAnimationEnd()
        }

        Column(
            modifier = Modifier.graphicsLayer {
                // Reading alpha.value inside the graphicsLayer block defers it to the draw phase,
                // so each fade frame redraws without recomposing the column.
                this.alpha = alpha.value
            },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (isUserType) LottieAnimation() else PointAnimation()

            Spacer(SpacingSize.SPACING_8)

            Text(
                text = if (isUserType) stringResource(id = StringRes.vote_progress_user_type) else stringResource(id = StringRes.vote_progress_reward_point, rewardPoint),
                style = TypographyTokens.title().toTextStyle(TextColors.primary())
            )

            Spacer(SpacingSize.SPACING_4)

            Text(
                text = if (isUserType) stringResource(id = StringRes.vote_progress_user_type_description) else stringResource(id = StringRes.vote_progress_reward_point_description),
                style = TypographyTokens.body().toTextStyle(TextColors.secondary())
            )
        }
    }
}
