/*
 * Holds no state of its own and lays out one open vote as a header row over the ready card. It
 * reads the vote once through getVoteState for the header, then hands the same getter on to
 * HomeVoteReady. Every tap leaves through the caller's callbacks: the report icon passes the vote
 * read here, and the options pass whatever HomeVoteReady hands back.
 */
package kr.co.dralero.valrazo.presentation.votes.componets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.ColorTokens
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import vote.VoteState

/**
 * A vote still open in the vote feed: the posting time and, for a vote written by a user, the
 * report button above the ready card ([HomeVoteReady]). Options are tappable only while
 * isVoteEnabled holds.
 */
@Composable
fun DetailVoteReady(
    modifier: Modifier = Modifier,
    isVoteEnabled: Boolean,
    isUser: Boolean,
    getVoteState: () -> VoteState.VoteReadyState,
    onVoteButtonClick: (VoteState.VoteReadyState, VoteState.VoteReadyState.Option) -> Unit,
    onReportClick: (VoteState) -> Unit = {},
) {
    // Read once per composition. The badge text and the report lambda both use this snapshot, so a
    // report sends the vote as it was when this row last composed.
    val state = getVoteState()
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the badge side all the width the icon leaves, which pushes the report
            // icon to the end of the row.
            Row(modifier = Modifier.weight(1f)) {
                HDSBadge(
                    type = BadgeShape.RECTANGLE,
                    size = BadgeSize.S,
                    color = BadgeColor.LIGHT_GRAY,
                    text = VoteState.formatElapsed(state.startDateTime),
                )
            }
            // Only votes written by users can be reported.
            if (isUser) {
                Icon(
                    painter = HdsIcon.GeneralIcon.More.painterResource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { onReportClick(state) },
                    tint = ColorTokens.iconTint(),
                )
            }
        }
        // The card gets the getter rather than the value read above, so it reads the vote itself.
        HomeVoteReady(
            getState = getVoteState,
            enabled = isVoteEnabled,
            onClick = onVoteButtonClick,
        )
    }
}
