/*
 * Draws a rounded box that lists why a review is hidden: a title, then one bulleted row per
 * reason. Nothing is drawn unless isBlind returns true and the reason list is non-empty. Both
 * inputs are lambdas that are read during composition.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import colors.AppColors
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun BlindReason(
    isBlind: () -> Boolean,
    blindReasons: () -> List<String>,
) {
    // Both conditions must hold. If isBlind is true but the list is empty, nothing renders, so the
    // title never appears without reasons.
    if (isBlind() && blindReasons().isNotEmpty()) {
        // The padding before background acts as a margin around the box. The padding after
        // background insets the content inside it.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .background(
                    color = AppColors.boxBackground(),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(R.string.review_write_blind_reasons_title),
                style = TypographyTokens.title().toTextStyle(color = TextColors.primary())
            )

            // blindReasons is called again here. Each entry becomes one row in list order,
            // duplicates included.
            blindReasons().forEach { reason ->
                ReasonItem(reason = reason)
            }
        }
    }
}

@Composable
private fun ReasonItem(reason: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The bullet and the text are separate Text composables 8dp apart, so wrapped lines of a
        // reason stay aligned beside the bullet.
        Text(
            text = "•",
            style = TypographyTokens.body().toTextStyle(color = TextColors.primary())
        )
        Text(
            text = reason,
            style = TypographyTokens.body().toTextStyle(color = TextColors.primary())
        )
    }
}
