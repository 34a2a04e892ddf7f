/*
 * Draws one row of a product comparison table: a grey title band over a white row of three
 * equal-width cells, one for each compared product. ProductInformationCompareListItem takes its
 * title from getTitleText and dispatches on the SpecLine subtype to a per-kind line composable.
 * Each line casts nothing further; it passes positions 0, 1 and 2 of its list to a cell composable
 * through ProductInformationValueLayout. Positions 0 and 1 are indexed directly, so they must
 * exist, while position 2 is read with getOrNull. In a two-product comparison the third cell
 * therefore gets null, and like any null cell value it renders as the grey dash from
 * ProductInformationValueEmpty.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage as CoilAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.RankingUnitConverter
import domain.product.Brand
import domain.product.CategoryInfo
import domain.product.CategoryRankingItem
import domain.product.FormInfo
import domain.product.PriceInfo
import model.ScoreConfig
import domain.product.SpecLine
import kr.co.dralero.valrazo.R
import image2.ImageSize

/**
 * Shows one brand cell: a round 24dp logo over the brand name and a right arrow, and the whole
 * column calls onBrandClick with this brand when tapped. A null brand shows only the dash and is
 * not clickable.
 */
@Composable
fun ProductInformationBrand(
    brand: Brand?,
    onBrandClick: (Brand) -> Unit,
    modifier: Modifier = Modifier
) {
    if (brand == null) {
        // wrapContentSize lets the dash keep its own measured size, so it is not stretched by the
        // caller's modifier and stays centred in its cell Box.
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    Column(
        modifier = modifier.noRippleClickable {
            onBrandClick(brand)
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same placeholder painter serves both while the logo loads and when loading fails, so
        // a broken URL looks the same as a pending one.
        val placeholder = painterResource(ImageSizeDefaults.placeholder())

        // The image is clipped to a circle before the 1dp gray9 border is drawn with the same
        // CircleShape, so the ring follows the cropped outline; ContentScale.Crop fills the circle
        // without letterboxing.
        CoilAsyncImage(
            model = brand.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.gray9),
                    shape = CircleShape
                ),
            placeholder = placeholder,
            error = placeholder,
            contentScale = ContentScale.Crop
        )

        Spacer(Modifier.size(4.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, false) lets the name shrink to the width left after the 12dp arrow and
            // ellipsize on one line, but because fill is false a short name keeps its natural
            // width and the arrow sits right after it.
            Text(
                text = brand.name,
                fontSize = RankingUnitConverter.textSize(13),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, false),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )

            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = colorResource(R.color.black),
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

/**
 * Brand row; every non-null brand shares the same click handler, which receives the tapped Brand.
 */
@Composable
fun ProductInformationBrandLine(
    items: List<Brand>,
    onItemClick: (Brand) -> Unit,
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationBrand(items[0], onItemClick)
        },
        secondContent = {
            ProductInformationBrand(items[1], onItemClick)
        },
        thirdContent = {
            ProductInformationBrand(items.getOrNull(2), onItemClick)
        }
    )
}

/**
 * Capacity text defaults to at most three lines with an ellipsis, unlike the food-type row, which
 * uses the single-text defaults of clipping and no line limit.
 */
@Composable
fun ProductInformationCapacityLine(
    items: List<String>,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 3,
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationSingleText(items[0], overflow = overflow, maxLines = maxLines)
        },
        secondContent = {
            ProductInformationSingleText(items[1], overflow = overflow, maxLines = maxLines)
        },
        thirdContent = {
            ProductInformationSingleText(items.getOrNull(2), overflow = overflow, maxLines = maxLines)
        }
    )
}

/**
 * A null CategoryInfo, or one whose name is null, renders as a dash, because
 * ProductInformationIconText checks only the text and ignores the image URL in that case.
 */
@Composable
fun ProductInformationCategoryLine(
    items: List<CategoryInfo?>,
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationIconText(items[0]?.imageUrl, items[0]?.name)
        },
        secondContent = {
            ProductInformationIconText(items[1]?.imageUrl, items[1]?.name)
        },
        thirdContent = {
            ProductInformationIconText(items.getOrNull(2)?.imageUrl, items.getOrNull(2)?.name)
        }
    )
}

/**
 * The unchecked casts rely on each SpecLine subtype carrying list elements of the type its line
 * composable expects. The generic element type cannot be checked at runtime, hence the
 * suppression.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProductInformationCompareListItem(
    productInfo: SpecLine,
    onBrandClick: ((Brand) -> Unit)? = null
) {
    // A comparison always holds two or three products.
    require(productInfo.items.size in 2..3)

    // The title band and the value row stack vertically, so every attribute of the comparison
    // renders as a title band above its row of cells.
    Column {
        ProductInformationTitle(getTitleText(productInfo))

        when (productInfo) {
            is SpecLine.BrandLine -> {
                // A brand row must be given a click handler: if onBrandClick is null, checkNotNull
                // throws IllegalStateException here, while every other line type ignores the
                // parameter.
                ProductInformationBrandLine(
                    items = productInfo.items as List<Brand>,
                    onItemClick = checkNotNull(onBrandClick)
                )
            }
            is SpecLine.FoodTypeLine -> {
                // Food types are passed through as plain strings with
                // ProductInformationSingleText's defaults, so long values wrap without limit.
                ProductInformationFoodTypeLine(
                    items = productInfo.items as List<String>
                )
            }
            is SpecLine.CategoryLine -> {
                ProductInformationCategoryLine(
                    items = productInfo.items as List<CategoryInfo?>
                )
            }
            is SpecLine.RankingLine -> {
                ProductInformationRankingLine(
                    items = productInfo.items as List<CategoryRankingItem?>
                )
            }
            is SpecLine.RatingsLine -> {
                ProductInformationRatingsLine(
                    items = productInfo.items as List<ScoreConfig?>
                )
            }
            is SpecLine.PriceLine -> {
                ProductInformationPriceLine(
                    items = productInfo.items as List<PriceInfo?>
                )
            }
            is SpecLine.CapacityLine -> {
                ProductInformationCapacityLine(
                    items = productInfo.items as List<String>
                )
            }
            is SpecLine.FormLine -> {
                ProductInformationFormLine(
                    items = productInfo.items as List<FormInfo?>
                )
            }
            is SpecLine.UsageLine -> {
                ProductInformationUsageLine(
                    items = productInfo.items as List<String>
                )
            }
        }
    }
}

/**
 * Items are non-null strings, but the third cell still gets null, and thus a dash, when only two
 * products are compared.
 */
@Composable
fun ProductInformationFoodTypeLine(
    items: List<String>
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationSingleText(items[0])
        },
        secondContent = {
            ProductInformationSingleText(items[1])
        },
        thirdContent = {
            ProductInformationSingleText(items.getOrNull(2))
        }
    )
}

@Composable
fun ProductInformationFormLine(
    items: List<FormInfo?>
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationIconText(items[0]?.imageUrl, items[0]?.name)
        },
        secondContent = {
            ProductInformationIconText(items[1]?.imageUrl, items[1]?.name)
        },
        thirdContent = {
            ProductInformationIconText(items.getOrNull(2)?.imageUrl, items.getOrNull(2)?.name)
        }
    )
}

/**
 * Shows a 24dp icon above a 13-size label, falling back to the dash whenever text is null. The
 * caller's modifier is applied to both the column and the label.
 */
@Composable
fun ProductInformationIconText(
    imageUrl: String?,
    text: String?,
    modifier: Modifier = Modifier
) {
    if (text == null) {
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    val placeholder = painterResource(ImageSizeDefaults.placeholder())

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No contentScale or clip is set here, unlike the brand logo, so the icon is drawn square
        // with the image component's default scaling.
        CoilAsyncImage(
            model = imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier.size(24.dp),
            placeholder = placeholder,
            error = placeholder
        )

        Spacer(Modifier.size(4.dp))

        Text(
            text = text,
            fontSize = RankingUnitConverter.textSize(13),
            textAlign = TextAlign.Start,
            modifier = modifier,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

/**
 * Shows a price cell: an optional header line, then the price in bold with the won unit beside it.
 * A null PriceInfo becomes a single dash, and a PriceInfo with a null price keeps its header but
 * shows a dash where the amount would be.
 */
@Composable
fun ProductInformationPrice(
    priceInfo: PriceInfo?,
    modifier: Modifier = Modifier
) {
    if (priceInfo == null) {
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Three header cases. With no discount, the grey buy_info label is shown. With a discount
        // whose rate converts to an Int above 0, the rate is shown in the accent colour. With a
        // discount whose rate converts to 0 or less (for example 0), no header and no spacer are
        // shown.
        if (priceInfo.hasDiscount().not()) {
            Text(
                text = stringResource(R.string.buy_info),
                fontSize = RankingUnitConverter.textSize(13),
                color = colorResource(R.color.gray4),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )
            Spacer(Modifier.size(4.dp))
        } else if (checkNotNull(priceInfo.discountRate).toInt() > 0) {
            Text(
                text = stringResource(R.string.format_discountrate, priceInfo.discountRate),
                fontSize = RankingUnitConverter.textSize(13),
                color = colorResource(R.color.accent),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )
            Spacer(Modifier.size(4.dp))
        }

        if (priceInfo.price != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The amount is formatted by the format_price string resource at size 15 bold, and
                // the unit follows at size 13 in the same centred row.
                Text(
                    text = stringResource(R.string.format_price, priceInfo.price),
                    fontSize = RankingUnitConverter.textSize(15),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                )

                Text(
                    text = stringResource(R.string.price_unit_won),
                    fontSize = RankingUnitConverter.textSize(13),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
                )
            }
        } else {
            // This dash is placed inside the column below any header, and uses the default
            // modifier rather than wrapContentSize.
            ProductInformationValueEmpty()
        }
    }
}

@Composable
fun ProductInformationPriceLine(
    items: List<PriceInfo?>
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationPrice(items[0])
        },
        secondContent = {
            ProductInformationPrice(items[1])
        },
        thirdContent = {
            ProductInformationPrice(items.getOrNull(2))
        }
    )
}

/**
 * Shows the ranking category name above a formatted rank line; a null item shows only the dash.
 */
@Composable
fun ProductInformationRanking(
    ranking: CategoryRankingItem?,
    modifier: Modifier = Modifier
) {
    if (ranking == null) {
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A missing rank becomes a literal "-" inside the foodcompare_valuerank format, so the
        // name line still shows and only the number is replaced.
        val rankText = ranking.rank?.toString() ?: "-"

        Text(
            text = ranking.name,
            fontSize = RankingUnitConverter.textSize(13),
            textAlign = TextAlign.Start,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )

        Spacer(Modifier.size(4.dp))

        Text(
            text = stringResource(R.string.foodcompare_valuerank, rankText),
            fontSize = RankingUnitConverter.textSize(13),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

@Composable
fun ProductInformationRankingLine(
    items: List<CategoryRankingItem?>
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationRanking(items[0])
        },
        secondContent = {
            ProductInformationRanking(items[1])
        },
        thirdContent = {
            ProductInformationRanking(items.getOrNull(2))
        }
    )
}

/**
 * Shows a star icon with the rating, then the review count in gray4 beneath it; a null ScoreConfig
 * shows only the dash.
 */
@Composable
fun ProductInformationRatings(
    reviewInfo: ScoreConfig?,
    modifier: Modifier = Modifier
) {
    if (reviewInfo == null) {
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    // A rating of exactly 0f is treated as unrated and shows the dash resource instead of the
    // formatted number; any other value, however small, goes through format_rating.
    val rating = if (reviewInfo.rating == 0f) stringResource(R.string.dash)
    else stringResource(R.string.format_rating, reviewInfo.rating)

    // The review count is formatted even when the rating is 0f, so an unrated product still shows
    // its count line.
    val reviewCount = stringResource(R.string.review_cnt, reviewInfo.reviewCount)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_score),
                contentDescription = null,
                tint = colorResource(R.color.point),
                modifier = Modifier.size(12.dp)
            )

            Spacer(Modifier.size(4.dp))

            Text(
                text = rating,
                fontSize = RankingUnitConverter.textSize(15),
                fontWeight = FontWeight.Bold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
            )
        }

        Spacer(Modifier.size(4.dp))

        Text(
            text = reviewCount,
            color = colorResource(R.color.gray4),
            fontSize = RankingUnitConverter.textSize(13),
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}

@Composable
fun ProductInformationRatingsLine(
    items: List<ScoreConfig?>
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationRatings(items[0])
        },
        secondContent = {
            ProductInformationRatings(items[1])
        },
        thirdContent = {
            ProductInformationRatings(items.getOrNull(2))
        }
    )
}

/**
 * Shared text cell. By default it clips and has no line limit; the capacity and usage rows pass an
 * ellipsis and three lines. A null text becomes the dash.
 */
@Composable
fun ProductInformationSingleText(
    text: String?,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    if (text == null) {
        ProductInformationValueEmpty(modifier.wrapContentSize())
        return
    }

    Text(
        text = text,
        fontSize = RankingUnitConverter.textSize(13),
        textAlign = TextAlign.Start,
        maxLines = maxLines,
        overflow = overflow,
        modifier = modifier,
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
    )
}

/**
 * Full-width grey band with 20dp horizontal and 4dp vertical padding; the background is applied
 * before the padding, so the grey fills the padded area too.
 */
@Composable
fun ProductInformationTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        fontSize = RankingUnitConverter.textSize(13),
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.gray14))
            .padding(horizontal = 20.dp, vertical = 4.dp),
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
    )
}

/**
 * Usage text follows the same three-line ellipsis default as capacity, and the caller can override
 * both values.
 */
@Composable
fun ProductInformationUsageLine(
    items: List<String>,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 3,
) {
    ProductInformationValueLayout(
        firstContent = {
            ProductInformationSingleText(items[0], overflow = overflow, maxLines = maxLines)
        },
        secondContent = {
            ProductInformationSingleText(items[1], overflow = overflow, maxLines = maxLines)
        },
        thirdContent = {
            ProductInformationSingleText(items.getOrNull(2), overflow = overflow, maxLines = maxLines)
        }
    )
}

/**
 * The shared placeholder for every missing value, a dash string in gray7 at the same 13 text size
 * as normal cell text.
 */
@Composable
fun ProductInformationValueEmpty(
    modifier: Modifier = Modifier
) {
    Text(
        text = stringResource(R.string.dash),
        modifier = modifier,
        color = colorResource(R.color.gray7),
        fontSize = RankingUnitConverter.textSize(13),
        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true))
    )
}

/**
 * Wraps each of the three slot lambdas in a Box with weight(1f) and centred content, so the three
 * cells share the row width evenly and each value sits centred in its share.
 */
@Composable
fun ProductInformationValueLayout(
    firstContent: @Composable () -> Unit,
    secondContent: @Composable () -> Unit,
    thirdContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    CompareValueLayout(
        firstContent = {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                firstContent()
            }
        },
        secondContent = {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                secondContent()
            }
        },
        thirdContent = {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                thirdContent()
            }
        },
        modifier = modifier
            .background(color = Color.White)
            .defaultMinSize(minHeight = 64.dp)
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    )
}

/**
 * Maps each SpecLine subtype to its title string. It is composable because stringResource reads
 * resources from the composition, and its branches match the dispatch in
 * ProductInformationCompareListItem one for one.
 */
@Composable
fun getTitleText(productInfo: SpecLine): String =
    when (productInfo) {
        is SpecLine.BrandLine -> stringResource(id = R.string.foodcompare_titlebrand)
        is SpecLine.FoodTypeLine -> stringResource(id = R.string.foodcompare_titlefoodtype)
        is SpecLine.CategoryLine -> stringResource(id = R.string.foodcompare_titlecategory)
        is SpecLine.RankingLine -> stringResource(id = R.string.foodcompare_titleranking)
        is SpecLine.RatingsLine -> stringResource(id = R.string.foodcompare_titleratings)
        is SpecLine.PriceLine -> stringResource(id = R.string.foodcompare_titleprice)
        is SpecLine.CapacityLine -> stringResource(id = R.string.foodcompare_titlecapacity)
        is SpecLine.FormLine -> stringResource(id = R.string.foodcompare_titleform)
        is SpecLine.UsageLine -> stringResource(id = R.string.foodcompare_titleusage)
    }
