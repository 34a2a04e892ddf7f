package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

/**
 * The review-write banner above a free-trial list. The impression is reported once per key, so a
 * new filter (a new key) reports it again; a click opens the review write screen (caller).
 */
@Composable
fun ImpressionKeyHolder(
    key: () -> String,
    onClick: () -> Unit,
    onImpression: () -> Unit,
) {
    Text(
        text = stringResource(StringRes.free_trial_review_banner),
        color = TextColors.primary,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(color = TextColors.primary.copy(alpha = 0.05f), shape = RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .trackImpression(key()) { onImpression() }
            .padding(horizontal = 16.dp, vertical = 14.dp)
    )
}
