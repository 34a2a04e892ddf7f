/*
 * Shows the logo drawable as an Image sized only by the passed modifier;
 * ProductListValraZoLogoView wraps it in a fixed size with inner padding.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.res.DrawableRes

@Composable
fun ValraZoLogo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = DrawableRes.shopping_mint),
        contentDescription = "logo",
        modifier = modifier
    )
}

@Composable
fun ProductListValraZoLogoView(modifier: Modifier = Modifier) {
    // Size comes before padding, so the padding insets the image within the 35 by 21 dp box,
    // leaving 34 by 14 dp to draw in.
    ValraZoLogo(
        modifier
            .size(
                width = 35.dp,
                height = 21.dp,
            )
            .padding(start = 1.dp, top = 4.dp, end = 0.dp, bottom = 3.dp)
    )
}
