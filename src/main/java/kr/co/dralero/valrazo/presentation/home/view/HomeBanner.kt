package kr.co.dralero.valrazo.presentation.home.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.review.LabeledValue
import app.review.NormalBanner
import app.review.PopupStoreBanner
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage

/** Width / height of a home banner image. */
private const val BANNER_RATIO = 1.25f

/**
 * The rolling banners at the top of the home: one page per banner of [bannerState] (the popup
 * store banner first, then the normal banners). A tap reports the banner and opens its landing
 * link; each settled page reports its impression, and a move from one page to another its swipe.
 * The "n / size" label opens the banner list (onMoreClick with the current page).
 */
@Composable
fun HomeBanner(
    bannerState: () -> HomeViewModel5.Banner,
    isLoading: Boolean,
    onLinkClick: (Uri) -> Unit,
    onBannerClick: (LabeledValue, Int, Int) -> Unit,
    onBannerImpression: (LabeledValue, Int, Int) -> Unit,
    onSwipe: (Int, Int) -> Unit,
    onMoreClick: (Int) -> Unit,
) {
    val banners = bannerState().banners
    if (banners.isEmpty()) {
        // Keeps the banner's place while the first load runs, so the sections below don't jump.
        if (isLoading) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(BANNER_RATIO)
                    .background(Color.LightGray)
            )
        }
        return
    }
    val pagerState = rememberPagerState(pageCount = { banners.size })
    var lastPage by remember { mutableIntStateOf(pagerState.settledPage) }
    LaunchedEffect(pagerState.settledPage, banners) {
        val page = pagerState.settledPage
        if (page != lastPage) {
            onSwipe(lastPage, page)
            lastPage = page
        }
        banners.getOrNull(page)?.let { onBannerImpression(it, page, banners.size) }
    }
    Box {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            val banner = banners[page]
            ValraZoAsyncImage(
                model = banner.imageUrl(),
                contentDescription = null,
                imageSize = ImageSize.ORIGINAL,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(BANNER_RATIO)
                    .clickable {
                        onBannerClick(banner, page, banners.size)
                        onLinkClick(Uri.parse(banner.label))
                    },
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = "${pagerState.currentPage + 1} / ${banners.size}",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
                .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                .clickable { onMoreClick(pagerState.currentPage) }
                .padding(horizontal = 8.dp, vertical = 2.dp),
            style = TypographyTokens.chipLabel().toTextStyle(TextColors.chipLabel())
        )
    }
}

private fun LabeledValue.imageUrl(): String = when (this) {
    is PopupStoreBanner -> mainImageUrl
    is NormalBanner -> mainImageUrl
    else -> ""
}
