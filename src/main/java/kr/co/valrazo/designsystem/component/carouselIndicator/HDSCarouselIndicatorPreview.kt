/*
 * Android Studio preview composables that drive HDSCarouselIndicator from each kind of scroll
 * source it is called with: a plain Float, an Accompanist PagerState, a Compose foundation
 * PagerState, a LazyListState and a ScrollState. Each section stacks a caption Text, a scrolling
 * container that owns a remembered state, and an indicator that is handed that same state object,
 * so the two stay in step only while they share one state. No state is shared between sections,
 * since each remember call creates its own. The last preview builds layouts whose content barely
 * exceeds, or fits inside, the visible width, so the scroll range is small or zero.
 */
package kr.co.valrazo.designsystem.component.carouselIndicator

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import color.CardBackgroundColor
import colors.CardLabelColor
import color.ItemBackgroundColor
import colors.PaddedRowItemBackgroundColor
import colors.PageLabelColor
import colors.RowItemBackgroundColor
import colors.SpacedRowItemBackgroundColor

/**
 * Shows the indicator driven by a bare Float rather than by any scroll state, one row per step.
 */
@Preview
@Composable
internal fun PreviewPageScrollWithFloat() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The range is inclusive, so this draws 11 indicators with values 0.0, 0.1, up to 1.0 (i =
        // 10 gives 10 * 0.1f, which is 1.0 within Float rounding), covering both ends of the
        // expected range.
        for (i in 0..10) {
            HDSCarouselIndicator(i * 0.1f)
        }
    }
}

/**
 * The opt-in covers the foundation pager APIs used in the second and third sections.
 */
@OptIn(ExperimentalFoundationApi::class)
@Preview
@Composable
internal fun PreviewPageScrollWithHorizontalPager() {
    Column {

        Text(
            modifier = Modifier.padding(8.dp),
            text = "화면 가득 배너 같은 느낌",
        )
        val count = 5
        // The Accompanist state takes no page count; the count is passed to its HorizontalPager
        // instead, unlike the foundation state below, which carries it in a lambda.
        val pagerState = com.google.accompanist.pager.rememberPagerState()

        com.google.accompanist.pager.HorizontalPager(
            count = count,
            state = pagerState,
        ) {

        }

        // This call resolves to the overload that takes an Accompanist PagerState.
        HDSCarouselIndicator(
            pagerState,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "화면 가득 배너 같은 느낌인데 배너간의 간격이 있음",
        )

        // pageCount is a lambda that the pager reads when it needs the count, so the state never
        // stores a copy of count.
        val pagerState2 = rememberPagerState(
            pageCount = { count }
        )

        HorizontalPager(
            state = pagerState2,
            pageSpacing = 8.dp,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(16.dp),
                text = "Page $it",
            )
        }

        // Same call shape as above, but here it resolves to the overload taking the foundation
        // PagerState.
        HDSCarouselIndicator(
            pagerState2,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "카드형태의 촥촥 붙는 형태",
        )

        // screenWidthDp is an Int in dp units, so it is converted with .dp before being combined
        // with the paddings.
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.dp
        val horizontalPadding = 12.dp
        val pagerContentPadding = 8.dp
        // A page is never wider than the screen minus the side paddings and page spacing
        val contentWidth =
            300.dp.coerceAtMost(screenWidthDp - horizontalPadding * 2 - pagerContentPadding * 2)

        val pagerState3 = rememberPagerState(
            pageCount = { count }
        )
        // The end padding fills the space left after the start padding and one page. On a 360dp
        // screen that is 360 - 300 - 12 = 48dp, so the following page peeks in. On a 320dp screen
        // contentWidth becomes 320 - 24 - 16 = 280 and the end padding 320 - 280 - 12 = 28.
        HorizontalPager(
            state = pagerState3,
            pageSpacing = pagerContentPadding,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                end = screenWidthDp - contentWidth - horizontalPadding,
            )
        ) { page ->
            Text(
                modifier = Modifier
                    .width(contentWidth)
                    .height(100.dp)
                    .background(CardBackgroundColor, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                color = CardLabelColor,
                text = "Page $page",
            )
        }
        HDSCarouselIndicator(
            pagerState3,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}

@Preview
@Composable
internal fun PreviewPageScrollWithLazyRow() {
    Column {
        val count = 10

        Text(
            modifier = Modifier.padding(8.dp),
            text = "80dp 짜리 아이템 ${count}개가 여백 없이 나와요",
        )

        val lazyState = rememberLazyListState()
        // Ten 80dp items with no spacing or padding give 800dp of content to scroll through.
        LazyRow(
            state = lazyState,
        ) {
            items(count) { index ->
                Text(
                    modifier = Modifier.size(80.dp),
                    text = "Page $index",
                )
            }
        }

        HDSCarouselIndicator(
            lazyState,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "80dp 짜리 아이템 ${count}개가 여백 없이 나와요. 단 좌우여백이 있어요",
        )

        val lazyState2 = rememberLazyListState()
        // contentPadding adds 8dp at both ends inside the scrollable area, so the content is 800 +
        // 16 = 816dp and the first and last items stop 8dp from the edges.
        LazyRow(
            state = lazyState2,
            contentPadding = PaddingValues(start = 8.dp, end = 8.dp),
        ) {
            items(count) { index ->
                Text(
                    modifier = Modifier.size(80.dp),
                    text = "Page $index",
                )
            }
        }

        HDSCarouselIndicator(
            lazyState2,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "160x100 짜리 아이템 ${count}개가 여백 12 나와요. 좌우여백 20도 있어요",
        )

        val lazyState3 = rememberLazyListState()
        // The content is 10 * 160 + 9 * 12 + 2 * 20 = 1748dp, which checks that spacing and
        // padding are counted in the indicator's progress.
        LazyRow(
            state = lazyState3,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
        ) {
            items(count) { index ->
                Text(
                    modifier = Modifier.size(160.dp, 100.dp),
                    text = "Page $index",
                )
            }
        }

        HDSCarouselIndicator(
            lazyState3,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}

@Preview
@Composable
internal fun PreviewPageScrollWithRow() {
    Column {
        val count = 10

        Text(
            modifier = Modifier.padding(8.dp),
            text = "100dp 짜리 아이템 ${count}개가 여백 없이 나와요",
        )

        val scrollState = rememberScrollState()

        // Ten 100dp items with no gaps give 1000dp of content inside a plain horizontally
        // scrolling Row.
        Row(
            modifier = Modifier.horizontalScroll(scrollState),
        ) {
            repeat(count) {
                Text(
                    modifier = Modifier
                        .size(100.dp)
                        .background(RowItemBackgroundColor)
                        .padding(16.dp),
                    color = PageLabelColor,
                    text = "Page $it",
                )
            }
        }

        HDSCarouselIndicator(
            scrollState,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "100dp 짜리 아이템 ${count}개가 여백 없이 나와요. 단 좌우여백이 있어요",
        )

        val scrollState2 = rememberScrollState()

        // Padding comes after horizontalScroll in the chain, so it applies inside the scrolled
        // content and moves with it; the content becomes 1000 + 24 = 1024dp.
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState2)
                .padding(start = 12.dp, end = 12.dp),
        ) {
            repeat(count) {
                Text(
                    modifier = Modifier
                        .size(100.dp)
                        .background(PaddedRowItemBackgroundColor)
                        .padding(16.dp),
                    color = PageLabelColor,
                    text = "Page $it",
                )
            }
        }

        HDSCarouselIndicator(
            scrollState2,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        Text(
            modifier = Modifier.padding(8.dp),
            text = "100dp 짜리 아이템 ${count}개가 여백 8 나와요. 좌우여백 12도 있어요",
        )

        val scrollState3 = rememberScrollState()

        // The content is 10 * 100 + 9 * 8 + 2 * 12 = 1096dp, because the spacing and the inner
        // padding both add to the scroll range.
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState3)
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            repeat(count) {
                Text(
                    modifier = Modifier
                        .size(100.dp)
                        .background(SpacedRowItemBackgroundColor)
                        .padding(16.dp),
                    color = PageLabelColor,
                    text = "Page $it",
                )
            }
        }

        HDSCarouselIndicator(
            scrollState3,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Edge cases with only two small items, where scrolling may be very short or absent depending on
 * screen width.
 */
@Preview
@Composable
internal fun PreviewPageScrollUnExpected() {
    Column {

        Text(
            modifier = Modifier.padding(8.dp),
            text = "80dp 짜리 아이템이 있는데 2개라 스크롤 영역이 애매해요",
        )

        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.dp
        val horizontalPadding = 12.dp
        // A page is never wider than the screen minus the side paddings and page spacing
        val contentWidth =
            80.dp.coerceAtMost(screenWidthDp - horizontalPadding * 2 - 8.dp * 2)
        val count = 2
        val pagerState4 = rememberPagerState(
            pageCount = { count }
        )
        // With a start padding of 12dp and a large end padding, both pages of this pager can fit
        // side by side, yet the pager still moves through two page positions.
        HorizontalPager(
            state = pagerState4,
            pageSpacing = 8.dp,
            contentPadding = PaddingValues(
                start = horizontalPadding,
                end = screenWidthDp - contentWidth - horizontalPadding,
            )
        ) { page ->
            Text(
                modifier = Modifier
                    .width(contentWidth)
                    .height(80.dp)
                    .background(ItemBackgroundColor, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                color = PageLabelColor,
                text = "Page $page",
            )
        }

        HDSCarouselIndicator(
            pagerState4,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        val scrollState = rememberScrollState()

        // fillMaxWidth comes before horizontalScroll, so the Row takes the full width. The content
        // is 2 * 80 + 8 + 24 = 192dp, which fits most screens and leaves the ScrollState with a
        // maximum of 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            repeat(count) {
                Text(
                    modifier = Modifier
                        .size(80.dp)
                        .background(ItemBackgroundColor)
                        .padding(16.dp),
                    color = PageLabelColor,
                    text = "Page $it",
                )
            }
        }

        HDSCarouselIndicator(
            scrollState,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )

        val lazyState = rememberLazyListState()
        // The content is 2 * 80 + 8 + 40 = 208dp, so on most screens the list cannot scroll and
        // the indicator gets a state that never moves.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyState,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
        ) {
            items(count) { index ->
                Text(
                    modifier = Modifier.size(80.dp),
                    text = "Page $index",
                )
            }
        }

        HDSCarouselIndicator(
            lazyState,
            Modifier
                .padding(10.dp)
                .align(Alignment.CenterHorizontally),
        )
    }
}
