/*
 * Draws the larger home signature block: a centered logo image above a one-line caption with a
 * right arrow, inside a full-width column fixed at 100dp tall. The logo and the caption row each
 * call the same click callback, while the spacers between them do not respond to taps.
 */
package kr.co.dralero.valrazo.presentation.home.view.valrazo_week

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.res.DrawableRes
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import image2.ImageSize

@Composable
fun ValraZoWeekBigSignature(
    onValraZoWeekClick: () -> Unit,
) {
    // The fixed 100dp height holds the stacked children below: two 18dp spacers, the 35dp logo,
    // the 18dp row and the design-system gap. Arrangement.Center splits any leftover height evenly
    // above and below the stack.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
    ) {
        Spacer(
            modifier = Modifier
                .height(18.dp)
        )

        // The logo is a local drawable loaded through the async image loader at size S. Only its
        // 154x35dp box is the click target, and its null contentDescription keeps accessibility
        // services from announcing it.
        ValraZoAsyncImage(
            modifier = Modifier
                .width(154.dp)
                .height(35.dp)
                .clickable {
                    onValraZoWeekClick()
                },
            contentDescription = null,
            imageSize = ImageSize.S,
            model = DrawableRes.icon_logo
        )
        // This gap uses the design-system Spacer overload that takes a SpacingSize, unlike the
        // modifier-based foundation Spacer used above and below.
        Spacer(size = SpacingSize.SPACING_10)
        // The row fills the width, so the whole 18dp strip is tappable, not only the text and
        // arrow, and its children are centered as a group.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .clickable {
                    onValraZoWeekClick()
                }
        ) {
            Text(
                text = stringResource(R.string.valrazo_week_description),
                style = TypographyTokens.caption.toTextStyle(ValrazoColors.textSecondary)
            )
            // The arrow uses the same secondary text color as the caption, so the two read as one
            // label.
            Icon(
                painter = painterResource(id = HdsIcon.GeneralIcon.ArrowRight.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp),
                tint = ValrazoColors.textSecondary
            )
        }
        Spacer(
            modifier = Modifier
                .height(18.dp)
        )
    }
}
