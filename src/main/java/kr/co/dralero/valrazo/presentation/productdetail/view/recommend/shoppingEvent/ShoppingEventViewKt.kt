/*
 * Draws a banner carousel for a PopularDealEvents value: a horizontal pager with one async image
 * per banner, sized to the event's aspect ratio, and a page indicator when there is more than one
 * page. Each banner reports its impressions and clicks, together with its page index, through
 * optional callbacks that do nothing when left null.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.more.PopularDealEvents
import app.res.DrawableRes
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import palette.backgroundColor
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfiniteHorizontalPager
import kr.co.dralero.valrazo.presentation.view.compose.pager.InfiniteHorizontalPagerIndicator
import kr.co.dralero.valrazo.presentation.view.compose.pager.rememberInfinitePagerState
import shop.entity.PopularDealEventEntity

@Composable
fun ShoppingEventView(
    event: PopularDealEvents,
    modifier: Modifier = Modifier,
    onImpression: ((PopularDealEventEntity, Int) -> Unit)? = null,
    onClick: ((PopularDealEventEntity, Int) -> Unit)? = null
) {
    Column(
        modifier = modifier.background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager height follows the event's width-to-height ratio; for example, 750 by 375
        // gives 2.0. If either dimension is zero or negative the ratio falls back to 2, because
        // aspectRatio needs a positive value.
        val aspectRatioModifier =
            if (event.size.width > 0 && event.size.height > 0) {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(event.size.width.toFloat() / event.size.height.toFloat())
            } else {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
            }

        // The page count comes from a lambda over the banner list, so it follows
        // event.banners.size.
        val pagerState = rememberInfinitePagerState {
            event.banners.size
        }

        InfiniteHorizontalPager(
            state = pagerState,
            modifier = aspectRatioModifier,
            userScrollEnabled = true
        ) { index ->
            val banner = event.banners[index]
            // The placeholder is painted with Fit scaling under the image content, and the image
            // itself is cropped to fill the page.
            val placeholder = painterResource(id = DrawableRes.img_placeholder)

            ValraZoAsyncImage(
                model = banner.bannerImageUrl,
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier
                    .fillMaxSize()
                    .paint(placeholder, contentScale = ContentScale.Fit)
                    .trackImpression(banner) {
                        // trackImpression is keyed on the banner, and the callback adds the page
                        // index so each impression log carries the banner's position.
                        onImpression?.invoke(banner, index)
                    }
                    .noRippleClickable {
                        // Clicks show no ripple and report the same banner and index as the
                        // impression.
                        onClick?.invoke(banner, index)
                    },
                contentScale = ContentScale.Crop
            )
        }

        // A single banner gets neither the spacer nor the indicator; with two or more, a 4dp gap
        // plus 8dp of vertical padding separate the indicator from the pager.
        if (pagerState.pageCount > 1) {
            Spacer(modifier = Modifier.height(4.dp))
            InfiniteHorizontalPagerIndicator(
                state = pagerState, modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 8.dp)
            )
        }
    }
}
