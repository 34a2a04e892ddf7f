/*
 * Renders goods rows for a home sample section in Compose. Goods draws a standard product row.
 * GoodsList stacks those rows and caps how many appear. GoodsListShimmer and GoodsShimmer draw
 * loading skeletons, and SampleGoods draws a card-style variant with review score and sold-out
 * state. Every row reports impressions and clicks by building ImpressionGoods or ClickGoods from
 * the goods and its position and passing them to an optional dispatchViewEvent callback. When that
 * callback is null, taps and impressions do nothing. No state is held here: each composition reads
 * everything straight from SaleGoods.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionTracking
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toLetterSpacingSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.textSizeSp
import kr.co.dralero.valrazo.presentation.shopping.view.GoodsLabelList
import kr.co.dralero.valrazo.presentation.shopping.view.GoodsTagList
import kr.co.dralero.valrazo.presentation.shopping.view.GoodsThumbnail
import kr.co.dralero.valrazo.presentation.view.compose.ComponentLabel
import kr.co.dralero.valrazo.presentation.view.compose.LabelColor
import kr.co.dralero.valrazo.presentation.view.compose.LabelShape
import kr.co.dralero.valrazo.presentation.view.compose.LabelSize
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import component.ButtonPriority
import component.IconChangeSetting
import component.ButtonSize
import component.LineButtonState
import app.ui.listener.SaleGoods
import app.bridge.ViewEvent
import kr.co.dralero.valrazo.R

/**
 * Draws one row: a square thumbnail with primary badges overlaid at its bottom, then name, price
 * line and optional secondary tags. The caller must bound the row's height, because the thumbnail
 * takes fillMaxHeight and gets its width from a 1:1 ratio. GoodsList passes 80.dp, so the
 * thumbnail becomes 80 by 80.dp.
 */
@Composable
fun Goods(
    goods: SaleGoods,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
) {
    // The caller's modifier comes first in the chain, so its padding (GoodsList's 16.dp bottom)
    // sits outside the white background and outside the clickable area. Only the inner 80.dp
    // reacts to taps.
    Row(
        modifier = modifier
            .background(Color.White)
            .impressionTracking(goods) {
                // position is forwarded unchanged, so the impression event carries whatever index
                // the caller assigned to this row.
                dispatchViewEvent?.invoke(ImpressionGoods(goods, position))
            }
            .clickable {
                // The click event reuses the same goods and position as the impression event, so
                // both can be matched to the same row.
                dispatchViewEvent?.invoke(ClickGoods(goods, position))
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxHeight followed by aspectRatio(1f) makes the box square, with its side equal to
        // the row height.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f),
        ) {
            GoodsThumbnail(goods, Modifier.fillMaxSize())
            // Declared after the thumbnail inside the Box, so the labels draw on top of the image.
            // They are pinned to the bottom-start corner with 4.dp side insets.
            GoodsLabelList(
                goods.primaryBadges,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 4.dp)
                    .align(Alignment.BottomStart),
                LabelSize.Small,
            )
        }
        // An unweighted Row child is measured with the width left over, so fillMaxWidth here takes
        // only the space beside the square thumbnail.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp),
        ) {
            // Long names are cut to a single ellipsized line, which keeps the fixed-height row
            // from overflowing.
            Text(
                text = goods.goodsName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.gray1),
                fontSize = 13.textSizeSp(),
                letterSpacing = (-0.2).toLetterSpacingSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rate text and its 6.dp gap appear only for a positive rate. With
                // discountRate 0 the line shows just the price and the won unit, starting flush
                // left.
                if (goods.discountRate > 0) {
                    Text(
                        text = stringResource(R.string.format_discountrate, goods.discountRate),
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(R.color.accent),
                        fontSize = 15.textSizeSp(),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.2).toLetterSpacingSp(),
                    )
                    Spacer(Modifier.width(6.dp))
                }
                // discountPriceText is shown as given, with no formatting here. The unit string
                // that follows is smaller (13 instead of 15) and has no gap before it.
                Text(
                    text = goods.discountPriceText,
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.black),
                    fontSize = 15.textSizeSp(),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.2).toLetterSpacingSp(),
                )
                Text(
                    text = stringResource(R.string.price_unit_won),
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.black),
                    fontSize = 13.textSizeSp(),
                    letterSpacing = (-0.2).toLetterSpacingSp(),
                )
            }
            // When there are no secondary badges, both the tags and their 5.dp spacer are skipped,
            // so no empty gap is left under the price.
            if (goods.secondaryBadges.isNotEmpty()) {
                Spacer(Modifier.height(5.dp))
                GoodsTagList(
                    goods.secondaryBadges,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
        }
    }
}

/**
 * Stacks Goods rows, each 80.dp tall with 16.dp bottom padding, and shows at most
 * maxVisibleGoodsCount of them. The default equals the list size, so every item shows and the
 * button is hidden. take returns the whole list when the count exceeds its size, and throws
 * IllegalArgumentException for a negative count.
 */
@Composable
fun GoodsList(
    goodsList: List<SaleGoods>,
    modifier: Modifier = Modifier,
    maxVisibleGoodsCount: Int = goodsList.size,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
    ) {
        // index counts within the truncated list, so visible rows are numbered from 0. Example: 5
        // goods with a maximum of 3 gives positions 0, 1 and 2, and the button appears.
        goodsList.take(maxVisibleGoodsCount).forEachIndexed { index, goods ->
            Goods(
                goods = goods,
                position = index,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .height(80.dp),
                dispatchViewEvent = dispatchViewEvent,
            )
        }
        // Only offer "show all" when some goods were cut off
        if (goodsList.size > maxVisibleGoodsCount) {
            // The last row already carries 16.dp bottom padding, so this design-system spacer adds
            // to that gap before the button.
            Spacer(SpacingSize.SPACING_4)
            HDSLineButton(
                ButtonPriority.Secondary,
                ButtonSize.L,
                LineButtonState.Enabled,
                Modifier
                    .fillMaxWidth(),
                "판매 중인 상품 구성 모두 보기",
                IconChangeSetting.Right(HdsIcon.GeneralIcon.ArrowRight),
            ) {
                // The button sends HomeSampleSectionEmptyKey.INSTANCE rather than a goods event.
                // With no callback supplied, tapping it does nothing.
                dispatchViewEvent?.invoke(HomeSampleSectionEmptyKey.INSTANCE)
            }
        }
    }
}

/**
 * Draws count skeleton rows while the list loads. Only rows after the first get 16.dp top padding,
 * so the spacing matches GoodsList's gaps without a leading gap. A count of 0 or less leaves an
 * empty padded column.
 */
@Composable
fun GoodsListShimmer(
    modifier: Modifier = Modifier,
    count: Int = 3,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp),
    ) {
        repeat(count) {
            GoodsShimmer(
                modifier =
                    Modifier
                        .padding(top = if (it == 0) 0.dp else 16.dp),
            )
        }
    }
}

/**
 * One skeleton row: an 80.dp square and three 16.dp-tall bars, 166, 94 and 70.dp wide. visible is
 * hard-coded true, so placeholders always draw; callers hide them by not composing this at all.
 */
@Composable
fun GoodsShimmer(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // 80.dp matches the thumbnail side of a Goods row inside GoodsList, so swapping skeleton
        // for content keeps the left column aligned.
        Box(
            Modifier
                .size(80.dp)
                .placeholder(
                    visible = true,
                    color = colorResource(R.color.gray9),
                    shape = RoundedCornerShape(4.dp),
                    highlight = PlaceholderHighlight.sampleShimmer(highlightWidth = 20.dp),
                ),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 10.dp),
        ) {
            Box(
                Modifier
                    .width(166.dp)
                    .height(16.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(R.color.gray9),
                        shape = RoundedCornerShape(4.dp),
                        highlight = PlaceholderHighlight.sampleShimmer(highlightWidth = 110.dp),
                    ),
            )
            Spacer(Modifier.height(8.dp))
            // All three bars share highlightWidth 110.dp. The first bar passes no offset, and this
            // one passes 24.dp.
            Box(
                Modifier
                    .width(94.dp)
                    .height(16.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(R.color.gray9),
                        shape = RoundedCornerShape(4.dp),
                        highlight = PlaceholderHighlight.sampleShimmer(
                            highlightWidth = 110.dp,
                            highlightOffset = 24.dp,
                        ),
                    ),
            )
            Spacer(Modifier.height(8.dp))
            // This third bar passes 48.dp, continuing the 24.dp step from the second bar.
            Box(
                Modifier
                    .width(70.dp)
                    .height(16.dp)
                    .placeholder(
                        visible = true,
                        color = colorResource(R.color.gray9),
                        shape = RoundedCornerShape(4.dp),
                        highlight = PlaceholderHighlight.sampleShimmer(
                            highlightWidth = 110.dp,
                            highlightOffset = 48.dp,
                        ),
                    ),
            )
        }
    }
}

/**
 * A card variant of Goods: a rounded white background with inner padding, a sold-out overlay, a
 * review line and a fixed call-to-action line in place of the price. It dispatches the same
 * ImpressionGoods and ClickGoods events as Goods.
 */
@Composable
fun SampleGoods(
    goods: SaleGoods,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((ViewEvent) -> Unit)? = null,
) {
    // padding comes after clickable in the chain, so the 8 and 12.dp insets lie inside the rounded
    // background and inside the tap area. The whole card responds to taps.
    Row(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(8.dp))
            .impressionTracking(goods) {
                dispatchViewEvent?.invoke(ImpressionGoods(goods, position))
            }
            .clickable {
                dispatchViewEvent?.invoke(ClickGoods(goods, position))
            }
            .padding(start = 8.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Vertical padding is applied before fillMaxHeight and aspectRatio, so the square's side
        // is the row height minus 16.dp. Example: an 80.dp row gives a 64 by 64.dp thumbnail
        // inside an 80.dp-tall box.
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxHeight()
                .aspectRatio(1f),
        ) {
            GoodsThumbnail(goods, Modifier.fillMaxSize())
            // Dim the thumbnail and show a label over sold-out goods
            if (goods.isSoldOut) {
                // Drawn after the thumbnail, so this 40% white layer covers the image. The label
                // declared next then sits above both.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.White.copy(alpha = 0.4f)),
                )
                ComponentLabel(
                    stringResource(R.string.soldout_trim),
                    Modifier
                        .align(Alignment.Center)
                        .padding(4.dp),
                    LabelShape.Squared,
                    LabelSize.Small,
                    LabelColor.White,
                    textColor = colorResource(R.color.gray3),
                    borderColor = colorResource(R.color.gray7),
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 6.dp),
        ) {
            // This name uses tighter letter spacing (-0.4) than the Goods row (-0.2), and is
            // likewise cut to one ellipsized line.
            Text(
                text = goods.goodsName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.gray1),
                fontSize = 13.textSizeSp(),
                letterSpacing = (-0.4).toLetterSpacingSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(2.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The score line is an icon tinted with the point color, then reviewAvgText shown
                // as given, then the count formatted through the review_cnt string resource.
                Image(
                    painter = painterResource(R.drawable.icon_etc_score_point),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.point)),
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = goods.reviewAvgText,
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.gray3),
                    fontSize = 12.textSizeSp(),
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(2.dp))
                Text(
                    text = stringResource(R.string.review_cnt, goods.reviewCount),
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.gray3),
                    fontSize = 12.textSizeSp(),
                )
            }
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The call-to-action text comes from a fixed resource and does not depend on
                // goods. It is followed by an arrow icon tinted the same tertiary color.
                Text(
                    text = stringResource(R.string.try_sample_goods),
                    modifier = Modifier.wrapContentWidth(),
                    color = colorResource(R.color.tertiary),
                    fontSize = 13.textSizeSp(),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.4).toLetterSpacingSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.tertiary)),
                )
            }
        }
    }
}
