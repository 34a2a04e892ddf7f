/*
 * Builds the Compose UI for a first-purchase deal. A one-line floating band shows a formatted
 * price between two string resources, and a guide renders one bullet row per string. A clickable
 * entry-point row opens with an icon and ends with an arrow. A horizontally scrolling list of sale
 * goods cards reports clicks and impressions. None of these composables hold state of their own
 * beyond the list's remembered scroll state; every interaction goes out through caller-supplied
 * callbacks. The list forwards its click and impression callbacks to each private card, together
 * with that card's position in the list.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.BuyInfo
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.title.HDSTitle as SectionTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.ui.listener.SaleGoods
import app.ui.palette.TextColors
import palette.bandBackgroundColor
import colors.containerBackgroundColor
import kr.co.dralero.valrazo.R
import app.model.size.Decision
import app.model.size.GarmentSize
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * The band has a fixed 32dp height and centres its single text both ways, so longer strings are
 * cut with an ellipsis instead of growing the band.
 */
@Composable
fun FirstPurchaseDealFloatingBand(
    price: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(bandBackgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = buildAnnotatedString {
                // The spaces added here and after the price keep the highlighted amount apart from
                // the surrounding resource text, since the resources are joined without
                // separators.
                append(stringResource(R.string.welcome_deal_floating_band_text1) + " ")
                // Only the price span takes the highlight style. It is converted with toSpanStyle
                // because an annotated-string span accepts character styling, not a full text
                // style.
                withStyle(
                    style = TypographyTokens.highlight.toTextStyle(TextColors.primary).toSpanStyle(),
                ) {
                    // The amount goes through toCommaString and gets the won suffix appended as a
                    // literal, not from a resource.
                    append(price.toCommaString() + "원")
                }
                append(" " + stringResource(R.string.welcome_deal_floating_band_text2))
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.body.toTextStyle(TextColors.primary),
        )
    }
}

@Composable
internal fun FirstPurchaseDealGuide(
    text: List<String>,
    modifier: Modifier = Modifier,
) {
    // The title is followed by a 16dp gap and then a boxed list; an empty list still draws the
    // title and an empty padded box.
    Column(modifier = modifier) {
        SectionTitle(
            title = stringResource(R.string.welcome_deal_guide_title),
            titleSize = GarmentSize.M,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Modifier order matters here: the first padding is an outer margin outside the
        // background, and the last padding is inner spacing inside it.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .background(containerBackgroundColor)
                .padding(16.dp),
        ) {
            // Each string becomes its own row, and the bullet is a separate text aligned to the
            // top, so a wrapping item keeps its bullet beside its first line.
            text.forEach { item ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "•",
                        style = TypographyTokens.body.toTextStyle(TextColors.secondary),
                    )
                    Text(
                        text = item,
                        style = TypographyTokens.body.toTextStyle(TextColors.secondary),
                    )
                }
            }
        }
    }
}

/**
 * The whole 74dp row is the click target, including its padding, because clickable comes before
 * padding; onClick defaults to doing nothing.
 */
@Composable
internal fun GoodsDetailEntryPointFirstPurchaseDeal(
    subText: String,
    mainText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(74.dp)
            .background(containerBackgroundColor)
            .clickable(onClick = onClick)
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Both icons pass a null content description, so accessibility services treat them as
        // decorative.
        Image(
            painter = HdsIcon.Icon3D.FirstPurchase3D.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(42.dp),
        )
        // Weight 1f gives the text column all width left after the two icons, which keeps the
        // arrow pinned to the right edge.
        Column(
            modifier = Modifier.weight(weight = 1f),
        ) {
            // Both texts are cut to a fixed number of characters before display
            Text(
                text = subText.take(20),
                style = TypographyTokens.caption.toTextStyle(TextColors.primary),
                maxLines = 2,
            )
            // A 25-character main text keeps only its first 18 characters; a shorter string passes
            // through unchanged.
            Text(
                text = mainText.take(18),
                style = TypographyTokens.subtitle.toTextStyle(TextColors.primary),
                maxLines = 2,
            )
        }
        Image(
            painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(TextColors.primary),
        )
    }
}

/**
 * The scroll state defaults to one remembered here, but a caller can pass its own to keep or drive
 * the position. The title and its right arrow both call onTitleClick.
 */
@Composable
internal fun OtherFirstPurchaseDealGoodsList(
    goods: List<SaleGoods>,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    onTitleClick: () -> Unit = {},
    onGoodsClick: (Int, SaleGoods) -> Unit = { _, _ -> },
    onImpressionEvent: (Int, SaleGoods) -> Unit = { _, _ -> },
) {
    Column(modifier = modifier) {
        SectionTitle(
            title = stringResource(R.string.other_welcome_deal_goods_list_title),
            titleSize = GarmentSize.M,
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            onClick = onTitleClick,
            onRightIconClick = onTitleClick,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
        ) {
            // The 20dp spacers at both ends sit inside the scrolling row, so they act as edge
            // padding that scrolls with the content.
            Spacer(modifier = Modifier.size(20.dp))
            goods.forEachIndexed { index, product ->
                PurchaseDealGoodsItem(
                    index = index,
                    purchaseDealGoods = product,
                    onGoodsClick = onGoodsClick,
                    onImpressionEvent = onImpressionEvent,
                )
                // Gaps go only between cards: three goods give two 8dp spacers. An empty list
                // draws no cards and no gaps, only the two edge spacers.
                if (index < goods.lastIndex) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PurchaseDealGoodsItem(
    index: Int,
    purchaseDealGoods: SaleGoods,
    modifier: Modifier = Modifier,
    onGoodsClick: (Int, SaleGoods) -> Unit = { _, _ -> },
    onImpressionEvent: (Int, SaleGoods) -> Unit = { _, _ -> },
) {
    // Each card is fixed at 132dp wide, and both its click and its impression pass the same index
    // and goods object back to the caller.
    Column(
        modifier = modifier
            .width(132.dp)
            .clickable(onClick = { onGoodsClick(index, purchaseDealGoods) })
            .trackImpression(purchaseDealGoods) { onImpressionEvent(index, purchaseDealGoods) },
    ) {
        ThumbnailScope.ThumbnailImage(
            thumbnail = purchaseDealGoods.imageUrl,
            state = ThumbnailScope.ThumbnailState.GOODS,
            type = ThumbnailScope.ThumbnailType.SizedType.Default,
            style = ThumbnailScope.ThumbnailStyle.OUTLINE,
        )
        Spacer(modifier = Modifier.height(8.dp))
        ThumbnailScope.BrandProductName(
            brandName = purchaseDealGoods.brandName,
            productName = purchaseDealGoods.goodsName,
        )
        ThumbnailScope.Rate(
            reviewAverage = purchaseDealGoods.reviewAvg,
            reviewCount = purchaseDealGoods.reviewCount,
        )
        ThumbnailScope.BuyInfo(
            modifier = Modifier
                .padding(top = 4.dp)
                .wrapContentHeight(),
        ) {
            // The original price appears in the consumer style only for discounted goods, above
            // the discount row.
            if (purchaseDealGoods.discounted) {
                ThumbnailScope.Price(
                    price = purchaseDealGoods.originalPrice,
                    type = ThumbnailScope.PriceType.CONSUMER,
                )
            }
            // FlowRow lets the rate and the price wrap onto a second line when they don't fit the
            // 132dp width, with no extra vertical gap.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                if (purchaseDealGoods.discounted) {
                    ThumbnailScope.DiscountRateInfo(
                        rate = purchaseDealGoods.discountRate,
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                }
                // The price shown here depends on the discounted flag. A discounted item with an
                // original price of 30000 and a discount price of 24000 shows 24000 here and 30000
                // above. An item that isn't discounted shows its original price here in the same
                // discount style, with no rate and no consumer price.
                ThumbnailScope.Price(
                    price = if (purchaseDealGoods.discounted) purchaseDealGoods.discountPrice else purchaseDealGoods.originalPrice,
                    type = ThumbnailScope.PriceType.DISCOUNT,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}
