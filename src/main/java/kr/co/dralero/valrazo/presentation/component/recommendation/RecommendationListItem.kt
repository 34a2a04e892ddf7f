/*
 * Renders one recommendation card for a list, picking a product layout or a goods layout from the
 * item's isProduct flag. The entry composable copies fields from a RecommendationItem into one of
 * two public card composables. Each card is a clickable column whose width comes from a sized
 * thumbnail type. It stacks an optional rank header, the thumbnail, and blocks that are emitted
 * only when their data is present. Private helpers for reason text, prices, rank and highlighted
 * review text are shared by both cards, so a change to one helper affects both layouts.
 */
package kr.co.dralero.valrazo.presentation.component.recommendation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.HdsTextColor
import color.backgroundLight
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.BuyInfo
import kr.co.valrazo.designsystem.component.productlist.AddInfo
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.LowestLimitedSpecialInfo
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.ShoppingCost
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.PriceType
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailState
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailStyle
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType.SizedType
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon.GeneralIcon
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon.RankingMedalIcon
import presentation.mapper.RecommendationItem
import app.typography.TypographyTokens
import app.typography.textStyle

/**
 * Dispatches on item.isProduct and always passes SizedType.Default, so both cards get a fixed
 * width from that type.
 */
@Composable
fun RecommendationListItem(
    item: RecommendationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two branches read different fields. Award info, review topics and review text reach only
    // product cards. Stamp, badge names, regular price, free delivery and price badges reach only
    // goods cards.
    if (item.isProduct) {
        // Product cards receive item.discountPrice as their single price, so the regular price is
        // never shown for products.
        RecommendationProductListItem(
            thumbnailUrl = item.thumbnailUrl,
            type = SizedType.Default,
            brandName = item.brandName,
            productName = item.productName,
            onClick = onClick,
            modifier = modifier,
            rank = item.rank,
            outOfStock = item.outOfStock,
            reason = item.reason,
            awardInfo = item.awardInfo,
            reviewAverage = item.reviewAverage,
            reviewCount = item.reviewCount,
            discountRate = item.discountRate,
            price = item.discountPrice,
            reviewText = item.reviewText,
            reviewTopics = item.reviewTopics,
        )
    } else {
        // badgeNames become the red benefit capsules above the name, while priceBadges become the
        // special-info badges inside the buy block.
        RecommendationGoodsListItem(
            thumbnailUrl = item.thumbnailUrl,
            type = SizedType.Default,
            brandName = item.brandName,
            productName = item.productName,
            onClick = onClick,
            modifier = modifier,
            rank = item.rank,
            stamp = item.stamp,
            outOfStock = item.outOfStock,
            benefits = item.badgeNames,
            reason = item.reason,
            reviewAverage = item.reviewAverage,
            reviewCount = item.reviewCount,
            discountRate = item.discountRate,
            discountPrice = item.discountPrice,
            regularPrice = item.regularPrice,
            isFreeDelivery = item.hasFreeDelivery,
            specialInfo = item.priceBadges,
        )
    }
}

/**
 * Product card composable. Every optional parameter defaults to a value that suppresses its block:
 * null for numbers, blank for strings and empty for lists.
 */
@Composable
fun RecommendationProductListItem(
    thumbnailUrl: String,
    type: ThumbnailType,
    brandName: String,
    productName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    rank: Int? = null,
    outOfStock: Boolean = false,
    reason: String = "",
    awardInfo: String = "",
    reviewAverage: Float? = null,
    reviewCount: Int? = null,
    discountRate: Int? = null,
    price: Int? = null,
    reviewTopics: List<String> = listOf(),
    reviewText: String = "",
) {
    // The click handler wraps the whole column, so taps on any block trigger onClick. The width is
    // fixed only for SizedType, and other thumbnail types let the caller's modifier decide.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .then(if (type is SizedType) Modifier.width(type.size.dp) else Modifier)
    ) {
        // Cards without a rank skip the header entirely, so no rank spacing is reserved.
        if (rank != null) {
            Ranking(rank)
        }
        // Uses the PRODUCT thumbnail state with an outline style. No stamp is passed here, unlike
        // the goods card.
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailUrl,
            state = ThumbnailState.PRODUCT,
            type = type,
            style = ThumbnailStyle.OUTLINE,
            outOfStock = outOfStock
        )
        // This gap is always added. When a reason follows, a second 4 dp spacer makes the gap 8 dp
        // in total.
        Spacer(Modifier.size(4.dp))
        // Blank or whitespace-only reasons hide the whole row, including the GeneralIcon.ThumbsUp
        // icon that only product cards show beside the reason.
        if (reason.isNotBlank()) {
            Spacer(Modifier.size(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(GeneralIcon.ThumbsUp.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = HdsTextColor.highlight,
                )
                Spacer(Modifier.size(4.dp))
                ReasonDescription(reason)
            }
        }
        // Award text uses the same highlight colour as the reason but without bold, and adds 4 dp
        // of vertical padding.
        if (awardInfo.isNotBlank()) {
            Spacer(Modifier.size(4.dp))
            AwardInfo(awardInfo, Modifier.padding(vertical = 4.dp))
        }

        Spacer(Modifier.size(4.dp))
        ThumbnailScope.BrandProductName(productName = productName, brandName = brandName)
        // A rating needs both the average and the count. For example, an average of 4.5 with a
        // null count shows no rating at all.
        if (reviewAverage != null && reviewCount != null) {
            ThumbnailScope.Rate(reviewAverage = reviewAverage, reviewCount = reviewCount)
        }
        // The price row is skipped when price is null, even if a discount rate is set.
        if (price != null) {
            Spacer(Modifier.size(4.dp))
            PriceInfo(discountRate = discountRate, price = price)
        }
        // Review topics render as light gray rectangle badges that wrap onto new lines as needed.
        if (reviewTopics.isNotEmpty()) {
            Spacer(Modifier.size(4.dp))
            ReviewTopics(reviewTopics)
        }
        // The review excerpt is the last block, so it sits at the bottom of the card.
        if (reviewText.isNotBlank()) {
            Spacer(Modifier.size(4.dp))
            ReviewText(text = reviewText)
        }
    }
}

/**
 * Goods card composable. It follows the product card's structure but uses a GOODS thumbnail and
 * ends with a buy block that can show a regular price.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendationGoodsListItem(
    thumbnailUrl: String,
    type: ThumbnailType,
    brandName: String,
    productName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    rank: Int? = null,
    stamp: String = "",
    outOfStock: Boolean = false,
    benefits: List<String> = listOf(),
    reason: String = "",
    reviewAverage: Float? = null,
    reviewCount: Int? = null,
    discountRate: Int? = null,
    discountPrice: Int? = null,
    regularPrice: Int? = null,
    isFreeDelivery: Boolean = false,
    specialInfo: Array<ProductBadge> = arrayOf(),
) {
    // Same clickable, fixed-width column as the product card, so both layouts line up in a shared
    // list.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .then(if (type is SizedType) Modifier.width(type.size.dp) else Modifier)
    ) {
        if (rank != null) {
            Ranking(rank)
        }
        // Only goods thumbnails receive the stamp. An empty stamp is passed through as is.
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailUrl,
            state = ThumbnailState.GOODS,
            type = type,
            style = ThumbnailStyle.OUTLINE,
            stamp = stamp,
            outOfStock = outOfStock
        )
        Spacer(Modifier.size(4.dp))
        // Benefits appear only when the list is non-empty. Each one is a small deep-red capsule,
        // spaced 4 dp apart in both directions.
        if (benefits.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                benefits.forEach { benefit ->
                    HDSBadge(
                        type = BadgeShape.CAPSULE,
                        size = BadgeSize.S,
                        color = BadgeColor.DEEP_RED,
                        text = benefit,
                    )
                }
            }
        }
        // Goods reasons have no icon and get only a single 4 dp spacer before them.
        if (reason.isNotBlank()) {
            Spacer(Modifier.size(4.dp))
            ReasonDescription(reason)
        }
        Spacer(Modifier.size(4.dp))
        ThumbnailScope.BrandProductName(productName = productName, brandName = brandName)
        if (reviewAverage != null && reviewCount != null) {
            ThumbnailScope.Rate(reviewAverage = reviewAverage, reviewCount = reviewCount)
        }
        // Everything price-related is grouped inside BuyInfo at full width, with 4 dp of top
        // padding.
        ThumbnailScope.BuyInfo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .wrapContentHeight(),
        ) {
            // The upper row appears only when there are price badges or a positive discount. For
            // example, a rate of 0 with no badges skips the row, leaving just the discounted price
            // below.
            if (specialInfo.isNotEmpty() || (discountRate != null && discountRate > 0)) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                ) {
                    specialInfo.forEach { badge ->
                        ThumbnailScope.LowestLimitedSpecialInfo(
                            badge,
                            modifier = Modifier.align(Alignment.CenterVertically),
                        )
                    }
                    // The consumer (regular) price is shown only when it is actually discounted. A
                    // positive rate is required, and regularPrice must also be non-null.
                    if (discountRate != null && discountRate > 0 && regularPrice != null) {
                        ThumbnailScope.Price(
                            price = regularPrice,
                            type = PriceType.CONSUMER,
                            modifier = Modifier.align(Alignment.CenterVertically),
                        )
                    }
                }
            }
            // Without a discounted price the buy block shows no price line, even if a regular
            // price was shown above.
            if (discountPrice != null) {
                PriceInfo(
                    discountRate = discountRate,
                    price = discountPrice,
                    isFreeDelivery = isFreeDelivery
                )
            }
        }
    }
}

/**
 * Shows reason text in the highlight colour and bold, using the design system's add-info styling.
 */
@Composable
private fun ReasonDescription(
    text: String,
    modifier: Modifier = Modifier,
) {
    ThumbnailScope.AddInfo(
        text = buildAnnotatedString {
            appendAddInfoText(text = text, color = HdsTextColor.highlight, bold = true)
        },
        modifier = modifier,
    )
}

/**
 * Same as ReasonDescription but not bold, so award lines read as lighter than reasons.
 */
@Composable
private fun AwardInfo(
    text: String,
    modifier: Modifier = Modifier,
) {
    ThumbnailScope.AddInfo(
        text = buildAnnotatedString {
            appendAddInfoText(text = text, color = HdsTextColor.highlight)
        },
        modifier = modifier,
    )
}

/**
 * Lays out the discount rate, price and optional shipping cost on one wrapping row, each centred
 * vertically.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PriceInfo(
    discountRate: Int?,
    price: Int,
    isFreeDelivery: Boolean = false,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // A null, zero or negative rate hides the rate label, so a rate of -5 shows only the
        // price.
        if (discountRate != null && discountRate > 0) {
            ThumbnailScope.DiscountRateInfo(
                rate = discountRate,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        // The price is always drawn with the DISCOUNT price type, whichever card calls this
        // helper.
        ThumbnailScope.Price(
            price = price,
            type = PriceType.DISCOUNT,
            modifier = Modifier.align(Alignment.CenterVertically),
        )

        // Passes a shipping cost of 0 only when isFreeDelivery is true. Product cards never set
        // it, so they never show this element.
        if (isFreeDelivery) {
            ThumbnailScope.ShoppingCost(
                cost = 0,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * Draws the rank header: a medal image for ranks 1 to 3 and plain text for any other value,
 * including 0 or negative ranks.
 */
@Composable
private fun Ranking(
    rank: Int,
    modifier: Modifier = Modifier,
) {
    // Both branches use this one height, so the header occupies 36 dp whether it shows a medal or
    // a number.
    val medalHeight = 36.dp
    // Only exact values 1, 2 and 3 map to medal icons. Any other value yields null and falls
    // through to the text branch.
    val medal = when (rank) {
        1 -> RankingMedalIcon.RankingMedal1
        2 -> RankingMedalIcon.RankingMedal2
        3 -> RankingMedalIcon.RankingMedal3
        else -> null
    }
    if (medal != null) {
        Image(
            painter = medal.painterResource(),
            contentDescription = null,
            modifier = modifier.height(medalHeight),
        )
    } else {
        // wrapContentHeight centres the number within the fixed 36 dp height, so text ranks line
        // up with medal ranks.
        Text(
            text = rank.toString(),
            modifier = modifier
                .height(medalHeight)
                .wrapContentHeight(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = textStyle(TypographyTokens.title, HdsTextColor.primary),
        )
    }
}

/**
 * Renders each review topic as a medium light-gray rectangle badge. The badges wrap with 4 dp
 * gaps.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReviewTopics(
    topics: List<String>,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        topics.forEach { topic ->
            HDSBadge(
                type = BadgeShape.RECTANGLE,
                size = BadgeSize.M,
                color = BadgeColor.LIGHT_GRAY,
                text = topic,
            )
        }
    }
}

/**
 * Shows the review excerpt in quotes on a rounded light background, cut to three lines with an
 * ellipsis.
 */
@Composable
private fun ReviewText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The quotes are added before highlighting, so they stay unstyled and <em> tags inside the
    // text still pair correctly.
    Text(
        text = "\"$text\"".toHighlightedText(),
        modifier = modifier
            .background(color = backgroundLight, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = textStyle(TypographyTokens.body, HdsTextColor.primary),
    )
}

/**
 * Renders the parts of the text wrapped in `<em>` and `</em>` tags in bold, dropping the tags.
 */
private fun String.toHighlightedText(): AnnotatedString {
    // Worked example: for "x<em>y</em>z" the opening tag is at 1 and the closing tag at 6. "x" is
    // appended plain and "y" in bold, then the scan resumes at 11 and appends "z".
    return buildAnnotatedString {
        // Index in the receiver string up to which text has already been appended.
        var currentPosition = 0

        while (currentPosition < length) {
            val startTagPosition = indexOf("<em>", currentPosition)
            // The closing tag is searched from just after the opening tag, so each "<em>" is
            // paired with the first "</em>" that follows it.
            val endTagPosition = indexOf("</em>", startTagPosition + 4)

            // If no further opening tag, or no closing tag after it, is found, the rest of the
            // text is appended unstyled, including any stray tags.
            if (startTagPosition == -1 || endTagPosition == -1) {
                append(this@toHighlightedText.substring(currentPosition))
                break
            }

            // Appends the plain text between the previous position and the opening tag. This is
            // empty when two tagged spans are adjacent.
            append(this@toHighlightedText.substring(currentPosition, startTagPosition))

            withStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append(
                    this@toHighlightedText.substring(startTagPosition + 4, endTagPosition)
                )
            }

            // Skips the five characters of "</em>". If the string ends right at the closing tag,
            // the position equals the length and the loop ends with nothing left to append.
            currentPosition = endTagPosition + 5
        }
    }
}
