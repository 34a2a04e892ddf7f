/*
 * Draws a white, full-width section header in bold 16sp text and can report when the header is
 * seen. Impression tracking is an invisible sibling sized to the outer Box, so it covers the same
 * area as the text without changing the header's layout.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

@Composable
internal fun FoodCompareHeader(
    text: String,
    modifier: Modifier = Modifier,
    onImpression: (() -> Unit)? = null
) {
    Box(
        modifier = modifier.background(
            colorResource(id = ColorRes.white)
        )
    ) {
        // Without a callback, no impression is tracked and only the text is drawn.
        onImpression?.let {
            // matchParentSize takes its size from the Box's other children, so this overlay never
            // makes the header larger. The text is passed to trackImpression along with the
            // callback.
            Box(Modifier.matchParentSize().trackImpression(text, onImpression))
        }
        // The two padding calls add up, giving 20dp on each side, 40dp above and 20dp below.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 40.dp, bottom = 20.dp),
            fontSize = toSp(16),
            fontWeight = FontWeight.Bold,
            lineHeight = toSp(24)
        )
    }
}
