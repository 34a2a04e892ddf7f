/*
 * Shows a rank number stacked above its movement indicator, centered horizontally with 4 dp
 * between them. Which indicator appears is decided by RankUpdown from isNew and rankChange.
 */
package kr.co.valrazo.designsystem.foundation.icon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors

@Composable
fun RankCombinationVerticalLarge(rank: Int, isNew: Boolean, rankChange: Int, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.spacedBy(space = 4.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = rank.toString(), style = TypographyTokens.rank()
            .toTextStyle(TextColors.rankText()))
        // Passes isNew and rankChange through unchanged; the caller's modifier applies only to the
        // outer Column, not to the indicator.
        RankUpdown(isNew = isNew, rankChange = rankChange)
    }
}
