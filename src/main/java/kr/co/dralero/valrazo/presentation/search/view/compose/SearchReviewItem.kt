/*
 * Renders a review card of the search results: the reviewer line, a rating row, the review text
 * beside its first image, and the reviewed product. ReviewerLine builds one annotated string in
 * which profile values whose keys are among the selected filter keys take the highlight colour,
 * and ReviewProduct draws the product strip. The card and the strip carry separate click handlers,
 * so a tap on the strip reaches onClickProduct rather than onClickReview.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.product4.SearchReviewEntity
import app.typography.TypographyTokens
import app.typography.toTextStyle
import coil.compose.AsyncImage
import palette.TextColor

/**
 * One review of the search result review tab: the writer's profile line, rating and date, the
 * review text with its first image, and the reviewed product, which opens on its own click. The
 * profile properties whose keys are in [selectedFilterKeys] (the trigger filters in use) are
 * highlighted, so the reader sees why the review matched.
 */
@Composable
fun SearchReviewItem(
    review: SearchReviewEntity,
    selectedFilterKeys: List<String>,
    onClickReview: () -> Unit,
    onClickProduct: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes first, and padding comes after clickable, so the padded margin
    // also responds to a tap on the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClickReview() }
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        ReviewerLine(review.user, selectedFilterKeys)
        Spacer(modifier = Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both repeats use the same clamped rating, so the stars always total five: a rating
            // of 3 gives three filled and two empty, 7 gives five filled, and -1 gives five empty.
            Text(
                text = "★".repeat(review.rating.coerceIn(0, 5)) + "☆".repeat(5 - review.rating.coerceIn(0, 5)),
                style = TypographyTokens.body4.toTextStyle(TextColor.accent),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = review.updateTimeText,
                style = TypographyTokens.body4.toTextStyle(TextColor.tertiary),
            )
            // The advertising marker and its spacer appear together, so a non-advertising review
            // ends without a trailing gap.
            if (review.isAdvertising) {
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = "AD", style = TypographyTokens.body4.toTextStyle(TextColor.tertiary))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row {
            // weight(1f) gives the text whatever width is left after the 72dp image, so long text
            // wraps instead of pushing the image out; past four lines it ends with an ellipsis.
            Text(
                text = review.contents,
                style = TypographyTokens.body2.toTextStyle(TextColor.primary),
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            review.imageUrl?.let { imageUrl ->
                Spacer(modifier = Modifier.width(12.dp))
                // The Box overlays its children, and BottomEnd places the count badge on the
                // image's lower right corner.
                Box(contentAlignment = Alignment.BottomEnd) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .size(72.dp)
                            .clip(RoundedCornerShape(4.dp)),
                    )
                    // The count badge shows only when the review has more than this one image.
                    if (review.imageCount > 1) {
                        Text(
                            text = review.imageCount.toString(),
                            style = TypographyTokens.body4.toTextStyle(TextColor.secondary),
                            modifier = Modifier
                                .background(androidx.compose.ui.graphics.Color.White, RoundedCornerShape(4.dp))
                                .padding(horizontal = 4.dp),
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        ReviewProduct(review.product, onClickProduct)
    }
}

@Composable
private fun ReviewerLine(user: SearchReviewEntity.User, selectedFilterKeys: List<String>) {
    // listOfNotNull drops missing properties and keeps the order age group, skin type, personal
    // colour: a user with only an age group and a personal colour yields "name · age · colour".
    val properties = listOfNotNull(user.ageGroup, user.skinType, user.personalColor)
    Text(
        text = buildAnnotatedString {
            // A null name appends nothing, so the line then starts with a separator.
            append(user.name.orEmpty())
            properties.forEach { property ->
                append(" · ")
                // Matching is by key, not by displayed value: if only the skin type's key is
                // selected, only that value is coloured, and the separator before it keeps the
                // base style.
                if (property.key in selectedFilterKeys) {
                    withStyle(SpanStyle(color = TextColor.highlight)) { append(property.value) }
                } else {
                    append(property.value)
                }
            }
        },
        style = TypographyTokens.body4.toTextStyle(TextColor.secondary),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun ReviewProduct(product: SearchReviewEntity.Product, onClick: () -> Unit) {
    // clip precedes background and clickable, so the grey fill and the pressed indication both
    // stay inside the rounded corners; padding comes last, so the whole strip is the click target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(androidx.compose.ui.graphics.Color(0xFFF7F7F7))
            .clickable { onClick() }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            model = product.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(36.dp),
        )
        Column {
            // Brand and name each stay on one line with an ellipsis, so the strip never grows past
            // two text lines beside the 36dp thumbnail.
            Text(
                text = product.brandName,
                style = TypographyTokens.body4.toTextStyle(TextColor.tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = product.name,
                style = TypographyTokens.body4.toTextStyle(TextColor.primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
