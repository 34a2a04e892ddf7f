/*
 * Draws the compact signature: a single full-width row, 38dp tall and inset 20dp on each side,
 * holding the logo image followed by a right arrow. Unlike the larger variant, one clickable
 * covers the whole row.
 */
package kr.co.dralero.valrazo.presentation.home.view.valrazo_week

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.res.DrawableRes
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import image2.ImageSize

@Composable
fun ValraZoWeekSmallSignature(
    onValraZoWeekClick: () -> Unit,
) {
    // clickable comes before height and padding, so the touch area and ripple span the full row
    // width, including the 20dp horizontal inset.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onValraZoWeekClick()
            }
            .height(38.dp)
            .padding(horizontal = 20.dp)
    ) {
        // This is the same logo drawable as in the big signature, shown at 79x18dp, about half of
        // its 154x35dp size there.
        ValraZoAsyncImage(
            model = DrawableRes.icon_logo,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .width(79.dp)
                .height(18.dp)
        )
        // The 2dp gap keeps the arrow close to the logo. No horizontal arrangement is set, so both
        // items stay at the start of the row.
        Spacer(
            modifier = Modifier
                .width(2.dp)
        )
        // The arrow is decorative, with a null contentDescription, drawn 20dp square in the
        // secondary text color.
        Icon(
            painter = painterResource(id = HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(20.dp)
                .height(20.dp),
            tint = ValrazoColors.textSecondary
        )
    }
}
