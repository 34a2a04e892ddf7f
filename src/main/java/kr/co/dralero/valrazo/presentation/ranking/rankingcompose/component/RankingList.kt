/*
 * Draws the rows and cells of a product ranking screen from RankingProductDetail values: a rounded
 * shadow card, a flat row with an optional bottom divider, a brand block that groups several
 * products under one title, and a grid cell, plus an empty-state prompt with a search button. Each
 * layout derives a RankStyle from rankDelta and isRankNew through RankStyle.of. The rank column,
 * thumbnail, name, rating and price pieces are shared by these layouts. Click handlers and the
 * impression modifier pass the same RankingProductDetail back to the caller. Prices prefer the
 * goods price over the product price, and a non-empty goods capacity over the product packageInfo.
 * The only remembered state is the annotated alias-and-name string.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import kr.co.dralero.valrazo.R
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import image2.ImageSize
import image.ImageSizeDefaults
import ranking3.RankingProductDetail
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impression
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toFixedSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.NumberMedalView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.NumberRankView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.ProductListValraZoLogoView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.RankStyle
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.RecommendMedalView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.widget.UpDownRankView
import kr.co.valrazo.designsystem.component.badge.HDSBadge

import java.text.NumberFormat

/**
 * A fully filled ranking with a goods entry, so the price pieces show the goods price of 15000
 * instead of the product price of 20000. Goods capacity is null, so the capacity text falls back
 * to packageInfo. isRankNew is true and rankDelta is 0, and both go into RankStyle.of.
 */
val sampleRanking = RankingProductDetail(
    product = RankingProductDetail.RankingProduct(
        id = 1811797,
        name = "시카풀 앰플",
        image = "https://cdn.pixabay.com/photo/2015/04/23/22/00/tree-736885__340.jpg",
        reviewCnt = 2144,
        reviewRating = "4.23",
        obsolete = false,
        packageInfo = "13ml * 1매",
        price = 20000,
        productTopics = listOf(),
        isCommerce = true,
    ),
    brand = RankingProductDetail.RankingBrand(
        id = 123,
        name = "예시브랜드",
    ),
    goods = RankingProductDetail.RankingGoods(
        id = 181,
        name = "시카풀 앰플 기획세트",
        price = 15000,
        discountRate = 50,
        capacity = null
    ),
    rank = 1,
    isRankNew = true,
    rankDelta = 0,
    isAdProduct = false,
    adPurchaseId = 0,
)

/**
 * A product row on a white card with 12dp rounded corners and a shadow. The row is at least 111dp
 * tall, and the medal, thumbnail and product info are centered vertically. The whole row is
 * clickable. Impressions reported for the row go to onProductImpression.
 */
@Composable
fun RoundedShapeRakingListView(
    ranking: RankingProductDetail,
    isGoods: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onProductImpression: (RankingProductDetail) -> Unit = {},
) {
    // The same shape is used for the shadow and the background so that the white fill and the
    // shadow follow identical 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here. clickable and heightIn come first, so the full row is tappable.
    // The background is applied before the horizontal padding, so the white fill also covers the
    // 16dp side insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .heightIn(min = 111.dp)
            .shadow(
                elevation = 12.dp,
                shape = shape,
                spotColor = colorResource(id = R.color.rank_shadow_color)
            )
            .background(
                Color.White,
                shape = shape
            )
            .padding(start = 16.dp, end = 16.dp)
            .impression(ranking = ranking, onImpression = { onProductImpression(it) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Ad products pass isRecommend = true, so Medal shows RecommendMedalView and ignores rank
        // and style. Every other product shows its numeric medal above the up/down indicator.
        Medal(
            isRecommend = ranking.isAdProduct,
            style = RankStyle.of(
                rankDelta = ranking.rankDelta,
                isRankNew = ranking.isRankNew
            ),
            rank = ranking.rank
        )
        Spacer(modifier = Modifier.size(1.dp))
        // The thumbnail is a fixed 90dp box. ProductInfo then takes whatever width is left in the
        // row.
        Thumbnail(imageUrl = ranking.product.image)
        Spacer(modifier = Modifier.size(1.dp))
        ProductInfo(
            ranking = ranking,
            isGoods = isGoods
        )
    }
}

/**
 * A flat white product row with no rounded corners or shadow, and an optional 1dp bottom divider.
 * Ad products get the recommend medal. All others get a plain number over the up/down rank
 * indicator.
 */
@Composable
fun RectangleRakingListView(
    modifier: Modifier = Modifier,
    ranking: RankingProductDetail,
    isGoods: Boolean,
    onClick: () -> Unit = {},
    isVisibleBottomDivider: Boolean = true,
    onProductImpression: (RankingProductDetail) -> Unit = {},
) {
    // The Box lets the divider overlay the bottom edge of the row content instead of adding extra
    // height below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 111.dp)
            .background(Color.White)
            .clickable { onClick() }
            .impression(ranking = ranking, onImpression = { onProductImpression(it) }),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only ad products use Medal here, always with isRecommend forced to true. Non-ad
            // products use the plainer NumberUpDownRank, unlike the rounded variant, which uses
            // the numeric medal.
            if (ranking.isAdProduct) {
                val style = RankStyle.of(
                    rankDelta = ranking.rankDelta,
                    isRankNew = ranking.isRankNew
                )
                Medal(
                    isRecommend = true,
                    rank = ranking.rank,
                    style = style
                )
            } else {
                NumberUpDownRank(
                    rank = ranking.rank,
                    rankStyle = RankStyle.of(
                        rankDelta = ranking.rankDelta,
                        isRankNew = ranking.isRankNew
                    )
                )
            }
            Thumbnail(imageUrl = ranking.product.image)
            ProductInfo(
                ranking = ranking,
                isGoods = isGoods
            )
        }
        // Drawn after the Row and aligned to BottomCenter, so the 1dp gray9 line sits on top of
        // the row's last pixel row rather than below it.
        if (isVisibleBottomDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.gray9))
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Pads a 90dp box by 9dp on every side, leaving exactly 72dp, the size given to the image. A null
 * URL is passed through to ValraZoAsyncImage unchanged.
 */
@Composable
private fun Thumbnail(
    imageUrl: String?
) {
    Box(
        modifier = Modifier
            .size(90.dp)
            .padding(9.dp),
        contentAlignment = Alignment.Center
    ) {
        // The same painter is used for both loading and failure, so a failed load looks the same
        // as one still in progress.
        val placeholderPainter = painterResource(id = ImageSizeDefaults.placeholder())
        ValraZoAsyncImage(
            imageUrl,
            null,
            ImageSize.S,
            modifier = Modifier.size(72.dp),
            placeholder = placeholderPainter,
            error = placeholderPainter
        )
    }
}

/**
 * Ranking badge for a product. When isRecommend is true, only the recommend medal is drawn.
 * Otherwise the rank number sits above an up/down indicator built from style.
 */
@Composable
fun Medal(
    isRecommend: Boolean,
    rank: Int,
    style: RankStyle
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        if (isRecommend) {
            RecommendMedalView()
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NumberMedalView(
                    number = rank
                )
                // The gap depends on style. It is 10dp when style is RankStyle.Recommend and 4dp
                // for every other RankStyle.
                Spacer(
                    modifier = Modifier
                        .size(
                            if (style is RankStyle.Recommend) {
                                10.dp
                            } else {
                                4.dp
                            }
                        )
                )
                UpDownRankView(style)
            }
        }
    }
}

/**
 * Name, rating and price column used by both single-product row layouts. It passes obsolete and
 * isGoods through, which BrandProductInfo does not.
 */
@Composable
private fun ProductInfo(
    ranking: RankingProductDetail,
    isGoods: Boolean,
) {
    Column {
        ProductName(
            isValrazoShopping = ranking.product.isCommerce,
            alias = ranking.brand.name,
            productName = ranking.product.name,
            obsolete = ranking.product.obsolete
        )
        Spacer(
            modifier = Modifier
                .size(4.dp)
        )
        // reviewRating is converted with toString before being passed as the rating text. In the
        // sample this is "4.23".
        ProductRatingView(
            rating = ranking.product.reviewRating.toString(),
            reviewCount = ranking.product.reviewCnt
        )
        Spacer(
            modifier = Modifier.size(6.dp)
        )
        // Price and capacity fall back from goods to product. With the sample, the price is 15000
        // from goods. The capacity is null, so "13ml * 1매" comes from packageInfo. A goods
        // capacity of "" also falls back, because takeIf rejects empty strings.
        ProductPriceView(
            discountRate = ranking.goods?.discountRate,
            price = ranking.goods?.price ?: ranking.product.price,
            capacity = ranking.goods?.capacity?.takeIf { it.isNotEmpty() } ?: ranking.product.packageInfo,
            isCommerce = ranking.product.isCommerce,
            isGoods = isGoods,
        )
    }
}

/**
 * A brand block: a 56dp title row with the brand rank, logo, name and alias, followed by one
 * shadowed card that lists products. Title taps call onTitleClick. Product taps and impressions
 * report the tapped or seen RankingProductDetail. Every parameter except products has a default.
 */
@Composable
fun BrandRakingListView(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    brandName: String = "샘플코스메틱 브랜드명이 길어질 경우",
    alias: String = "(samplecosmetic)",
    rankStyle: RankStyle = RankStyle.Numeric("1"),
    rank: Int = 1,
    products: List<RankingProductDetail>,
    onTitleClick: () -> Unit = {},
    onProductClick: (RankingProductDetail) -> Unit = {},
    onProductImpression: (RankingProductDetail) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        BrandTitle(
            rank = rank,
            rankStyle = rankStyle,
            onClick = onTitleClick,
            imageUrl = imageUrl,
            brandName = brandName,
            alias = alias
        )
        // The card uses the same 12dp shape and shadow color as the rounded single-product row, so
        // brand blocks and product rows look alike.
        val shape = RoundedCornerShape(12.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 12.dp,
                    shape = shape,
                    spotColor = colorResource(id = R.color.rank_shadow_color)
                )
                .background(
                    Color.White,
                    shape = shape
                )
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Column {
                // Dividers go between products only. For three products, indices 0 and 1 get one
                // and index 2 does not. An empty list draws an empty card, since lastIndex is -1
                // and the loop never runs.
                products.forEachIndexed { index, product ->
                    BrandProduct(
                        ranking = product,
                        isDividerAttach = index < products.lastIndex,
                        onProductClick = onProductClick,
                        onProductImpression = onProductImpression
                    )
                }
            }
        }
    }
}

/**
 * Only the logo, name and arrow part of the title is clickable. The rank column on the left is
 * not, because clickable is applied to the inner weighted Row.
 */
@Composable
private fun BrandTitle(
    rank: Int,
    rankStyle: RankStyle,
    onClick: () -> Unit,
    imageUrl: String,
    brandName: String,
    alias: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BrandNumberUpDownRank(
            rank = rank,
            rankStyle = rankStyle
        )
        // weight(1f) lets this inner row take all the width left after the rank column. The name
        // text inside is weighted again, so the arrow stays at the right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val placeholderPainter = painterResource(id = ImageSizeDefaults.placeholder())
            ValraZoAsyncImage(
                imageUrl,
                null,
                ImageSize.S,
                modifier = Modifier.size(40.dp),
                placeholder = placeholderPainter,
                error = placeholderPainter
            )
            // Brand name and alias are styled as two spans separated by one space. The space
            // itself has no span, so it takes the Text's base style: 15sp, SemiBold, black.
            val title = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.black),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 15.toFixedSp()
                    )
                ) {
                    append(brandName)
                }
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colorResource(id = R.color.gray4),
                        fontWeight = FontWeight.Medium,
                        fontSize = 13.toFixedSp()
                    )
                ) {
                    append(alias)
                }
            }
            // The span styles override the base fontSize, fontWeight and color only inside their
            // ranges. The base values apply to the separating space and set the letter spacing for
            // the whole title.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                fontWeight = FontWeight.SemiBold,
                fontSize = 15.toFixedSp(),
                fontStyle = FontStyle.Normal,
                color = colorResource(id = R.color.black),
                letterSpacing = (-0.5).toFixedSp(),
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    )
                )
            )
            // The arrow box is 26dp wide with 8dp start padding, which leaves 18dp for the icon,
            // the same as its height.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 26.dp,
                        height = 18.dp
                    )
                    .padding(start = 8.dp)
            )
        }
    }
}

/**
 * One product line inside a brand card: a 72dp image, a 10dp gap and the product info, with 16dp
 * above and below. When isDividerAttach is true, a 1dp gray11 divider is overlaid at the bottom.
 */
@Composable
private fun BrandProduct(
    ranking: RankingProductDetail,
    isDividerAttach: Boolean,
    onProductClick: (RankingProductDetail) -> Unit = {},
    onProductImpression: (RankingProductDetail) -> Unit = {},
) {
    // The impression modifier is applied before clickable, and both cover the full-width box. The
    // click callback receives this row's own ranking.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .impression(
                ranking = ranking,
                onImpression = { onProductImpression(it) }
            )
            .clickable { onProductClick(ranking) },
        contentAlignment = Alignment.Center
    ) {
        Column {
            Spacer(modifier = Modifier.size(16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                val placeholderPainter = painterResource(id = ImageSizeDefaults.placeholder())
                ValraZoAsyncImage(
                    ranking.product.image,
                    null,
                    ImageSize.S,
                    modifier = Modifier.size(72.dp),
                    placeholder = placeholderPainter,
                    error = placeholderPainter
                )
                Spacer(modifier = Modifier.size(10.dp))
                BrandProductInfo(
                    ranking = ranking
                )
            }
            Spacer(modifier = Modifier.size(16.dp))
        }
        // Overlaid at BottomCenter like the flat row's divider, so it does not add height. It uses
        // gray11 instead of gray9.
        if (isDividerAttach) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = R.color.gray11))
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Compact version of ProductInfo for brand cards. obsolete is not passed, so the obsolete badge
 * never shows here. isGoods is fixed to false, so non-commerce products always get the list-price
 * label.
 */
@Composable
private fun BrandProductInfo(
    ranking: RankingProductDetail,
) {
    Column {
        ProductName(
            isValrazoShopping = ranking.product.isCommerce,
            alias = ranking.brand.name,
            productName = ranking.product.name
        )
        Spacer(modifier = Modifier.size(4.dp))
        ProductRatingView(
            rating = ranking.product.reviewRating,
            reviewCount = ranking.product.reviewCnt
        )
        Spacer(modifier = Modifier.size(6.dp))
        ProductPriceView(
            discountRate = ranking.goods?.discountRate,
            price = ranking.goods?.price ?: ranking.product.price,
            capacity = ranking.goods?.capacity?.takeIf { it.isNotEmpty() } ?: ranking.product.packageInfo,
            isCommerce = ranking.product.isCommerce,
            isGoods = false
        )
    }
}

/**
 * A grid cell showing, from top to bottom: a rank line, a 162dp bordered image, the brand, the
 * display name, an optional price block, and the rating with a review prefix. For ad products, the
 * recommend medal is drawn last so that it overlays the cell's top-start corner.
 */
@Composable
fun GridShoppingView(
    modifier: Modifier = Modifier,
    ranking: RankingProductDetail,
    onClick: (RankingProductDetail) -> Unit = {},
    onShoppingImpression: (RankingProductDetail) -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onClick(ranking) }
            .impression(
                ranking = ranking,
                onImpression = { onShoppingImpression(it) }
            )
    ) {
        Column {
            // Ad products keep the rank line but make it fully transparent. It still takes its
            // 19dp-minimum height, so the image starts at the same offset as in ranked cells.
            HorizontalProductRankView(
                modifier = Modifier.heightIn(min = 19.dp),
                rank = ranking.rank,
                subRank = RankStyle.of(
                    rankDelta = ranking.rankDelta,
                    isRankNew = ranking.isRankNew
                ),
                isVisible = !ranking.isAdProduct
            )
            Spacer(modifier = Modifier.size(8.dp))
            ValraZoAsyncImage(
                ranking.product.image,
                null,
                ImageSize.M,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(162.dp)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.gray9),
                        shape = RoundedCornerShape(2.dp),
                    ),
                placeholder = painterResource(id = ImageSizeDefaults.placeholder()),
                error = painterResource(id = ImageSizeDefaults.placeholder())
            )
            Spacer(modifier = Modifier.size(8.dp))
            Column {
                Text(
                    text = ranking.brand.name,
                    fontSize = 13.toFixedSp(),
                    fontWeight = FontWeight.Medium,
                    fontStyle = FontStyle.Normal,
                    color = colorResource(id = R.color.gray3),
                    letterSpacing = (-0.2).toFixedSp(),
                    lineHeight = 16.toFixedSp()
                )
                Text(
                    text = ranking.displayName(),
                    fontSize = 14.toFixedSp(),
                    fontWeight = FontWeight.Medium,
                    fontStyle = FontStyle.Normal,
                    color = colorResource(id = R.color.gray2),
                    letterSpacing = (-0.2).toFixedSp(),
                    lineHeight = 18.toFixedSp()
                )
                Spacer(modifier = Modifier.size(4.dp))
                // With the sample and a 50% discount, this block draws a struck-through "20,000"
                // plus the won unit from product.price. Below that it draws "50% 15,000" plus the
                // unit, using the goods price. A null product.price shows "0" on the
                // struck-through line.
                if (ranking.hasPrice()) {
                    val stringPrice = ranking.product.price?.let {
                        NumberFormat.getIntegerInstance().format(it)
                    } ?: "0"
                    // A missing goods entry or a null discountRate counts as 0, which hides both
                    // the struck-through line and the percent span.
                    val discountRate = ranking.goods?.discountRate ?: 0
                    if (discountRate > 0) {
                        // Original price, struck through when a discount applies
                        Text(
                            text = stringPrice + stringResource(id = R.string.price_unit_won),
                            color = colorResource(id = R.color.gray6),
                            fontSize = 12.toFixedSp(),
                            fontWeight = FontWeight.Medium,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = (-0.2).toFixedSp(),
                            lineHeight = 17.toFixedSp(),
                            style = TextStyle(
                                textDecoration = TextDecoration.LineThrough
                            )
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val discountStyle = SpanStyle(
                            color = colorResource(id = R.color.accent),
                            fontSize = 16.toFixedSp(),
                            fontWeight = FontWeight.SemiBold
                        )
                        val priceStyle = SpanStyle(
                            color = colorResource(id = R.color.black),
                            fontSize = 16.toFixedSp(),
                            fontWeight = FontWeight.SemiBold
                        )
                        val unitStyle = SpanStyle(
                            color = colorResource(id = R.color.black),
                            fontSize = 15.toFixedSp(),
                            fontWeight = FontWeight.Medium
                        )
                        val wonUnit = stringResource(id = R.string.price_unit_won)
                        // The string is assembled in order: an optional accent percent span with a
                        // trailing space, then the formatted price, then the won unit in a smaller
                        // Medium style. When both prices are null, only the percent part is
                        // appended.
                        val annotatedPrice = buildAnnotatedString {
                            discountRate.takeIf { it > 0 }?.let { rate ->
                                withStyle(discountStyle) {
                                    append("$rate%")
                                }
                                append(" ")
                            }
                            (ranking.goods?.price ?: ranking.product.price)?.let { price ->
                                val formattedPrice = NumberFormat.getIntegerInstance().format(price)
                                withStyle(priceStyle) {
                                    append(formattedPrice)
                                }
                                withStyle(unitStyle) {
                                    append(wonUnit)
                                }
                            }
                        }
                        Text(
                            text = annotatedPrice,
                            fontStyle = FontStyle.Normal,
                            lineHeight = 19.toFixedSp(),
                            letterSpacing = (-0.2).toFixedSp(),
                            style = TextStyle(
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = true
                                )
                            )
                        )
                    }
                    Spacer(modifier = Modifier.size(6.dp))
                }
                ProductRatingView(
                    rating = ranking.product.reviewRating,
                    isShopping = true,
                    reviewCount = ranking.product.reviewCnt
                )
            }
        }
        // Drawn after the Column inside a Box with default TopStart alignment, so it sits on top
        // of the invisible rank line.
        if (ranking.isAdProduct) {
            RecommendMedalView()
        }
    }
}

/**
 * alpha 0 hides the rank number and indicator but keeps their layout space. This differs from
 * leaving them out, which would shift the rest of the cell upward.
 */
@Composable
private fun HorizontalProductRankView(
    modifier: Modifier = Modifier,
    rank: Int,
    subRank: RankStyle,
    isVisible: Boolean = true
) {
    Row(
        modifier = modifier
            .alpha(if (isVisible) 1f else 0f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NumberRankView(
            rank = rank.toString(),
            fontSize = 16.toFixedSp(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        UpDownRankView(subRank)
    }
}

/**
 * Rank number in a fixed 30dp-wide column, so numbers of different digit counts stay centered over
 * the up/down indicator. The font size defaults to 13 via toFixedSp and can be changed by the
 * caller.
 */
@Composable
fun NumberUpDownRank(
    rank: Int,
    rankStyle: RankStyle,
    rankFontSize: TextUnit = 13.toFixedSp()
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NumberRankView(
            modifier = Modifier.width(30.dp),
            rank = rank.toString(),
            fontSize = rankFontSize,
        )
        // Same spacing rule as Medal: 10dp for RankStyle.Recommend and 4dp for any other style.
        Spacer(
            modifier = Modifier
                .size(
                    if (rankStyle is RankStyle.Recommend) {
                        10.dp
                    } else {
                        4.dp
                    }
                )
        )
        UpDownRankView(rankStyle)
    }
}

/**
 * Brand-title variant of NumberUpDownRank with a fixed 16 font size. It uses tighter gaps of 8dp
 * for Recommend and 2dp otherwise, to fit the 56dp title row.
 */
@Composable
private fun BrandNumberUpDownRank(
    rank: Int,
    rankStyle: RankStyle
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NumberRankView(
            modifier = Modifier.width(30.dp),
            rank = rank.toString(),
            fontSize = 16.toFixedSp(),
        )
        Spacer(
            modifier = Modifier
                .size(
                    if (rankStyle is RankStyle.Recommend) {
                        8.dp
                    } else {
                        2.dp
                    }
                )
        )
        UpDownRankView(rankStyle)
    }
}

/**
 * Alias in gray4 followed by the product name in gray1 with one space between, as a single text
 * that ends in an ellipsis after maxLines lines. With the sample, it reads "예시브랜드 시카풀 앰플".
 */
@Composable
private fun AliasAndProductNameView(
    modifier: Modifier = Modifier,
    alias: String,
    productName: String,
    maxLines: Int = 2
) {
    val aliasStyle = SpanStyle(color = colorResource(id = R.color.gray4))
    val productNameStyle = SpanStyle(color = colorResource(id = R.color.gray1))
    // Rebuilt only when the alias or the product name changes
    val aliasString by remember(alias, productName) {
        mutableStateOf(
            buildAnnotatedString {
                withStyle(aliasStyle) {
                    append(alias)
                }
                withStyle(productNameStyle) {
                    append(" $productName")
                }
            }
        )
    }
    // overflow and maxLines apply to the combined string, so a long alias can push the product
    // name into the ellipsis.
    Text(
        text = aliasString,
        modifier = modifier,
        fontSize = 14.toFixedSp(),
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.5).toFixedSp(),
        lineHeight = 18.toFixedSp(),
        style = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = true
            )
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

/**
 * Name row: the weighted alias-and-name text, followed optionally by the shopping logo and an
 * obsolete badge. Because the text has weight(1f), the logo and badge keep their own width and the
 * text wraps or ellipsizes instead.
 */
@Composable
fun ProductName(
    alias: String,
    productName: String,
    isValrazoShopping: Boolean,
    obsolete: Boolean = false,
    maxLines: Int = 2
) {
    Row(
        verticalAlignment = Alignment.Top
    ) {
        AliasAndProductNameView(
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
            alias = alias,
            productName = productName,
            maxLines = maxLines
        )
        // The logo and badge are independent checks, so a commerce product that is also obsolete
        // shows both, logo first.
        if (isValrazoShopping) {
            ProductListValraZoLogoView()
        }
        if (obsolete) {
            HDSBadge(
                BadgeShape.RECTANGLE,
                BadgeSize.S,
                BadgeColor.DEEP_GRAY,
                text = stringResource(id = R.string.obsolete)
            )
        }
    }
}

/**
 * Draws one row with, in order: the discount percent, a fixed list-price label, the price with the
 * won suffix, and the capacity after a delimiter. Each part is conditional. The row is skipped
 * entirely when there is neither a positive price nor a non-blank capacity.
 */
@Composable
private fun ProductPriceView(
    discountRate: Int?,
    price: Int?,
    capacity: String?,
    isCommerce: Boolean = false,
    isGoods: Boolean = false
) {
    // Zero and negative prices count as missing, just like null. Example: price 0 with capacity
    // "50ml" still draws the row, but shows "-원".
    val hasPrice = price != null && price > 0
    val hasCapacity = !capacity.isNullOrBlank()

    // Example with the sample: discountRate 50, price 15000, capacity "13ml * 1매", commerce true.
    // This gives "50% ", then "15,000원" in gray1, then " <delimiter> 13ml * 1매".
    if (hasPrice || hasCapacity) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The percent is shown whenever the rate is positive, even if the price itself is
            // missing.
            if (discountRate != null && discountRate > 0) {
                Text(
                    text = "$discountRate% ",
                    color = colorResource(id = R.color.accent),
                    fontSize = 14.toFixedSp(),
                    lineHeight = 13.toFixedSp(),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Medium
                )
            }
            // The label only appears when the product is neither commerce nor goods. In that case
            // the price that follows is also drawn in gray3.
            if (!isCommerce && !isGoods) {
                Text(
                    text = "정가 ",
                    color = colorResource(id = R.color.gray3),
                    fontSize = 12.toFixedSp(),
                    lineHeight = 13.toFixedSp(),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Medium
                )
            }
            // Non-commerce prices are drawn in the lighter gray3 and commerce prices in gray1,
            // whatever isGoods is.
            val priceColor = if (!isCommerce) {
                R.color.gray3
            } else {
                R.color.gray1
            }
            // NumberFormat.getIntegerInstance uses the default locale, so grouping follows that
            // locale. For example, 15000 becomes "15,000" in a locale that groups by thousands.
            val priceText = if (hasPrice) {
                NumberFormat.getIntegerInstance().format(price)
            } else {
                "-"
            }
            Text(
                text = priceText + "원",
                color = colorResource(id = priceColor),
                fontSize = 14.toFixedSp(),
                lineHeight = 13.toFixedSp(),
                overflow = TextOverflow.Ellipsis,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium
            )
            // A capacity of only spaces counts as blank and is not shown, even though the callers'
            // takeIf only replaces empty strings.
            if (hasCapacity) {
                val delimiter = stringResource(id = R.string.ranking_capacity_delimiter)
                Text(
                    text = " $delimiter $capacity",
                    color = colorResource(id = R.color.gray3),
                    fontSize = 12.toFixedSp(),
                    lineHeight = 13.toFixedSp(),
                    overflow = TextOverflow.Ellipsis,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Score icon, then the rating text exactly as given, then the review count in parentheses. The
 * count is grouped with the default-locale integer format. For example, 2144 with isShopping false
 * gives "(2,144)".
 */
@Composable
fun ProductRatingView(
    modifier: Modifier = Modifier,
    rating: String,
    isShopping: Boolean = false,
    reviewCount: Int,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.icon_etc_score_point
            ),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 2.5.dp),
            text = rating,
            color = colorResource(id = R.color.gray3),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 12.toFixedSp(),
            fontSize = 12.toFixedSp()
        )
        // Only the grid cell passes isShopping = true, which puts a fixed prefix before the count
        // inside the parentheses.
        val reviewPrefix = if (isShopping) "리뷰 " else ""
        val formattedReviewCount = NumberFormat.getIntegerInstance().format(reviewCount)
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = "($reviewPrefix$formattedReviewCount)",
            color = colorResource(id = R.color.gray3),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            lineHeight = 12.toFixedSp(),
            fontSize = 12.toFixedSp()
        )
    }
}

/**
 * Fixed 182dp white empty-state block: a centered description, then an outlined button with text
 * and an arrow that calls onClick.
 */
@Composable
fun SearchProductView(
    onClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(182.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.ranking_search_product_description),
            color = colorResource(id = R.color.gray5),
            fontWeight = FontWeight.Medium,
            fontSize = 14.toFixedSp(),
            lineHeight = 22.toFixedSp(),
            fontStyle = FontStyle.Normal
        )
        Spacer(modifier = Modifier.size(16.dp))
        // clickable sits after border and before padding. The tap area therefore includes the
        // 20/13/24/13dp inner padding and matches the bordered outline.
        Row(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.gray8),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable { onClick() }
                .padding(start = 20.dp, top = 13.dp, end = 24.dp, bottom = 13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.ranking_search_product),
                fontWeight = FontWeight.Medium,
                fontSize = 14.toFixedSp(),
                lineHeight = 22.toFixedSp(),
                fontStyle = FontStyle.Normal,
                color = colorResource(id = R.color.gray1)
            )
            Spacer(modifier = Modifier.size(6.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
