/*
 * Renders a required five-star rating input. RatingBar reads the current and previous scores
 * through lambdas. It draws a title with a required mark, a row of five StarIcon cells, and a
 * description for scores 1 to 5. Tapping a star dispatches Intent.ClickRating, and the resulting
 * score change comes back through rating and previous. Each StarIcon restarts its effect when its
 * selected flag flips. It then vibrates and plays its Lottie clip forward or backward after a
 * delay set by its distance from the previous score, so changed stars animate in sequence.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.palette.ValrazoColors
import color.IconColors
import app.ui.palette.TextColors
import app.bridge.UiIntent
import kotlinx.coroutines.delay
import kr.co.dralero.valrazo.common.extension.vibrate
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel.Intent
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import app.res.DrawableIds
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * The default requester is remembered per call site, so passing one in lets the caller scroll this
 * column into view.
 */
@Composable
fun RatingBar(
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    rating: () -> Int,
    previous: () -> Int,
    dispatchIntent: (UiIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .bringIntoViewRequester(requester)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp),
        horizontalAlignment = CenterHorizontally
    ) {
        val ratingValue = rating()
        // Any value outside 1..5, including 0 for no rating yet, maps to null and hides the
        // description below.
        val ratingString = when (ratingValue) {
            1 -> stringResource(id = StringRes.review_write_1_star)
            2 -> stringResource(id = StringRes.review_write_2_star)
            3 -> stringResource(id = StringRes.review_write_3_star)
            4 -> stringResource(id = StringRes.review_write_4_star)
            5 -> stringResource(id = StringRes.review_write_5_star)
            else -> null
        }

        // Remembered without keys, so the first dispatchIntent and rating lambdas are kept.
        // rating() is still evaluated at tap time, so tapping star 4 while the rating is 2 sends
        // ClickRating(4, 2).
        val onStarClick = remember {
            { count: Int -> dispatchIntent(Intent.ClickRating(count, rating())) }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = CenterVertically
        ) {
            Text(
                text = stringResource(id = StringRes.review_write_rating_title),
                style = textStyle(TypographyTokens.body02Bold, TextColors.title),
            )
            Text(
                "*", style = textStyle(TypographyTokens.caption01Medium, ValrazoColors.requiredMark)
            )
        }
        Spacer(modifier = Modifier.size(SpacingDimens.ratingTitleBottom))
        Row(
            verticalAlignment = CenterVertically
        ) {
            // A star is selected when the rating reaches its score, so a rating of 3 marks stars 1
            // to 3.
            for (score in 1..5) {
                StarIcon(
                    score,
                    ratingValue,
                    previous(),
                    ratingValue >= score,
                    onStarClick
                )
            }
        }
        if (ratingValue > 0 && ratingString != null) {
            Spacer(modifier = Modifier.size(SpacingDimens.ratingDescriptionTop))
            Text(
                text = ratingString,
                style = textStyle(TypographyTokens.body03Medium, ValrazoColors.ratingDescription),
            )
        }
    }
}

@Composable
private fun StarIcon(
    score: Int,
    selectedScore: Int,
    previousScore: Int,
    selected: Boolean,
    onClick: (Int) -> Unit,
) {
    val starComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(DrawableIds.review_star))
    val starAnimationState = rememberLottieAnimatable()
    val context = LocalContext.current

    // Runs on first composition and again each time this star's selected value flips. Stars whose
    // flag did not change keep their last animation frame.
    LaunchedEffect(selected) {
        // Stars between the new and the previous score animate one after another, reversed when deselected.
        if (!selected) {
            // When the rating drops from 5 to 2, stars 3, 4 and 5 fall in 2..5 and reverse. Star 2
            // stays selected and never reaches this branch.
            if (score in selectedScore..previousScore) {
                context.vibrate(20L, -1)

                // The delay is counted down from the previous score, so the highest star goes
                // first. Star 5 waits 0 ms, star 4 waits 100 ms and star 3 waits 200 ms.
                delay(timeMillis = ((previousScore - score) * 100L))
                // A negative speed plays frames 0 to 10 in reverse, undoing the fill played by the
                // selected branch.
                starAnimationState.animate(
                    composition = starComposition,
                    speed = -1f,
                    clipSpec = LottieClipSpec.Frame(0, 10)
                )
                return@LaunchedEffect
            }
        }

        if (selected) {
            // When the rating rises from 1 to 4, stars 2 to 4 play forward. On a first rating the
            // previous score is 0, so star 1 is included too.
            if (score in previousScore..selectedScore) {
                context.vibrate(20L, 20)

                // The delay counts up from the previous score. Rising from 1 to 4 gives star 2 a
                // 100 ms wait, star 3 a 200 ms wait and star 4 a 300 ms wait.
                delay(timeMillis = ((score - previousScore) * 100L))
                starAnimationState.animate(
                    composition = starComposition,
                    speed = 1f,
                    clipSpec = LottieClipSpec.Frame(0, 10)
                )
            }
        }
    }

    // The 40 dp box gives each 32 dp icon a larger tap target and reports this star's own score.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clickable(
                onClick = {
                    onClick(score)
                }
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            modifier = Modifier.size(32.dp),
            painter = HdsIcon.GeneralIcon.Score.painterResource(),
            contentDescription = null,
            tint = IconColors.inactive,
        )
        // The inactive icon is always drawn. The Lottie layer is added on top only once some score
        // exists, and it shows whatever progress the animatable holds.
        if (selectedScore != 0) {
            LottieAnimation(
                modifier = Modifier.fillMaxSize(),
                composition = starComposition,
                progress = starAnimationState.progress,
            )
        }
    }
}
