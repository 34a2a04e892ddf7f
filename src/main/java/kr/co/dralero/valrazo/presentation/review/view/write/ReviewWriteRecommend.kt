/*
 * Renders the required "recommend" question on the review-writing screen: a title row marked with
 * a red asterisk, followed by a thumbs-down "no" chip and a thumbs-up "yes" chip. The current
 * answer comes from the isRecommended lambda each time the column recomposes, and a null answer
 * leaves both chips unselected. Tapping a chip sends ClickRecommended(false) or
 * ClickRecommended(true) through dispatchIntent. The highlighted chip changes only when the
 * caller's state changes and the lambda returns the new value.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.icon.IconToggleState
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * A caller can pass its own requester to scroll this section into view. The default is remembered
 * so the same instance survives recomposition.
 */
@Composable
fun Recommend(
    requester: BringIntoViewRequester = remember {
        BringIntoViewRequester()
    },
    isRecommended: () -> Boolean?,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // Horizontal padding comes before fillMaxWidth, so the content spans the full width minus 20
    // dp on each side. The later padding adds 24 dp above and below.
    Column(
        modifier = Modifier
            .bringIntoViewRequester(requester)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both chips compare against this single read, so they never disagree within one
        // composition.
        val isRecommendedValue = isRecommended()

        // Click handlers are remembered once, without keys
        val onClickNotRecommended = remember {
            { dispatchIntent.invoke(ReviewWriteViewModel.Intent.ClickRecommended(false)) }
        }
        // Neither handler changes the selection itself. Each one only dispatches the chosen
        // answer.
        val onClickRecommended = remember {
            { dispatchIntent.invoke(ReviewWriteViewModel.Intent.ClickRecommended(true)) }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.review_write_recommended_title),
                style = TypographyTokens.body1.toTextStyle(TextColors.primary),
            )
            // The asterisk shows that an answer to this question is required.
            Text(
                text = "*",
                style = TypographyTokens.caption.toTextStyle(ValrazoColors.red),
            )
        }

        Spacer(modifier = Modifier.height(SpacingDimens.medium()))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both chips share variant, style and size, so they differ only in text, icon, state
            // and click handler.
            val chipVariant = ChipVariant.Default
            val chipStyle = ChipStyle.Line
            val chipSize = ChipSize.L
            // This chip is Selected only when the answer is exactly false; true or null leaves it
            // Enabled.
            HDSChip(
                text = stringResource(R.string.review_write_recommended_no),
                type = chipVariant,
                style = chipStyle,
                size = chipSize,
                state = if (isRecommendedValue == false) {
                    ChipState.Selected
                } else {
                    ChipState.Enabled
                },
                leftIconAdd = IconToggleState.True(
                    icon = HdsIcon.GeneralIcon.ThumbsDown,
                ),
                onChipClick = onClickNotRecommended,
            )

            // This chip is Selected only when the answer is exactly true, so before any tap both
            // chips show Enabled.
            HDSChip(
                text = stringResource(R.string.review_write_recommended_yes),
                type = chipVariant,
                style = chipStyle,
                size = chipSize,
                state = if (isRecommendedValue == true) {
                    ChipState.Selected
                } else {
                    ChipState.Enabled
                },
                leftIconAdd = IconToggleState.True(
                    icon = HdsIcon.GeneralIcon.ThumbsUp,
                ),
                onChipClick = onClickRecommended,
            )
        }
    }
}
