/*
 * Shows a full-width banner image for the home top bar and calls the given callback when it is
 * tapped. ContentScale.FillWidth scales the drawable to span the available width, and no height is
 * set here.
 */
package kr.co.dralero.valrazo.presentation.home.view.valrazo_week

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.res.DrawableRes
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import image2.ImageSize

@Composable
fun ValraZoWeekHomeTopBar(
    onValraZoWeekClick: () -> Unit,
) {
    ValraZoAsyncImage(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onValraZoWeekClick()
            },
        contentDescription = null,
        imageSize = ImageSize.L,
        model = DrawableRes.icon_home_valrazo_week,
        contentScale = ContentScale.FillWidth
    )
}
