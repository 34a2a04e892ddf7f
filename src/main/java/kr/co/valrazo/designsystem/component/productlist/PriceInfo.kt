/*
 * Composable text pieces for a product's price area: a discount percentage, a row of
 * lowest/limited badges, a regular-price label and a sample-experience label. Each public piece
 * comes in two forms: a ThumbnailScope.ProductScope extension that passes its arguments straight
 * to a ThumbnailScope extension, which does the actual drawing with design-system typography
 * tokens and text colors. The badge row builds on two private label composables and puts a
 * separator string between badges.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import theme.ColorPalette
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge

@Composable
fun ThumbnailScope.ProductScope.DiscountRate(
    rate: Int,
    modifier: Modifier = Modifier
) {
    // Passes the arguments through unchanged, so the product form and the thumbnail form always
    // render the same text.
    ThumbnailScope.DiscountRateInfo(
        rate = rate,
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.DiscountRateInfo(
    rate: Int,
    modifier: Modifier = Modifier
) {
    // The rate is printed as given with a percent sign after it, so 15 shows as "15%". There is no
    // range check, so 0 or a negative value prints as it is.
    Text(
        text = "$rate%",
        modifier = modifier,
        style = TypographyTokens.body.toTextStyle(
            TextColors.primary
        ),
    )
}

@Composable
private fun ThumbnailScope.Limited(
    modifier: Modifier = Modifier
) {
    // Label style in the primary text color, sized to its own text width.
    Text(
        text = stringResource(id = R.string.price_info_limited),
        modifier = modifier.wrapContentWidth(),
        style = TypographyTokens.label.toTextStyle(
            TextColors.primary
        ),
    )
}

@Composable
private fun ThumbnailScope.Lowest(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(id = R.string.price_info_lowest),
        modifier = modifier.wrapContentWidth(),
        style = TypographyTokens.label.toTextStyle(
            TextColors.primary
        ),
    )
}

@Composable
fun ThumbnailScope.ProductScope.LowestLimitedSpecial(
    vararg specialInfo: ProductBadge,
    modifier: Modifier = Modifier
) {
    // The spread operator passes the badges on in the same order they were given.
    ThumbnailScope.LowestLimitedSpecialInfo(
        *specialInfo,
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.LowestLimitedSpecialInfo(
    vararg specialInfo: ProductBadge,
    modifier: Modifier = Modifier
) {
    // An empty badge list draws nothing at all, not even an empty Row, so no space is taken.
    if (specialInfo.isNotEmpty()) {
        Row(
            modifier = modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            specialInfo.forEachIndexed { index, productBadge ->
                // Separator between consecutive badges
                if (index > 0) {
                    Text(
                        text = stringResource(id = R.string.price_info_separator),
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(horizontal = 2.dp),
                        style = TypographyTokens.label.toTextStyle(
                            TextColors.primary
                        ),
                    )
                }
                // Only LOWEST and LIMITED have labels. Any other badge value draws no text of its
                // own.
                when (productBadge) {
                    ProductBadge.LOWEST -> {
                        ThumbnailScope.Lowest(Modifier.wrapContentWidth())
                    }

                    ProductBadge.LIMITED -> {
                        ThumbnailScope.Limited(Modifier.wrapContentWidth())
                    }

                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun ThumbnailScope.ProductScope.Regular(
    modifier: Modifier = Modifier
) {
    // Forwards only the modifier, because this label takes no data.
    ThumbnailScope.RegularInfo(
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.RegularInfo(
    modifier: Modifier = Modifier
) {
    // Caption style in the secondary text color, so this label reads as quieter than the
    // body-styled discount.
    Text(
        text = stringResource(id = R.string.price_info_regular),
        modifier = modifier,
        style = TypographyTokens.caption.toTextStyle(
            TextColors.secondary
        ),
    )
}

@Composable
fun ThumbnailScope.ProductScope.SampleExperience(
    modifier: Modifier = Modifier
) {
    ThumbnailScope.SampleExperienceInfo(modifier = modifier)
}

@Composable
fun ThumbnailScope.SampleExperienceInfo(
    modifier: Modifier = Modifier
) {
    // Body style, colored with ColorPalette.neutral rather than one of the TextColors values used
    // by the other labels.
    Text(
        text = stringResource(id = R.string.price_info_sample_experience),
        modifier = modifier,
        style = TypographyTokens.body.toTextStyle(
            ColorPalette.neutral
        ),
    )
}
