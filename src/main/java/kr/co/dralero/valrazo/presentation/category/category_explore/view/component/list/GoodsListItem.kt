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
import kr.co.valrazo.designsystem.component.productlist.AddInfoWithText
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.DiscountRate
import kr.co.valrazo.designsystem.component.productlist.FreeDelivery
import kr.co.valrazo.designsystem.component.productlist.MoreProductsButton
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.PriceArea
import kr.co.valrazo.designsystem.component.productlist.ProductList
import kr.co.valrazo.designsystem.component.productlist.RateFloat
import kr.co.valrazo.designsystem.component.productlist.SampleExperience
import kr.co.valrazo.designsystem.component.productlist.SpecialInfoBadge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.ui.palette.TextColors

/**
 * FlowRow is an experimental layout API, so both list items must opt in.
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
    specialInfo: Array<ProductList.SpecialInfo.ProductBadge> = arrayOf(),
    isFreeDelivery: Boolean = false,
    discountRate: Int = 0,
    consumerPrice: Int = 0,
    moreProducts: ProductListOptions? = null,
    onMoreProductsClick: () -> Unit = {},
) {
    // The row centres the fixed-size thumbnail against the text column, whose height changes with
    // the optional badge, reason and button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProductList.ThumbnailImage(
            thumbnailImageUrl = thumbnailImageUrl,
            thumbnailState = ProductList.ThumbnailState.GOODS,
            thumbnailType = ProductList.ThumbnailType.Sized.SizedB,
            outline = ProductList.ThumbnailOutline.NO_OUTLINE,
            brandStampImageUrl = stampImageUrl,
            isSoldOut = isSoldOut,
        )
        // The start padding of 12dp is the only gap between the thumbnail and the text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 12.dp),
        ) {
            // The badge row and its 8dp spacer are skipped together when the list is empty, so the
            // name block starts at the top of the column.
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
                Spacer(size = SpacingSize.SPACING_8)
            }
            // isNullOrBlank hides the reason, along with its following spacer, for null, empty or
            // whitespace-only text.
            if (!recommendationReason.isNullOrBlank()) {
                ProductList.AddInfo.AddInfoWithText(
                    buildAnnotatedString {
                        appendAddInfoText(recommendationReason, TextColors.N500, true)
                    },
                    icon = HdsIcon.GeneralIcon.SmileFill.iconRes,
                    iconTint = ColorFilter.tint(TextColors.N500),
                )
                Spacer(size = SpacingSize.SPACING_4)
            }
            ProductList.BrandProductName(
                productName,
                Modifier.fillMaxWidth(),
                brandName,
            )
            ProductList.RateFloat(
                reviewAverage = reviewAverage,
                reviewCount = reviewCount,
            )
            ProductList.PriceArea(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .wrapContentHeight(),
            ) {
                // The upper price row is composed only when there is something to put in it. It
                // holds the special-info badges and, when discountRate is above 0, the consumer
                // price. A zero or negative discountRate with no badges leaves the row out
                // entirely, so no empty gap appears.
                if (specialInfo.isNotEmpty() || discountRate > 0) {
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalArrangement = Arrangement.spacedBy(0.dp),
                        content = {
                            specialInfo.forEach { badge ->
                                ProductList.SpecialInfo.SpecialInfoBadge(
                                    badge,
                                    Modifier.align(Alignment.CenterVertically),
                                )
                            }
                            if (discountRate > 0) {
                                // consumerPrice is shown only when discountRate > 0, so its
                                // default of 0 never appears for items without a discount.
                                ProductList.Price(
                                    consumerPrice,
                                    ProductList.PriceType.CONSUMER,
                                    Modifier.align(Alignment.CenterVertically),
                                )
                            }
                        },
                    )
                }
                // The discounted price is always shown. The rate badge in front of it appears only
                // for a positive discountRate, and the free-delivery mark after it only when
                // isFreeDelivery is set.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    content = {
                        if (discountRate > 0) {
                            // Each item is aligned to CenterVertically so that elements of
                            // different heights on the same FlowRow line share a centre line.
                            ProductList.DiscountRate(
                                discountRate,
                                Modifier.align(Alignment.CenterVertically),
                            )
                        }
                        ProductList.Price(
                            discountPrice,
                            ProductList.PriceType.DISCOUNT,
                            Modifier.align(Alignment.CenterVertically),
                        )
                        if (isFreeDelivery) {
                            ProductList.FreeDelivery(
                                Modifier.align(Alignment.CenterVertically),
                            )
                        }
                    },
                )
            }
            // The button appears only when moreProducts is non-null. A null text falls back to an
            // empty label rather than hiding the button. The click goes to onMoreProductsClick,
            // not to anything held in moreProducts.
            moreProducts?.let {
                ProductList.MoreProductsButton(
                    modifier = Modifier.padding(top = 12.dp),
                    text = it.text ?: "",
                    containerColor = it.containerColor,
                    onClick = onMoreProductsClick,
                )
            }
        }
    }
}

/**
 * This is a reduced item for samples. It has no badges, recommendation reason, rating, discount
 * rate or delivery mark. It always shows the sample-experience tag in front of the price.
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
        ProductList.ThumbnailImage(
            thumbnailImageUrl = thumbnailImageUrl,
            thumbnailState = ProductList.ThumbnailState.GOODS,
            thumbnailType = ProductList.ThumbnailType.Sized.SizedB,
            outline = ProductList.ThumbnailOutline.NO_OUTLINE,
            brandStampImageUrl = stampImageUrl,
            isSoldOut = isSoldOut,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 12.dp),
        ) {
            ProductList.BrandProductName(
                productName,
                Modifier.fillMaxWidth(),
                brandName,
            )
            // The tag and the price share one wrapping row with the same 4dp top offset as the
            // price area in NormalGoodsListItem, so the two item kinds line up in a mixed list.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                content = {
                    ProductList.SpecialInfo.SampleExperience(
                        Modifier.align(Alignment.CenterVertically),
                    )
                    ProductList.Price(
                        discountPrice,
                        ProductList.PriceType.DISCOUNT,
                        Modifier.align(Alignment.CenterVertically),
                    )
                },
            )
        }
    }
}
