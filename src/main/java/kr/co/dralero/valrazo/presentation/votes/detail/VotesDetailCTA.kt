/*
 * Builds the bottom call-to-action area of the vote detail screen in Jetpack Compose.
 * VotesDetailCTA reads the voter list through a lambda and shows a centred voter row only when
 * that list is non-empty. The write-vote button below it is always shown. Tapping anywhere on the
 * button row runs a remembered handler that first vibrates briefly, unless zen or silent mode is
 * on, and then sends OnClickWriteVote through dispatchViewIntent. A looping Lottie cursor
 * animation sits after the button text.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.AppColors
import colors.FoundationColors
import app.ui.palette.TextColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.vibrate
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.res.DrawableIds
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun VotesDetailCTA(
    voters: () -> List<String>,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (VoteDetailViewModel.VoteDetailIntent) -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        // The list is read here, inside the Column content, rather than by the caller. An empty
        // list skips the Voters section, so only the button remains.
        val voters = voters()
        if (voters.isNotEmpty()) {
            Voters(voters)
        }

        GoToWriteVoteButton(dispatchViewIntent)
    }
}


@Composable
private fun Voters(voters: List<String>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = AppColors.surface()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(SpacingSize.SPACING_16)
        // Taps on voter names do nothing here because the handler is empty, and the trailing count
        // uses TrailingCount.default().
        VoterRow(
            voters = voters,
            true,
            onVotersNameClick = {},
            trailingCount = TrailingCount.default(),
        )
        Spacer(SpacingSize.SPACING_4)
    }
}

@Composable
private fun GoToWriteVoteButton(
    dispatchViewIntent: (VoteDetailViewModel.VoteDetailIntent) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(AppColors.surface())
            .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
            .noRippleClickable(onClick = ClickCTA(LocalContext.current, dispatchViewIntent)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(44.dp)
                .background(
                    color = AppColors.iconContainer(),
                    shape = CircleShape,
                ),
            contentAlignment = Alignment.Center
        ) {
            // The image is decorative, so contentDescription is null and accessibility services
            // skip it. At 36dp it fits inside the 44dp circle.
            Image(
                modifier = Modifier
                    .size(36.dp)
                ,
                painter = painterResource(id = DrawableRes.condition_check_proud_3d),
                contentDescription = null,
            )
        }


        // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side. At 44dp
        // high that gives 22dp radii, which makes a pill shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .border(
                    width = 1.dp,
                    color = FoundationColors.Dark,
                    shape = RoundedCornerShape(50)
                )
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The message is limited to one ellipsized line so it stays within the fixed 44dp pill
            // height.
            Text(
                text = stringResource(StringRes.vote_detail_cta_message),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.Title3_15_M.toTextStyle(
                    color = TextColors.Strong
                ),
            )

            // This resolves to the private no-argument LottieAnimation below, not the library
            // overload, which needs a composition argument.
            LottieAnimation()
        }
    }
}

@Composable
private fun LottieAnimation() {
    // The composition is null until the raw resource finishes loading, so it must be null-checked
    // before it is animated.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(DrawableIds.cursor),
    )
    val animatable = rememberLottieAnimatable()

    LottieAnimation(
        composition = composition,
        progress = animatable.progress,
        modifier = Modifier.size(width = 4.dp, height = 20.dp),
    )

    // Loops the cursor animation once the composition has loaded.
    LaunchedEffect(composition) {
        // The effect is keyed on composition. It first runs with null and does nothing, then
        // restarts once loading completes. Its coroutine is cancelled when this composable leaves
        // composition.
        if (composition != null) {
            animatable.animate(composition, iterations = Int.MAX_VALUE)
        }
    }
}

// Remembered click handler: gives haptic feedback, then sends the write-vote intent.
@Composable
fun ClickCTA(
    context: Context,
    dispatchViewIntent: (VoteDetailViewModel.VoteDetailIntent) -> Unit,
): () -> Unit = remember {
    {
        // remember has no keys, so the lambda keeps the context and dispatchViewIntent captured on
        // first composition. Feedback runs before the intent is dispatched.
        requestCtaPermissionsIfNeeded(context)
        dispatchViewIntent.invoke(VoteDetailViewModel.VoteDetailIntent.OnClickWriteVote)
    }
}

// Vibrates briefly unless zen mode or silent mode is on.
private fun requestCtaPermissionsIfNeeded(context: Context) {
    if (!context.isZenModeOn() && !context.isSilentMode()) {
        context.vibrate(20L, 20)
    }
}
