/*
 * Renders a one-line review highlight: a sentence built from two string resources around the given
 * percentage, drawn as mixed-style spans, then an info icon that opens a tooltip. One remembered
 * TooltipState is shared by the icon and by HDSTooltip. The icon anchors the tooltip and shows it
 * on click, and HDSTooltip displays the tooltip text for that same state.
 */
package kr.co.dralero.valrazo.presentation.productdetail.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import color.IconColors
import colors.SemanticColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.res.StringRes
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.model.layout.GridPosition
import app.model.layout.ButtonStyle
import app.model.layout.ProductSize

@Composable
internal fun HighlightReviewTitle(
    highReviewPercent: Int,
    modifier: Modifier = Modifier
) {
    // remember keeps the same TooltipState across recompositions, so a shown tooltip is not
    // replaced by a fresh hidden state whenever the Row recomposes.
    val tooltipState = remember { TooltipState() }

    Row(
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three spans go into one Text so they wrap as a single paragraph. Only the middle
        // percentage span uses the emphasis typography and the highlight colour.
        val spannedTitleString = buildAnnotatedString {
            withStyle(
                style = TypographyTokens.body
                    .toTextStyle(SemanticColors.textPrimary)
                    .toSpanStyle()
            ) {
                append(stringResource(StringRes.highlight_review_title_1))
            }

            withStyle(
                style = TypographyTokens.bodyEmphasis
                    .toTextStyle(SemanticColors.textHighlight)
                    .toSpanStyle()
            ) {
                // Spaces on both sides separate the number from the surrounding phrases; for
                // example 87 becomes " 87% ". The value is not clamped, so numbers outside 0–100
                // print as given.
                append(" $highReviewPercent% ")
            }

            withStyle(
                style = TypographyTokens.body
                    .toTextStyle(SemanticColors.textPrimary)
                    .toSpanStyle()
            ) {
                append(stringResource(StringRes.highlight_review_title_2))
            }
        }

        Text(spannedTitleString)

        Spacer(modifier = Modifier.width(4.dp))

        Icon(
            ImageVector.vectorResource(HdsIcon.GeneralIcon.InfoLine.iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .tooltipAnchor(tooltipState)
                .clickable { tooltipState.show() },
            tint = IconColors.secondary
        )

        // Reads the same tooltipState as the icon, so a click on the icon is what makes this
        // tooltip appear.
        HDSTooltip(
            text = stringResource(StringRes.highlight_review_tooltip),
            state = tooltipState,
            direction = GridPosition.Bottom,
            priority = ButtonStyle.Primary,
            size = ProductSize.S
        )
    }
}
