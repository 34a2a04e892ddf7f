/*
 * Draws one product row of the ingredient search result and the message shown when the search
 * returns no products. Both composables hold no state. The row reads all its text and image from
 * the SearchResultProductEntity it is given. It reports taps, impressions and compare requests
 * only through the callbacks its parent passes in. The parent also decides which row is the last
 * one, through isLastItem.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product4.SearchResultProductEntity
import app.search.CompareProduct
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import color.BackgroundWhite
import image2.ImageSize
import images.PlaceholderImages
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

/**
 * One product row of the ingredient search result: image, brand, name, rating with review count,
 * price (when known) and the add-to-compare button. The last row gets extra bottom space.
 */
@Composable
fun IngredientSearchResultProduct(
    isLastItem: Boolean,
    product: SearchResultProductEntity,
    onClick: () -> Unit,
    sendImpression: () -> Unit,
    onAddCompareClick: (CompareProduct) -> Unit,
) {
    // Modifier order matters: clickable and trackImpression come before padding, so the tap target
    // covers the padded area too. The impression is keyed by product.id. Only the bottom padding
    // depends on isLastItem: 32dp for the last row and 16dp for the others, so a list of three
    // rows ends with 32dp under the third.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
            .trackImpression(product.id) { sendImpression() }
            .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = if (isLastItem) 32.dp else 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The 80dp white rounded box holds a 72dp image centred in it, which leaves a 4dp white
        // margin on every side.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(BackgroundWhite, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The same product placeholder painter is used while the image loads and when loading
            // fails. The null content description keeps the image out of accessibility output.
            ValraZoAsyncImage(
                product.imageUrl,
                null,
                ImageSize.S,
                modifier = Modifier.size(72.dp),
                placeholder = painterResource(PlaceholderImages.product),
                error = painterResource(PlaceholderImages.product),
            )
        }
        // This column has no weight, so fillMaxWidth gives it whatever width the Row has left
        // after the 80dp image box and the 12dp gap.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = product.brandName,
                style = TypographyTokens.caption.toTextStyle(TextColors.normal),
            )
            // A long product name is cut after two lines and ends with an ellipsis.
            Text(
                text = product.name,
                modifier = Modifier.padding(top = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.title.toTextStyle(TextColors.title),
            )
            // The rating is followed by the review count with toCommaString's grouping. For
            // example, reviewAvg 4.5 with 1234 reviews shows "4.5 (1,234)".
            Text(
                text = "${product.reviewAvg} (${product.reviewCount.toCommaString()})",
                modifier = Modifier.padding(top = 4.dp),
                style = TypographyTokens.caption.toTextStyle(TextColors.normal),
            )
            // The price line is drawn only when price is not null. listOfNotNull drops a null
            // capacity, so capacity "50ml" with price 12000 gives "50ml / 12,000원", and without a
            // capacity it gives "12,000원".
            product.price?.let { price ->
                Text(
                    text = listOfNotNull(product.capacity, "${price.toCommaString()}원").joinToString(" / "),
                    modifier = Modifier.padding(top = 2.dp),
                    style = TypographyTokens.caption.toTextStyle(TextColors.normal),
                )
            }
            // The compare button gets the product's id, name, brand name and image URL together
            // with onAddCompareClick, so the CompareProduct it reports can come only from these
            // four values.
            AddCompareButton(
                product.id,
                product.name,
                product.brandName,
                product.imageUrl,
                Modifier.padding(top = 8.dp),
                onAddCompareClick,
            )
        }
    }
}

/**
 * Shown instead of the rows when the search found no product.
 */
@Composable
fun EmptyResultView() {
    // The 80dp vertical padding places the two centred lines well apart from the surrounding
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 80.dp, horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and the subtitle both come from string resources and are centred.
        Text(
            text = stringResource(R.string.ingredient_search_result_empty_title),
            textAlign = TextAlign.Center,
            style = TypographyTokens.title.toTextStyle(TextColors.title),
        )
        Text(
            text = stringResource(R.string.ingredient_search_result_empty_subtitle),
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            style = TypographyTokens.caption.toTextStyle(TextColors.normal),
        )
    }
}
