/*
 * Renders a vote card for a question the user asked: a header with two badges and a delete icon,
 * the question text, one proportional bar per option, and a footer with the total vote count and a
 * refresh icon. MyQuestionVote reads the state and passes its fields to Content. Content computes
 * each option's share of the total and hands it to Option. Option animates its bar from zero to
 * that share, or shows it at once, and reports completion through onOptionAnimationCompleted. The
 * delete and refresh callbacks receive the state object that was read at the start of the
 * composition.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.DeleteIconTint
import app.ui.palette.OptionBackground
import app.ui.palette.RefreshIconTint
import app.ui.palette.SelectedOptionBar
import app.ui.palette.TextColors
import app.ui.palette.UnselectedOptionBar
import app.ui.palette.VoteCardBackground
import kotlin.math.round
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import vote.VoteState
import vote.VoteState.MyQuestionVoteState

/**
 * Entry point for the card; getState is a lambda, and completion of the bar animation is
 * coordinated through isCompletedAnimation and onAnimationCompleted.
 */
@Composable
fun MyQuestionVote(
    getState: () -> MyQuestionVoteState,
    modifier: Modifier = Modifier,
    isCompletedAnimation: () -> Boolean = { false },
    onAnimationCompleted: () -> Unit = {},
    onDeleteClick: (MyQuestionVoteState) -> Unit = {},
    onRefreshClick: (MyQuestionVoteState) -> Unit = {}
) {
    // The state is read once per composition, and the same snapshot is what both the delete and
    // refresh callbacks pass back.
    val state = getState()
    Column(
        modifier = modifier
            .background(
                color = VoteCardBackground,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(20.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badges take weight 1f so the delete icon is pushed to the end of the header row.
            Badges(
                timeLabel = VoteState.formatElapsed(state.startDateTime),
                modifier = Modifier.weight(1f)
            )
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable {
                        onDeleteClick(state)
                    },
                painter = painterResource(R.drawable.ic_vote_delete),
                contentDescription = null,
                tint = DeleteIconTint
            )
        }
        // isCompletedAnimation is evaluated here on each composition, but Option only uses it to
        // seed remembered state, so a later change does not restart an option's animation.
        Content(
            question = state.question,
            options = state.options,
            selectedOptionId = state.userVoteOptionId,
            totalVoteCount = state.totalVoteCount,
            skipAnimation = state.isSkipAnimation,
            completedAnimation = isCompletedAnimation(),
            onOptionAnimationCompleted = onAnimationCompleted,
            onRefresh = {
                onRefreshClick(state)
            })
    }
}

@Composable
private fun Badges(
    timeLabel: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        HDSBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.S,
            color = BadgeColor.DEEP_MINT,
            text = stringResource(R.string.vote_my_question_badge)
        )

        HDSBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.S,
            color = BadgeColor.LIGHT_GRAY,
            text = timeLabel
        )
    }
}

@Composable
private fun Content(
    question: String,
    options: List<MyQuestionVoteState.Option>,
    selectedOptionId: Int,
    totalVoteCount: Int,
    skipAnimation: Boolean,
    completedAnimation: Boolean,
    onOptionAnimationCompleted: () -> Unit = {},
    onRefresh: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Only the first 100 characters of the question are shown.
        Text(
            text = question.take(100),
            style = TypographyTokens.title.toTextStyle(TextColors.primary),
        )
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An empty option list gives a null first option, and the share then falls back to 0f.
            val firstOption = options.firstOrNull()
            // Share of the first option, rounded to two decimals; with two options the second shows the remainder.
            val percentageFirst =
                round(((firstOption?.voteCount?.toFloat()?.div(totalVoteCount)) ?: 0f) * 100) / 100f
            options.forEachIndexed { index, option ->
                val percentage =
                    if (index == 0) {
                        // The first option always uses the precomputed share, so the two-option
                        // branch can derive the other share from it.
                        percentageFirst
                    } else if (options.size == 2) {
                        // With exactly two options the shares are kept complementary.
                        1f - percentageFirst
                    } else {
                        // With three or more options, each share is rounded independently, so the
                        // shares need not add up to 1. For example, three options with one vote
                        // each show 0.33 apiece.
                        round((option.voteCount.toFloat() / totalVoteCount) * 100) / 100f
                    }
                // An option is marked selected when its id equals the user's voted option id. A
                // NaN share, including 1f − NaN in the two-option case, is replaced by 0.
                Option(
                    option = option.text,
                    isSelected = option.id == selectedOptionId,
                    percentage = if (percentage.isNaN()) 0f else percentage,
                    skipAnimation = skipAnimation,
                    completedAnimation = completedAnimation,
                    onOptionAnimationCompleted = onOptionAnimationCompleted
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.icon_hand_point_b_3d),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.width(4.dp)
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = TypographyTokens.bodyBold.toTextStyle(TextColors.tertiary).toSpanStyle()
                    ) {
                        // The bold span holds the total count formatted by toCommaString, and the
                        // footer text that follows it is appended in the plain body style.
                        append(stringResource(R.string.vote_ready_total_count, totalVoteCount.toCommaString()))
                    }
                    append(stringResource(R.string.vote_detail_ended_footer_text))
                },
                style = TypographyTokens.body.toTextStyle(TextColors.tertiary)
            )
            // The refresh icon forwards clicks to onRefresh without a ripple.
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .noRippleClickable(onRefresh),
                painter = HdsIcon.GeneralIcon.Reset.painterResource(),
                contentDescription = null,
                tint = RefreshIconTint,
            )
        }
    }
}

@Composable
private fun Option(
    option: String,
    isSelected: Boolean,
    percentage: Float,
    skipAnimation: Boolean,
    completedAnimation: Boolean,
    onOptionAnimationCompleted: () -> Unit,
) {
    // The selected option's bar uses a distinct colour, and its texts use bold primary styling.
    val backgroundColor: Color =
        if (isSelected) {
            SelectedOptionBar
        } else {
            UnselectedOptionBar
        }
    // The flag is remembered, so the completedAnimation passed in only matters on first
    // composition. If it is true, the first target is already the share, and animateFloatAsState
    // starts at that value without animating.
    var startAnimation by remember { mutableStateOf(completedAnimation) }
    val animatedProgress by
    animateFloatAsState(
        targetValue = if (startAnimation) percentage else 0f,
        animationSpec =
        if (skipAnimation) {
            snap()
        } else {
            tween(
                durationMillis = 600,
                easing = FastOutSlowInEasing,
            )
        },
    )
    // Runs once when the option enters composition. Flipping the flag changes the target from 0 to
    // the share, which starts the animation from an empty bar.
    LaunchedEffect(Unit) {
        if (!startAnimation) {
            startAnimation = true
        }
    }
    // Re-runs on every animated value change. The callback fires once progress reaches the share,
    // and on the first frame when the share is 0 or the bar started full. Each option reports
    // separately, so the callback can run once per option.
    LaunchedEffect(animatedProgress) {
        if (animatedProgress >= percentage &&
            !skipAnimation
        ) {
            onOptionAnimationCompleted()
        }
    }

    // The outer box draws the empty track behind the bar and keeps at least 48 dp of height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(
                color = OptionBackground,
                shape = RoundedCornerShape(16.dp),
            )
    ) {
        // The clip keeps a narrow fill bar inside the track's rounded corners.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(
                    shape =
                    RoundedCornerShape(16.dp),
                )
        ) {
            // The fill width is the animated fraction of the track width, from 0 to 1.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedProgress)
                    .fillMaxHeight()
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(16.dp)
                    )
            )
        }
        // The row is drawn on top of the bar because it comes later in the same Box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = option,
                style =
                if (isSelected) {
                    TypographyTokens.bodyBold.toTextStyle(TextColors.primary)
                } else {
                    TypographyTokens.body.toTextStyle(TextColors.secondary)
                }
            )
            // The label shows the final share at once while the bar is still animating; toInt
            // drops the fractional part.
            Text(
                text = "${(percentage * 100).toInt()}%",
                style =
                if (isSelected) {
                    TypographyTokens.bodyBold.toTextStyle(TextColors.primary)
                } else {
                    TypographyTokens.bodyBold.toTextStyle(TextColors.secondary)
                }
            )
        }
    }
}
