/*
 * Shows the current page and the total page count as "current/total" text inside a fixed-size
 * rounded pill, with a preview that stacks ten of them. The pill's look comes only from its
 * modifier chain and the label typography token, and the text is built directly from the two ints
 * passed in.
 */
package kr.co.valrazo.designsystem.component.paging_number_indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.palette.OverlayColors
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun PagingNumberIndicator(
    currentPage: Int,
    wholePage: Int,
    modifier: Modifier = Modifier
) {
    // Background comes before size, so it fills the final 44x20 bounds, and its 10dp corner radius
    // is half the height, which gives fully round ends. Padding comes after size, so the text area
    // is 36dp wide.
    Row(
        modifier = modifier
            .background(Color(OverlayColors.INSTANCE.overlay1.toULong()), RoundedCornerShape(10.dp))
            .size(width = 44.dp, height = 20.dp)
            .padding(start = 4.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Values are printed exactly as given, so 0/10 or 12/10 appears unchanged, and 10/10 has
        // to fit in the 36dp text area.
        Text(
            text = "$currentPage/$wholePage",
            style = TypographyTokens.label().toTextStyle()
        )
    }
}

@Preview
@Composable
fun PagingNumberIndicatorPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The range is inclusive, so the preview shows every state from 1/10 to 10/10, with 8dp
        // between rows.
        for (i in 1..10) {
            PagingNumberIndicator(i, 10)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
