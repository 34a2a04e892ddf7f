/*
 * Draws the home-screen card for a finished vote. HomeVoteEnded reads the state through the
 * supplied lambda and draws a shadowed, rounded surface with a badge in the top-end corner. It
 * passes the unpacked fields to Content, which shows a nickname line, the question, one progress
 * row per option and a call-to-action row. Each Option row grows its bar from zero to its share
 * when it first appears, unless skipping is requested. The call-to-action row plays a looping
 * Lottie icon and, when tapped, may vibrate before calling onClick.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import android.content.Context

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import colors.BorderColors
import colors.CtaTextColor
import colors.OptionColor
import colors.OptionProgressColor
import colors.SelectedOptionColor
import colors.SelectedOptionProgressColor
import colors.SurfaceColor
import app.ui.palette.TextColors
import token.HdsTokenProperty
import vote.VoteState.VoteEndedState
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.textStyle

import kotlin.math.round

import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.vibrate
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow

@Composable
fun HomeVoteEnded(getState: () -> VoteEndedState, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // The lambda is called each time this function composes, so the state it returns is read here
    // rather than by the caller.
    val voteEndedState = getState.invoke()
    Box(
        modifier = modifier
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(SurfaceColor, RoundedCornerShape(16.dp))
    ) {
        // The badge is drawn before Content, so where the two overlap the content column paints on
        // top of it.
        HDSBadge(
            BadgeShape.RECTANGLE,
            BadgeSize.S,
            BadgeColor.LIGHT_GRAY,
            Modifier
                .padding(top = 10.dp, end = 10.dp)
                .align(Alignment.TopEnd),
            stringResource(R.string.vote_today_time)
        )
        with(voteEndedState) {
            // When user is null, the nickname falls back to a default string resource.
            Content(
                nickName = user?.nickname ?: stringResource(R.string.vote_default_nickname),
                question = question,
                options = options,
                selectedOptionId = userVoteOptionId,
                totalVoteCount = totalVoteCount,
                skipAnimation = isSkipAnimation,
                onClick = onClick
            )
        }
    }
}

/**
 * Lays out the card body top to bottom: the nickname sentence, the question, the option rows and a
 * 44dp call-to-action row. The context is captured here so the click handler can use it for
 * vibration.
 */
@Composable
private fun Content(
    nickName: String,
    question: String,
    options: List<VoteEndedState.Option>,
    selectedOptionId: Int,
    totalVoteCount: Int,
    skipAnimation: Boolean,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
    ) {
        // Only the nickname gets the emphasis span; the description string that follows keeps the
        // base title style.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    textStyle(TypographyTokens.titleEmphasis, TextColors.emphasis)
                        .toSpanStyle()
                ) {
                    append(nickName)
                }
                append(
                    stringResource(R.string.vote_ended_nickname_description)
                )
            },
            style = textStyle(TypographyTokens.title, TextColors.emphasis)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // take(100) keeps at most the first 100 characters, and shorter questions pass through
        // unchanged.
        Text(
            text = question.take(100),
            style = textStyle(TypographyTokens.body, TextColors.primary)
        )

        Column(
            modifier = Modifier
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Share of the first option, rounded to two decimals; the other options get the rest
            val rate = (options.firstOrNull()
                ?.let { it.voteCount.toFloat() / totalVoteCount } ?: 0f).let {
                // Rounds to two decimals. For example, 37 of 120 votes gives 0.30833, then 30.833
                // rounds to 31 and divides back to 0.31. With zero votes in total and none on the
                // first option, 0f / 0 is NaN, and round keeps it NaN.
                round(it * 100) / 100
            }

            // Index 0 takes rate and every later index takes 1 - rate. With rate 0.31, the second
            // row gets 0.69.
            options.forEachIndexed { index, option ->
                val percentage = if (index == 0) rate else 1 - rate
                Option(
                    option = option.text,
                    isSelected = option.id == selectedOptionId,
                    percentage = if(percentage.isNaN()) 0f else percentage,
                    skipAnimation = skipAnimation
                )
            }
        }

        // The click modifier comes before background and border, so the whole 44dp row is the tap
        // target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .noRippleClickable {
                    // The vibration is tried before the callback runs.
                    vibrateOnClick(context)
                    onClick()
                }
                .background(
                    SurfaceColor,
                    RoundedCornerShape(8.dp)
                )
                .border(
                    1.dp,
                    BorderColors.normal,
                    RoundedCornerShape(8.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally)
        ) {
            CtaLottieAnimation()
            Text(
                text = stringResource(R.string.vote_ended_event_point),
                style = textStyle(TypographyTokens.button, CtaTextColor)
            )
        }
    }
}

/**
 * Draws one option as a rounded box containing a progress fill, the option label and a
 * whole-number percentage. Selection switches both the colours and the text styles.
 */
@Composable
private fun Option(option: String, isSelected: Boolean, percentage: Float, skipAnimation: Boolean) {
    var startAnimation by remember { mutableStateOf(false) }

    // The target stays 0 until startAnimation becomes true, so the bar starts empty and then moves
    // to percentage. With snap it jumps there immediately; otherwise it tweens over 600 ms.
    val animatedPercentage = animateFloatAsState(
        if (startAnimation) percentage else 0f,
        animationSpec = if (skipAnimation) snap() else tween(600, easing = LinearOutSlowInEasing),
    )

    // Keyed on Unit, so this runs once when the row enters composition. Because startAnimation is
    // remembered, recompositions do not reset the bar to zero.
    LaunchedEffect(Unit) {
        if (!startAnimation) {
            startAnimation = true // 최초 렌더링 시 바로 애니메이션 적용
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(
                if (isSelected) SelectedOptionColor else OptionColor,
                RoundedCornerShape(16.dp)
            )
    ) {
        //progressBar
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(16.dp))
        ) {
            // The width fraction follows the animated value. The parent clip keeps the fill inside
            // the rounded corners while it is narrow.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedPercentage.value)
                    .fillMaxHeight()
                    .background(
                        if (isSelected) SelectedOptionProgressColor else OptionProgressColor,
                        RoundedCornerShape(16.dp)
                    )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = option,
                style = if (isSelected) {
                    textStyle(TypographyTokens.bodyEmphasis, TextColors.primary)
                } else {
                    textStyle(TypographyTokens.bodyRegular, TextColors.secondary)
                }
            )

            // This uses the target percentage, not the animated one, so the number is final while
            // the bar is still growing. toInt truncates toward zero, so 0.5 shows as 50%.
            Text(
                text = "${(percentage * 100).toInt()}%",
                style = if (isSelected) {
                    textStyle(TypographyTokens.bodyEmphasis, TextColors.primary)
                } else {
                    textStyle(TypographyTokens.bodyEmphasis, TextColors.secondary)
                }
            )
        }
    }
}

/**
 * Plays a 20dp looping Lottie icon beside the call-to-action text.
 */
@Composable
private fun CtaLottieAnimation() {
    // The composition loads from a raw resource, and its value is null until loading finishes.
    val compositionState = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.new_questions_blink)
    )

    val lottieAnimatable = rememberLottieAnimatable()
    LottieAnimation(
        composition = compositionState.value,
        progress = lottieAnimatable.progress,
        modifier = Modifier.size(20.dp)
    )
    // Keyed on the composition value, so the effect starts again once it changes from null to a
    // loaded composition, then loops without end. LottieAnimation reads its progress from the same
    // animatable.
    LaunchedEffect(compositionState.value) {
        compositionState.value?.let {
            lottieAnimatable.animate(it, iterations = LottieConstants.IterateForever)
        }
    }
}

/**
 * Vibrates only when the device is neither in silent mode nor in Zen mode. It passes 20L and 20 to
 * the vibrate extension.
 */
private fun vibrateOnClick(context: Context) {
    if (!context.isSilentMode() && !context.isZenModeOn()) {
        context.vibrate(20L, 20)
    }
}
