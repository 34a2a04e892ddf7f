/*
 * Renders a banner section with a bold fixed header above a swipeable infinite pager of banner
 * images. The pager takes its height from the aspect ratio of the event's banner size. A page
 * indicator appears below the pager only when the pager reports more than one item. Each banner
 * reports its impressions and clicks as SearchIntent values through the optional dispatchEvent
 * callback, tagged with its page index and the banner object.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.palette.ValrazoColors
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpressionModifier
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel.SearchIntent
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfiniteHorizontalPager
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfiniteHorizontalPagerIndicator
import kr.co.dralero.valrazo.presentation.view.compose.pager.rememberInfinitePagerState
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toFixedSp
import app.model.more.PopularDealEvents
import image.ImageSizeDefaults

/**
 * Draws the banner block for one PopularDealEvents value; the modifier applies to the outer
 * column, which also gets the theme background. If dispatchEvent is left null, the banners still
 * render and page, but impressions and clicks send nothing.
 */
@Composable
fun ShoppingTabBannerEvent(
    event: PopularDealEvents,
    modifier: Modifier = Modifier,
    dispatchEvent: ((SearchIntent) -> Unit)? = null,
) {

    Column(
        modifier = modifier
            .background(ValrazoColors.backgroundColor)
    ) {
        // Fixed header, padded 20dp on three sides and only 8dp below so it sits close to the
        // pager; its size goes through toFixedSp rather than a plain sp value.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
            text = "인기 기획전",
            color = ValrazoColors.textColor,
            fontSize = 17.toFixedSp(),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )

        // 배너 크기 비율, 크기 정보가 없으면 2:1
        val ratio = if (event.size.width > 0 && event.size.height > 0) {
            // Both dimensions must be positive, so a width of 0 or a missing height falls through
            // to the default. For example, 750 by 375 gives 2.0, making each page twice as wide as
            // it is tall.
            event.size.width.toFloat() / event.size.height.toFloat()
        } else {
            2f
        }
        // The page count comes from the number of banners in the event.
        val pagerState = rememberInfinitePagerState(
            pageCount = { event.banners.size }
        )

        // Fills the width and derives its height from ratio. The content lambda indexes
        // event.banners directly, so every index it receives must lie in 0 until banners.size.
        InfiniteHorizontalPager(
            pagerState,
            Modifier
                .fillMaxWidth()
                .aspectRatio(ratio),
            true,
        ) { index: Int, ->
            val banner = event.banners[index]

            // Loads the original-size image cropped to fill the page, with the placeholder painted
            // behind it at its own size through ContentScale.Inside. The impression and click
            // intents both carry the page index together with the banner, and the click shows no
            // ripple.
            ValraZoAsyncImage(
                model = banner.bannerImageUrl,
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painterResource(ImageSizeDefaults.placeholder()),
                        contentScale = ContentScale.Inside,
                    )
                    .adImpressionModifier(
                        ads = banner,
                        onImpression = {
                            dispatchEvent?.invoke(
                                SearchIntent.ShoppingTabBannerImpression(index, banner)
                            )
                        }
                    )
                    .noRippleClickable(
                        onClick = {
                            dispatchEvent?.invoke(
                                SearchIntent.ShoppingTabBannerClick(
                                    index,
                                    banner
                                )
                            )
                        }
                    ),
                contentScale = ContentScale.Crop,
            )
        }
        // With one banner or none, the indicator and its spacer are left out, since there is
        // nothing to page between.
        if (pagerState.itemCount > 1) {

            // This 4dp plus the indicator's 8dp top padding leaves 12dp between the pager and the
            // indicator.
            Spacer(modifier = Modifier.height(4.dp))

            InfiniteHorizontalPagerIndicator(
                pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 8.dp),
            )

        }
    }
}
