/*
 * Renders product rows for the category explore list: a full goods row and a reduced
 * sample-experience row. Both composables place a thumbnail at the left and a text column at the
 * right, built from the design system's ThumbnailScope pieces. Every optional section of the full
 * row is shown or skipped based only on its parameters. Both are stateless: all data comes in as
 * arguments, and the only event goes out through onMoreProductsClick.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.productlist.AddInfo
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.ShoppingCost
import kr.co.valrazo.designsystem.component.productlist.MoreProductsButton
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.BuyInfo
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.SampleExperienceInfo
import kr.co.valrazo.designsystem.component.productlist.LowestLimitedSpecialInfo
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.ui.palette.TextColors

/**
 * The opt-in is needed because FlowRow is experimental layout API. From top to bottom, the column
 * stacks optional badges, an optional recommendation reason, the brand and name, the rating, a
 * price block of one or two lines, and an optional more-products button.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NormalGoodsListItem(
    thumbnailImageUrl: String,
    productName: String,
    reviewAverage: Float,
    reviewCount: Int,
    discountPrice: Int,
    modifier: Modifier = Modifier,
    recommendationReason: String? = null,
    brandName: String = "",
    stampImageUrl: String = "",
    isSoldOut: Boolean = false,
    goodsBadges: List<String> = emptyList(),
    specialInfo: Array<ThumbnailScope.ProductScope.ProductBadge> = arrayOf(),
    isFreeDelivery: Boolean = false,
    discountRate: Int = 0,
    consumerPrice: Int = 0,
    moreProducts: ProductListOptions? = null,
    onMoreProductsClick: () -> Unit = {},
) {
    // Centering vertically keeps the thumbnail in the middle when the text column grows taller
    // than it, for example when badges wrap onto extra lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The size, state and style are the same as in SampleGoodsListItem, so both row kinds line
        // up in a mixed list. isSoldOut is passed on as the out-of-stock flag.
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailImageUrl,
            state = ThumbnailScope.ThumbnailState.GOODS,
            type = ThumbnailScope.ThumbnailType.SizedType(100),
            style = ThumbnailScope.ThumbnailStyle.NO_OUTLINE,
            stamp = stampImageUrl,
            outOfStock = isSoldOut,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 12.dp),
        ) {
            // When the list is empty, the badge row and its trailing 8 spacing are both skipped,
            // so no gap is left above the name. FlowRow wraps the capsule badges onto new lines
            // with 4dp between them in both directions.
            if (goodsBadges.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        goodsBadges.forEach { badge ->
                            HDSBadge(
                                BadgeShape.CAPSULE,
                                BadgeSize.S,
                                BadgeColor.DEEP_RED,
                                text = badge,
                            )
                        }
                    },
                )
                // Separates the badge block from whatever follows, whether that is the
                // recommendation reason or the brand and name.
                Spacer(size = SpacingSize.SPACING_8)
            }
            // null, "" and "   " all skip this row and its 4 spacing. The check also smart-casts
            // recommendationReason to non-null for the append below.
            if (!recommendationReason.isNullOrBlank()) {
                ThumbnailScope.AddInfo(
                    buildAnnotatedString {
                        appendAddInfoText(recommendationReason, TextColors.N500, true)
                    },
                    iconResId = HdsIcon.GeneralIcon.SmileFill.iconRes,
                    iconColorFilter = ColorFilter.tint(TextColors.N500),
                )
                Spacer(size = SpacingSize.SPACING_4)
            }
            // Always shown. brandName defaults to an empty string rather than null.
            ThumbnailScope.BrandProductName(
                productName,
                Modifier.fillMaxWidth(),
                brandName,
            )
            // The rating is always rendered, even when reviewCount is 0.
            ThumbnailScope.Rate(
                reviewAverage = reviewAverage,
                reviewCount = reviewCount,
            )
            ThumbnailScope.BuyInfo(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .wrapContentHeight(),
            ) {
                // The upper price line exists only when there is something to put on it. With
                // specialInfo empty and discountRate 0, only the lower line is drawn. With
                // discountRate 15 and consumerPrice 20000, the upper line shows the consumer price
                // and the lower line shows the rate and discountPrice.
                if (specialInfo.isNotEmpty() || discountRate > 0) {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        content = {
                            specialInfo.forEach { badge ->
                                ThumbnailScope.LowestLimitedSpecialInfo(
                                    badge,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                )
                            }
                            if (discountRate > 0) {
                                // consumerPrice is shown only when discountRate is above 0. Its
                                // default of 0 is therefore never displayed when there is no
                                // discount.
                                ThumbnailScope.Price(
                                    consumerPrice,
                                    ThumbnailScope.PriceType.CONSUMER,
                                    Modifier.align(Alignment.CenterVertically),
                                )
                            }
                        },
                    )
                }
                // This line is always drawn. discountPrice is shown in every case, so it serves as
                // the selling price even when discountRate is 0, with no rate or consumer price
                // beside it.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    content = {
                        if (discountRate > 0) {
                            ThumbnailScope.DiscountRateInfo(
                                discountRate,
                                Modifier.align(Alignment.CenterVertically),
                            )
                        }
                        ThumbnailScope.Price(
                            discountPrice,
                            ThumbnailScope.PriceType.DISCOUNT,
                            Modifier.align(Alignment.CenterVertically),
                        )
                        if (isFreeDelivery) {
                            // Free delivery is shown as a shipping cost of 0. Nothing about
                            // shipping is drawn when the flag is false.
                            ThumbnailScope.ShoppingCost(
                                0,
                                Modifier.align(Alignment.CenterVertically),
                            )
                        }
                    },
                )
            }
            // The button appears only when moreProducts is non-null. A null thumbnailImage is
            // passed as an empty string, and taps go to onMoreProductsClick.
            moreProducts?.let {
                ThumbnailScope.MoreProductsButton(
                    modifier = Modifier.padding(top = 12.dp),
                    thumbnail = it.thumbnailImage ?: "",
                    count = it.count,
                    onClick = onMoreProductsClick,
                )
            }
        }
    }
}

/**
 * A reduced variant with only a thumbnail, brand and name, and one price line. It has no badges,
 * rating, discount rate, delivery info or more-products button, and it takes no click callback.
 * The opt-in is needed for FlowRow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SampleGoodsListItem(
    thumbnailImageUrl: String,
    productName: String,
    discountPrice: Int,
    modifier: Modifier = Modifier,
    brandName: String = "",
    stampImageUrl: String = "",
    isSoldOut: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail settings match NormalGoodsListItem, so the two row kinds align when mixed
        // in one list.
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailImageUrl,
            state = ThumbnailScope.ThumbnailState.GOODS,
            type = ThumbnailScope.ThumbnailType.SizedType(100),
            style = ThumbnailScope.ThumbnailStyle.NO_OUTLINE,
            stamp = stampImageUrl,
            outOfStock = isSoldOut,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 12.dp),
        ) {
            ThumbnailScope.BrandProductName(
                productName,
                Modifier.fillMaxWidth(),
                brandName,
            )
            // The sample-experience marker always comes before the price on one wrapping line. The
            // price uses the DISCOUNT type, just like the selling price in the full row.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                content = {
                    ThumbnailScope.SampleExperienceInfo(
                        Modifier.align(Alignment.CenterVertically),
                    )
                    ThumbnailScope.Price(
                        discountPrice,
                        ThumbnailScope.PriceType.DISCOUNT,
                        Modifier.align(Alignment.CenterVertically),
                    )
                },
            )
        }
    }
}
