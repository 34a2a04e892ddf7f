/*
 * Builds one product card for a grid as a full-width Column. From top to bottom it shows the
 * thumbnail, optional badges, an optional recommendation line, brand and name, rating, two price
 * rows and an optional more-products button. Each optional section is left out together with its
 * trailing spacer, so no empty gap is drawn. A positive discountRate is the single switch for the
 * struck consumer price and the rate label. The two private helpers extend FlowRowScope so that
 * each child can be centred vertically, which means they can only be called inside a FlowRow.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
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
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.productlist.AddInfo
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.MoreProductsButton
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.LowestLimitedSpecialInfo
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.ShoppingCost
import kr.co.valrazo.designsystem.component.productlist.BuyInfo
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * The opt-in is needed because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun GoodsGridItem(
    thumbnailImageUrl: String,
    productName: String,
    reviewAverage: Float,
    reviewCount: Int,
    discountPrice: Int,
    modifier: Modifier = Modifier,
    brandName: String = "",
    stampImageUrl: String = "",
    isSoldOut: Boolean = false,
    goodsBadges: List<String> = emptyList(),
    recommendationReason: String? = null,
    specialInfo: Array<ThumbnailScope.ProductScope.ProductBadge> = emptyArray(),
    isFreeDelivery: Boolean = false,
    discountRate: Int = 0,
    consumerPrice: Int = 0,
    moreProducts: ProductListOptions? = null,
    onMoreProductsClick: () -> Unit = {},
) {
    // fillMaxWidth is applied after the caller's modifier, so the card always spans the full width
    // its cell allows.
    Column(
        modifier = modifier. fillMaxWidth()
            .wrapContentHeight()
    ) {
        // 썸네일 이미지
        ThumbnailScope.ThumbnailImage(
            thumbnail = thumbnailImageUrl,
            state = ThumbnailScope.ThumbnailState.GOODS,
            type = ThumbnailScope.ThumbnailType.Fit,
            style = ThumbnailScope.ThumbnailStyle.OUTLINE,
            stamp = stampImageUrl,
            outOfStock = isSoldOut,
        )

        // 8dp 간격
        Spacer(size = SpacingSize.SPACING_8)

        // 상품 관련 뱃지
        if(goodsBadges.isNotEmpty()) {
            // Badges that don't fit on one line wrap to the next, with 4dp between items in both
            // directions.
            FlowRow(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Badges keep the list's order, and a string that appears twice is shown twice.
                for (badge in goodsBadges) {
                    HDSBadge(
                        BadgeShape.CAPSULE,
                        BadgeSize.S,
                        BadgeColor.DEEP_RED,
                        text = badge
                    )
                }
            }
            // This spacer sits inside the condition, so a card without badges goes straight from
            // the thumbnail spacer to the next section.
            Spacer(size = SpacingSize.SPACING_8)
        }

        // 추천 이유
        if(!recommendationReason.isNullOrBlank()) {
            // The reason text and the icon tint below both use TextColors.highlight, so the text
            // and icon share one colour.
            val finalText = buildAnnotatedString {
                appendAddInfoText(recommendationReason, TextColors.highlight, true)
            }
            ThumbnailScope.AddInfo(
                text = finalText,
                iconResId = HdsIcon.GeneralIcon.SmileFill.iconRes,
                iconColorFilter = ColorFilter.tint(TextColors.highlight),
            )
            // This smaller 4dp gap is only added when a recommendation line is shown.
            Spacer(size = SpacingSize.SPACING_4)
        }
        // 브랜드 및 상품명
        ThumbnailScope.BrandProductName(
            productName = productName,
            modifier = Modifier.fillMaxWidth(),
            brandName = brandName
        )

        // 별점 및 가격 영역
        // 리뷰 평점
        ThumbnailScope.Rate(
            reviewAverage = reviewAverage,
            reviewCount = reviewCount,
        )
        // BuyInfo holds the two price rows beneath the rating, with 4dp of top padding.
        ThumbnailScope.BuyInfo(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp).wrapContentHeight(),
        ) {
            //특별 정보 + 할인율 + 정가
            if(specialInfo.isNotEmpty() || discountRate > 0) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // The call passes the FlowRow's scope as the helper's receiver, which gives it
                    // access to align.
                    SpecialInfoContent(
                        specials = specialInfo, discountRate = discountRate, consumerPrice = consumerPrice
                    )
                }
            }

            //할인가 + 무배 뱃지
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // The discounted-price row is always drawn, even when no discount applies.
                PriceInfoRow(
                    discountRate = discountRate, discountPrice = discountPrice, isFreeDelivery = isFreeDelivery
                )
            }
        }



        //펼쳐보기
        if (moreProducts != null) {
            // A null thumbnailUrl is passed on as an empty string, while count is passed
            // unchanged.
            ThumbnailScope.MoreProductsButton(
                thumbnail = moreProducts.thumbnailUrl ?: "",
                count = moreProducts.count,
                modifier = Modifier
                    .padding(top = 12.dp),
                onClick = onMoreProductsClick
            )
        }
    }
}

/**
 * The upper price row: the special-price badges, then the struck consumer price when there is a
 * discount (as in NormalGoodsListItem).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.SpecialInfoContent(
    specials: Array<ThumbnailScope.ProductScope.ProductBadge>,
    discountRate: Int,
    consumerPrice: Int,
) {
    // Badges are drawn in array order, each centred on the row's vertical axis.
    specials.forEach { badge ->
        ThumbnailScope.LowestLimitedSpecialInfo(
            badge,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
    }
    // The consumer price is shown only when the rate is positive, so an undiscounted item shows no
    // second price here.
    if (discountRate > 0) {
        ThumbnailScope.Price(
            consumerPrice,
            ThumbnailScope.PriceType.CONSUMER,
            Modifier.align(Alignment.CenterVertically),
        )
    }
}

/**
 * The discounted price, led by the rate for a positive discount and followed by the free-delivery
 * mark (as in NormalGoodsListItem).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.PriceInfoRow(
    discountRate: Int,
    discountPrice: Int,
    isFreeDelivery: Boolean,
) {
    // This uses the same discountRate > 0 gate as SpecialInfoContent. For example, rate 20 shows
    // the rate and then the price, while rate 0 shows the price alone.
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
    // For free delivery, ShoppingCost is given a cost of 0 and placed after the price on the same
    // line.
    if (isFreeDelivery) {
        ThumbnailScope.ShoppingCost(
            0,
            Modifier.align(Alignment.CenterVertically),
        )
    }
}
