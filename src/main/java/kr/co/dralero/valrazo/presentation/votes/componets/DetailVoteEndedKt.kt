/*
 * Renders the result card of a finished vote. The card has a header with an elapsed-time badge and
 * an optional report icon, a title built from the voter's nickname, the question, one bar per
 * option and a footer with the total vote count. DetailVoteEnded reads the state through getState,
 * resolves the nickname and description strings, and passes plain values to Content. Content works
 * out each option's share and draws one Option per entry. Option holds the bar animation state and
 * reports completion upward through onOptionAnimationCompleted, while isCompletedAnimation lets
 * the caller show the bars already filled.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import palette.DesignColors
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.ColorTokens
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

import kotlin.math.round

import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import vote.VoteState

/**
 * Reads the state and evaluates isCompletedAnimation once per composition, so both values reflect
 * the moment this card recomposes.
 */
@Composable
fun DetailVoteEnded(getState: () -> VoteState.VoteEndedState,
                    modifier: Modifier = Modifier,
                    isVisibleReport: Boolean = true,
                    isCompletedAnimation: () -> Boolean = { false },
                    onAnimationCompleted: () -> Unit = {},
                    onReportClick: (VoteState.VoteEndedState) -> Unit = {},
) {
    val state = getState()
    Column(
        modifier = modifier
            .background(
                color = DesignColors.cardBackground(),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the badge row all leftover width, which pushes the report icon to the
            // far end of the header.
            Row(modifier = Modifier.weight(1f)) {
                HDSBadge(
                    type = BadgeShape.RECTANGLE,
                    size = BadgeSize.S,
                    color = BadgeColor.LIGHT_GRAY,
                    text =  VoteState.formatElapsed(state.startDateTime)
                )
            }

            // When hidden, the header holds only the badge; a click passes the state captured
            // above to onReportClick.
            if(isVisibleReport) {
                Icon(
                    painter = HdsIcon.GeneralIcon.More.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable {
                            onReportClick(state)
                        },
                    tint = ColorTokens.iconTint()
                )
            }
        }
        // A null or empty nickname falls back to the localized default name.
        val nickNameDefault = state.user?.nickname?.takeIf { it.isNotEmpty() } ?: stringResource(StringRes.vote_default_nickname)

        // Uses the same null-or-empty test as the nickname, so the user-specific description is
        // chosen exactly when a real nickname is shown.
        val descriptionText = stringResource(if(!state.user?.nickname.isNullOrEmpty()) StringRes.vote_ended_nickname_user_description else StringRes.vote_ended_nickname_description)

        Content(
            nickName = nickNameDefault,
            nickNameDescription = descriptionText,
            question = state.question,
            options = state.options,
            selectedOptionId = state.userVoteOptionId,
            totalVoteCount = state.totalVoteCount,
            skipAnimation = state.isSkipAnimation,
            completedAnimation = isCompletedAnimation(),
            onOptionAnimationCompleted = onAnimationCompleted
        )
    }
}

/**
 * Draws the title, question, option bars and footer from plain values; options are drawn in list
 * order, and the first one sets the split for all of them.
 */
@Composable
fun Content(nickName: String,
            nickNameDescription: String,
            question: String,
            options: List<VoteState.VoteEndedState.Option>,
            selectedOptionId: Int,
            totalVoteCount:Int,
            skipAnimation: Boolean,
            completedAnimation :Boolean,
            onOptionAnimationCompleted: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The nickname carries the title style as a span, while the description inherits the body
        // style given to the Text below.
        val titleText = buildAnnotatedString {
            withStyle(style = TypographyTokens.title().toTextStyle(TextColors.primary()).toSpanStyle()) {
                append(nickName)
            }
            append(nickNameDescription)
        }

       Text(
           text = titleText,
           style = TypographyTokens.body().toTextStyle(TextColors.primary())
       )
        Spacer(modifier = Modifier.height(4.dp))
        // Only the first 100 characters of the question are shown.
        Text(
            text = question.take(100),
            style = TypographyTokens.caption().toTextStyle(TextColors.secondary())
        )
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // The first option's share is rounded to two decimals: 37 of 120 votes gives 0.3083,
            // times 100 is 30.83, which rounds to 31, giving 0.31. With an empty list the share is
            // 0 and no bars are drawn.
            val leftPercentage = options.firstOrNull()?.let {
                round((it.voteCount.toFloat() / totalVoteCount) * 100) / 100f
            } ?: 0f
            // Every option after the first gets the remainder 1 − left, so two options in the
            // example get 0.31 and 0.69. When both counts are zero the division yields NaN, which
            // also makes 1 − NaN NaN, and both are replaced by 0 below.
            options.forEachIndexed{ index, option ->
                val percentage = if(index == 0) leftPercentage else 1f - leftPercentage
                Option(
                    option = option.text,
                    isSelected = option.id == selectedOptionId,
                    percentage = if(percentage.isNaN()) 0f else percentage,
                    skipAnimation = skipAnimation,
                    completedAnimation = completedAnimation,
                    onOptionAnimationCompleted = onOptionAnimationCompleted
                )
            }


        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = DrawableRes.icon_hand_point_b_3d),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
            )
            // The comma-formatted total gets the label style as a span; the trailing footer text
            // falls back to the bold style given to the Text.
            val voteTotalText = buildAnnotatedString {
                withStyle(
                    style = TypographyTokens.label().toTextStyle(TextColors.primary()).toSpanStyle()
                ) {
                    append(stringResource(StringRes.vote_ready_total_count, totalVoteCount.toCommaString()))
                }

                append(stringResource(StringRes.vote_detail_ended_footer_text))
            }
            Text(
                text = voteTotalText,
                style = TypographyTokens.bold().toTextStyle(TextColors.primary())
            )
        }
    }
}

/**
 * Draws one option as a rounded track with a fill bar whose width animates toward percentage, with
 * the option text and a percentage label on top.
 */
@Composable
private fun Option(
    option: String,
    isSelected: Boolean,
    percentage: Float,
    skipAnimation: Boolean,
    completedAnimation :Boolean,
    onOptionAnimationCompleted: () -> Unit,
) {
    val barColor = if (isSelected) ColorTokens.selectedBarColor() else ColorTokens.unselectedBarColor()

    // Not keyed on completedAnimation, so only its value at first composition counts. If it is
    // true, the animation's first target is already percentage, and the bar appears filled with no
    // animation.
    var startAnimation by remember { mutableStateOf(completedAnimation) }
    // Because startAnimation stays true, a later change to percentage retargets the animation from
    // its current value.
    val animatedProgress by animateFloatAsState(
        targetValue = if (startAnimation) percentage else 0f,
        animationSpec = if (skipAnimation) {
            // With skipAnimation the bar jumps straight to the target instead of running the 600
            // ms eased tween.
            snap(delayMillis = 0)
        } else {
            tween(
                durationMillis = 600,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        }
    )
    // 애니메이션 시작 트리거
    LaunchedEffect(Unit) {
        // Runs once on entering composition; flipping the flag moves the target from 0 to
        // percentage and starts the animation.
        if (!startAnimation) {
            startAnimation = true
        }
    }
    // 애니메이션 완료 감지
    LaunchedEffect(animatedProgress) {
        // Rechecked for every animated value and fires once the bar reaches its target; it is
        // never called when skipAnimation is set. A percentage of 0 matches at the first value,
        // and so does an option that started filled. Each option calls it, so a card with two
        // options can invoke the callback twice.
        if (animatedProgress >= percentage && !skipAnimation) {
            onOptionAnimationCompleted()
        }
    }

    // The track keeps a 48 dp minimum height; the inner box matches its size and clips to the same
    // 16 dp shape, so the fill's edge follows the rounded outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(ColorTokens.optionBackground(),
                shape = RoundedCornerShape(16.dp)),
    ) {
        // 애니메이션이 적용된 진행바
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(16.dp))
        ) {
            // The fill width is the animated fraction of the track, so 0.31 covers 31% of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedProgress)
                    .fillMaxHeight()
                    .background(
                        color = barColor,
                        shape = RoundedCornerShape(16.dp),
                    )
            )
        }
        // Declared after the bar, so the row draws on top of it; the option text takes the
        // leftover width and the percentage stays at the end, 32 dp away.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected and unselected options differ in both typography and text color.
            Text(
                text = option,
                style = if (isSelected){
                    TypographyTokens.label().toTextStyle(TextColors.secondary())
                } else {
                    TypographyTokens.bold().toTextStyle(TextColors.tertiary())
                },
                modifier = Modifier.weight(1f)
            )
            // Shows the target percentage rather than the animated value; toInt truncates toward
            // zero.
            Text(
                text = "${(100 * percentage).toInt()}%",
                style = if (isSelected){
                    TypographyTokens.label().toTextStyle(TextColors.secondary())
                } else {
                    TypographyTokens.label().toTextStyle(TextColors.tertiary())
                },
                )
        }
    }
}
