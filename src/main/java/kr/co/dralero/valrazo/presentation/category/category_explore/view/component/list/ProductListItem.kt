/*
 * Renders one product row for the category explore list: a thumbnail 100 units wide on the left
 * and, beside it, a column of sections stacked from top to bottom. Each section is drawn only when
 * its input is present, so callers shape the row entirely through nullable or defaulted
 * parameters, and nothing is kept between recompositions. The column runs from recommendation
 * reason, award and status badge, through brand and name, rating, and prices and capacities, to
 * review topics. A more-products button comes last, and its click is handed straight to the
 * caller's callback.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize

import colors.AppColors

import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.badge.HDSBadgeSizes
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.BuyInfo
import kr.co.valrazo.designsystem.component.productlist.Capacity
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.AddInfo
import kr.co.valrazo.designsystem.component.productlist.MoreProductsButton
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * FlowRow is experimental layout API, so the opt-in is required. Goods values are drawn with the
 * DISCOUNT price type and product values with the REGULAR type, and every optional parameter
 * defaults to hiding its section.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductListItem(
    thumbnailImageUrl: String,
    productName: CharSequence,
    reviewAverage: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    recommendationReason: String? = null,
    awardInfo: String? = null,
    isObsolete: Boolean = false,
    brandName: String = "",
    productPrice: Int? = null,
    productCapacity: String? = null,
    goodsPrice: Int? = null,
    goodsCapacity: String? = null,
    goodsDiscountRate: Int? = null,
    reviewTopics: List<ProductTag> = emptyList(),
    moreProducts: ProductListOptions? = null,
    onMoreProductsClick: () -> Unit = {},
) {
    // Top alignment keeps the thumbnail and the text column level at their upper edges when the
    // column grows taller than the image.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailImageUrl,
            state = ThumbnailScope.ThumbnailState.PRODUCT,
            type = ThumbnailScope.ThumbnailType.SizedType(100),
            style = ThumbnailScope.ThumbnailStyle.NO_OUTLINE
        )

        // fillMaxWidth here takes whatever width the thumbnail leaves, and the 12dp start padding
        // is the gap between image and text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null, empty or whitespace-only reason hides the line. Each info line shown is
            // followed by a SPACING_4 spacer so the next section does not touch it.
            if (!recommendationReason.isNullOrBlank()) {
                ThumbnailScope.AddInfo(
                    text = buildAnnotatedString {
                        appendAddInfoText(recommendationReason, AppColors.highlight, true)
                    },
                    iconResId = HdsIcon.GeneralIcon.SmileFill.iconRes,
                    iconColorFilter = ColorFilter.tint(AppColors.highlight)
                )
                Spacer(SpacingSize.SPACING_4)
            }

            // The award uses the same highlight colour as the recommendation, but it has no icon
            // and passes no extra flag.
            if (!awardInfo.isNullOrBlank()) {
                ThumbnailScope.AddInfo(
                    text = buildAnnotatedString {
                        appendAddInfoText(awardInfo, AppColors.highlight)
                    }
                )
                Spacer(SpacingSize.SPACING_4)
            }

            // The discontinued badge is only shown when there is no goods price or more-products info
            val hasGoodsInfo = goodsPrice != null || moreProducts != null
            // For example, isObsolete = true with goodsPrice and moreProducts both null shows the
            // badge. Supplying either one hides it, even though the flag is still set.
            if (isObsolete && !hasGoodsInfo) {
                HDSBadge(
                    type = BadgeShape.RECTANGLE,
                    size = BadgeSize.S,
                    color = BadgeColor.DEEP_GRAY,
                    text = "단종"
                )
                Spacer(SpacingSize.SPACING_4)
            }

            ThumbnailScope.BrandProductName(
                productName = productName,
                modifier = Modifier.fillMaxWidth(),
                brandName = brandName
            )

            // The rating is always drawn, even when reviewCount is 0.
            ThumbnailScope.Rate(reviewAverage = reviewAverage, reviewCount = reviewCount)

            // Take goodsPrice = 9000, productPrice = 0 and productCapacity = "": only the goods
            // group is shown, because the > 0 check hides a zero regular price. If goodsPrice is
            // null as well, all three flags are false and the BuyInfo block is skipped entirely.
            val goodsPriceVisible = goodsPrice != null
            val productPriceVisible = productPrice != null && productPrice > 0
            val productCapacityVisible = !productCapacity.isNullOrBlank()
            if (goodsPriceVisible || productPriceVisible || productCapacityVisible) {
                ThumbnailScope.BuyInfo(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .wrapContentHeight()
                ) {
                    // Price pieces wrap onto a new line when the column is narrow, with 2dp
                    // between them horizontally and no gap between lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp)
                    ) {
                        // The goods group comes first, so a discounted price can sit before the
                        // regular product price on the same row. Within the group, the discount
                        // rate and the capacity each appear only when non-null.
                        if (goodsPriceVisible) {
                            goodsDiscountRate?.let { ThumbnailScope.DiscountRateInfo(it) }
                            goodsPrice?.let { ThumbnailScope.Price(it, ThumbnailScope.PriceType.DISCOUNT) }
                            goodsCapacity?.let { ThumbnailScope.Capacity(it) }
                        }
                        if (productPriceVisible) {
                            productPrice?.let { ThumbnailScope.Price(it, ThumbnailScope.PriceType.REGULAR) }
                        }
                        if (productCapacityVisible) {
                            // orEmpty only satisfies the nullable type, since
                            // productCapacityVisible already guarantees a non-blank value.
                            ThumbnailScope.Capacity(productCapacity.orEmpty())
                        }
                    }
                }
            }

            if (reviewTopics.isNotEmpty()) {
                // A single badge row high, clipped so that overflowing topics stay hidden
                FlowRow(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(HDSBadgeSizes().widthFor(BadgeSize.M))
                        .clipToBounds(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Topics keep their list order. Highlighted ones get a light mint badge and
                    // the rest light gray, and those that do not fit on the first row are clipped
                    // rather than dropped from the list.
                    for (topic in reviewTopics) {
                        HDSBadge(
                            type = BadgeShape.RECTANGLE,
                            size = BadgeSize.M,
                            color = if (topic.isHighlighted) BadgeColor.LIGHT_MINT else BadgeColor.LIGHT_GRAY,
                            text = topic.name
                        )
                    }
                }
            }

            // The button exists only when moreProducts is non-null. A null thumbnailUrl is passed
            // as an empty string instead of hiding the button.
            moreProducts?.let { options ->
                ThumbnailScope.MoreProductsButton(
                    thumbnail = options.thumbnailUrl ?: "",
                    count = options.count,
                    modifier = Modifier.padding(top = 12.dp),
                    onClick = onMoreProductsClick
                )
            }
        }
    }
}
