/*
 * Shows a last-update label as a row with a small clock icon followed by the given time text, both
 * centred vertically. The text uses a fixed gray colour, medium weight, and font size and line
 * height passed through the imported fixedFontSize helper.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.extentions.fixedFontSize as toSP
import kr.co.dralero.valrazo.R

@Composable
fun LastUpdateAtView(
    modifier: Modifier = Modifier,
    time: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description; it is fixed at 12 dp to sit
        // beside the 11-size text.
        Image(
            painter = painterResource(id = R.drawable.ic_clock_ranking),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
        // The 4 dp start padding separates the text from the icon; the time string is shown
        // exactly as given, with no formatting here.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = time,
            color = colorResource(id = R.color.gray5),
            fontSize = toSP(11),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            lineHeight = toSP(13)
        )
    }
}
