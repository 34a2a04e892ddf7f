/*
 * Draws a tappable brand row with a circular brand image, the brand name above a one-line count
 * summary, and a trailing line button. The whole row and the button call the same onClick, so
 * either tap leads to the same place. Both counts are read from the BrandDetailEntity and
 * formatted through string resources during composition.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import app.catalog.BrandDetailEntity
import colors.BorderColors
import colors.SurfaceColor
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

@Composable
internal fun ProductDetailBrandEntry(
    brand: BrandDetailEntity,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before background and padding in the chain, so the tap area covers the full
    // padded row and not just the inner content.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .background(SurfaceColor)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Loading and failure show the same placeholder painter. A 1dp circular outline is drawn
        // on the 40dp bounds, and the image is clipped to a circle.
        ValraZoAsyncImage(
            model = brand.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .size(40.dp)
                .border(
                    width = 1.dp,
                    color = BorderColors.outline,
                    shape = CircleShape
                )
                .clip(CircleShape),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder())
        )

        // weight(1f) gives this column all the width left after the image and button, so a long
        // name ends in an ellipsis instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = brand.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.cta2.toTextStyle(TextColors.primary)
            )

            // The favorite segment and its separator appear only when favoriteCount is above zero.
            // For example, favoriteCount 0 with productCount 12 gives just the product string,
            // while favoriteCount 3 gives the favorite string, then " ∙ ", then the product
            // string.
            val statement = buildString {
                if (brand.favoriteCount > 0){
                    append(stringResource(R.string.favorite_count, brand.favoriteCount))
                    append(" ∙ ")
                }
                append(stringResource(R.string.product_count, brand.productCount))
            }
            Text(
                text = statement,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.listMedium1.toTextStyle(TextColors.tertiary)
            )
        }

        // The button reuses the row's onClick, so pressing it does the same thing as tapping
        // anywhere else on the row.
        HDSLineButton(
            priority = ButtonPriority.Secondary,
            size = ButtonSize.S,
            state = LineButtonState.Enabled,
            text = stringResource(R.string.brand_hall),
            icon = IconChangeSetting.Right(iconChange = HdsIcon.GeneralIcon.ArrowRight),
            onClick = onClick,
        )
    }
}
