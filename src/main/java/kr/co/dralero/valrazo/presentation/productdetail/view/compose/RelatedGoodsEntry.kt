/*
 * Draws one tappable row that leads to related goods. The row holds a 32dp thumbnail with an
 * optional stamp laid over its top end, a text built from the quantity, and a trailing arrow. Taps
 * anywhere on the row go to onClick. Both images are loaded asynchronously through
 * ValraZoAsyncImage at the small image size.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import color.EntryBackgroundColor
import color.PrimaryColor
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

@Composable
fun RelatedGoodsEntry(
    imageUrl: String,
    quantity: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    stampUrl: String? = null
) {
    // clickable comes before background and padding in the chain, so the touch area covers the
    // whole rounded row, including its 8dp start and 12dp end insets.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .background(
                color = EntryBackgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // TopEnd alignment pins the stamp to the thumbnail's top end corner, which mirrors in
        // right-to-left layouts.
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            // ContentScale.Fit keeps the whole image visible. The PrimaryColor background, drawn
            // with the same 4dp shape as the clip, fills any area the image leaves uncovered.
            ValraZoAsyncImage(
                model = imageUrl,
                contentDescription = null,
                imageSize = ImageSize.S,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = PrimaryColor,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .clip(RoundedCornerShape(4.dp))
            )
            // isNullOrBlank also treats a whitespace-only URL as missing, so such a stamp is
            // skipped entirely.
            if (!stampUrl.isNullOrBlank()) {
                // The 10.24dp size minus 2.56dp of padding on each side leaves 5.12dp for the
                // stamp image. The placeholder shows until the image loads.
                ValraZoAsyncImage(
                    modifier = Modifier
                        .size(10.24.dp)
                        .padding(2.56.dp),
                    model = stampUrl,
                    contentDescription = null,
                    imageSize = ImageSize.S,
                    placeholder = painterResource(id = DrawableRes.img_placeholder),
                )
            }
        }

        // The quantity is the string's format argument. weight(1f) gives the text all remaining
        // width, which pushes the arrow to the end.
        Text(
            text = stringResource(
                id = StringRes.show_related_other_goods_option,
                quantity
            ),
            modifier = Modifier.weight(1f),
            style = TypographyTokens.Small02Bold.toTextStyle(color = PrimaryColor),
        )
        // The arrow is decorative, so like both images it has no content description. It shares
        // PrimaryColor with the text.
        Icon(
            painter = painterResource(id = HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = PrimaryColor,
        )
    }
}
