package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.extentions.noRippleClickable

/** Whether the voter row ends with the number of the other recent voters ("외 N명"). */
class TrailingCount private constructor(val isVisible: Boolean) {
    companion object {
        fun default(): TrailingCount = TrailingCount(true)

        fun none(): TrailingCount = TrailingCount(false)
    }
}

/**
 * The recent voters above the write button: one nickname at a time, rolling through the list
 * ([VotersRolling]) when autoScrolling is on, followed by the count of the others.
 */
@Composable
fun VoterRow(
    voters: List<String>,
    autoScrolling: Boolean,
    onVotersNameClick: (String) -> Unit,
    trailingCount: TrailingCount,
) {
    VotersRolling(
        voters = voters,
        autoScrolling = autoScrolling,
        onImpression = {},
    ) { name ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = name,
                style = TypographyTokens.label().toTextStyle(TextColors.primary()),
                modifier = androidx.compose.ui.Modifier.noRippleClickable { onVotersNameClick(name) },
            )
            Text(
                text = stringResource(StringRes.vote_voters_participated),
                style = TypographyTokens.body().toTextStyle(TextColors.secondary()),
            )
            if (trailingCount.isVisible && voters.size > 1) {
                Text(
                    text = stringResource(StringRes.vote_voters_trailing_count, voters.size - 1),
                    style = TypographyTokens.body().toTextStyle(TextColors.tertiary()),
                )
            }
        }
    }
}
