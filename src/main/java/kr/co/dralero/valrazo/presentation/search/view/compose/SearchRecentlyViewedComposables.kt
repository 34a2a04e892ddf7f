/*
 * Shows the search screen's recently viewed tab by collecting the search view model's UI state and
 * drawing it as one vertically scrolling column. While loading it draws nothing. On error, or on a
 * success state marked empty, it shows a title with an empty message. Otherwise it shows up to
 * three sections in a fixed order: draft reviews, then recently viewed products, then age ranking.
 * Each section appears only when its list has items, and each passes user actions back through the
 * view model's handleIntent. One ScrollState links the scrolling column, the top shadow and the
 * scroll-to-top button, so both overlays react to the same scroll offset.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import token.HdsTokenProperty
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel2
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.extentions.toTextUnit
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import palette.BackgroundColor
import palette.PrimaryTextColor
import palette.SecondaryTextColor
import app.product4.ProductCardEntity

/**
 * Section heading for the empty layout, padded 20dp on the top and sides and 8dp below, so the
 * message underneath sits close to it.
 */
@Composable
private fun RecentlyViewedProductTitle(
    modifier: Modifier = Modifier,
) = Box(
    modifier
        .fillMaxWidth()
) {
    Text(
        text = stringResource(id = R.string.producthistory_title),
        Modifier.padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 8.dp),
        color = PrimaryTextColor,
        fontSize = 17.toTextUnit(),
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Empty-state message, horizontally centred and pushed 80dp down from the top of the available
 * area, on the shared background colour.
 */
@Composable
private fun RecentlyEmptyView(
    modifier: Modifier = Modifier
) = Column(
    modifier
        .fillMaxSize()
        .background(color = BackgroundColor)
        .padding(top = 80.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(
        text = stringResource(id = R.string.recently_product_empty),
        color = SecondaryTextColor,
        fontSize = 14.toTextUnit(),
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 24.toTextUnit(),
        style = TextStyle(
            platformStyle = PlatformTextStyle(includeFontPadding = true)
        )
    )
}

/**
 * Public empty layout used both for an empty success state and for the error state. It stacks the
 * heading over the message on a white background, and callers pass weight(1f) so it takes the
 * column's leftover height.
 */
@Composable
fun RecentlyViewedProductEmpty(modifier: Modifier = Modifier) =
    Column(
        modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // 최근 본 상품
        RecentlyViewedProductTitle()
        RecentlyEmptyView()
    }

// Scroll-to-top button, shown once the list has been scrolled down
@Composable
private fun BoxScope.ScrollTop(
    scrollState: ScrollState
) {
    // The scope lets the click handler run scrollTo, which is a suspend function, outside of
    // composition.
    val coroutineScope =
        rememberCoroutineScope()

    // canScrollBackward is true only when the scroll offset is above zero, so the button fades in
    // once the user leaves the top and fades out on return.
    AnimatedVisibility(
        visible = scrollState.canScrollBackward,
        modifier = Modifier.align(Alignment.BottomEnd),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        HDSFAButton(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 10.dp
                ),
            onClick = {
                coroutineScope.launch {
                    // Jumps straight to offset 0 without animation, which makes canScrollBackward
                    // false and hides the button and the shadow.
                    scrollState.scrollTo(0)
                }
            },
        )
    }
}

/**
 * Thin wrapper with no trailing spacer, unlike the other two sections, because age ranking is
 * always the last section drawn.
 */
@Composable
private fun AgeRankingProductArea(
    label: String,
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) {
    AgeRankingProducts(
        label = label,
        products = products,
        dispatchIntent = dispatchIntent
    )
}

@Composable
private fun PendingDraftArea(
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) = Column {
    PendingDraftReviewProducts(products = products, dispatchIntent = dispatchIntent)
    // Adds a 32dp gap between this section and the next one.
    Spacer(SpacingSize.SPACING_32)
}

@Composable
private fun RecentlyViewedArea(
    products: List<ProductCardEntity>,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) = Column {
    RecentlyViewedProducts(
        products = products,
        dispatchIntent = dispatchIntent
    )
    // Adds the same 32dp gap used after the draft section.
    Spacer(SpacingSize.SPACING_32)
}

/**
 * Takes the state through a getter lambda and reads it once at the top, so each recomposition sees
 * the current Success value.
 */
@Composable
private fun ColumnScope.ProductArea(
    getViewState: () -> SearchViewModel2.SearchUiState.Success,
    dispatchIntent: (SearchViewModel2.SearchIntent) -> Unit
) {
    val viewState = getViewState()
    when {
        // An empty state wins over every list check, so none of the three sections is drawn, even
        // if a list happens to have items.
        viewState.isEmpty -> {
            RecentlyViewedProductEmpty(
                modifier = Modifier.weight(1f)
            )
        }
        else -> {
            // Each section is drawn only when its own list has items, so a success state with all
            // three lists empty and isEmpty false draws nothing here.
            if (viewState.draftReviewProducts
                    .isNotEmpty()
            ) {
                // 작성하던 리뷰가 있습니다.
                PendingDraftArea(
                    products = viewState.draftReviewProducts,
                    dispatchIntent = dispatchIntent
                )
            }
            if (viewState.recentlyViewedProducts
                    .isNotEmpty()
            ) {
                RecentlyViewedArea(
                    products = viewState.recentlyViewedProducts,
                    dispatchIntent = dispatchIntent
                )
            }
            // 연령별 랭킹
            if (viewState.ageRankingProducts
                    .isNotEmpty()
            ) {
                AgeRankingProductArea(
                    label = viewState.ageLabel,
                    products = viewState.ageRankingProducts,
                    dispatchIntent = dispatchIntent
                )
            }
        }
    }
}

@Composable
fun SearchProductRecentlyViewed(searchProducViewModel: SearchViewModel2 = hiltViewModel()) {
    // The state is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes this function.
    val recentlyViewedState by searchProducViewModel.uiState.collectAsStateWithLifecycle()

    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = BackgroundColor)
    ) {
        // Weight 1f gives this Box the Column's full height, so the overlays line up with the
        // visible area and not with the scrolled content.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The 48dp bottom padding leaves blank space below the last section inside the
            // scrollable content.
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(
                        top = 0.dp,
                        start = 0.dp,
                        end = 0.dp,
                        bottom = 48.dp
                    )
            ) {
                when (recentlyViewedState) {
                    // No placeholder is drawn, so the user sees only the background while loading.
                    SearchViewModel2.SearchUiState.Loading -> {
                        // Nothing
                    }
                    is SearchViewModel2.SearchUiState.Error -> {
                        RecentlyViewedProductEmpty(modifier = Modifier.weight(1f))
                    }
                    is SearchViewModel2.SearchUiState.Success -> {
                        // recentlyViewedState is a delegated property, so Kotlin cannot smart-cast
                        // it. The explicit cast is backed by this branch having matched Success.
                        ProductArea(
                            getViewState = {
                                recentlyViewedState as SearchViewModel2.SearchUiState.Success
                            },
                            dispatchIntent = searchProducViewModel::handleIntent
                        )
                    }
                }
            }
            // The top shadow is drawn only while scrolled away from offset 0, using the same check
            // as the button.
            if (scrollState.canScrollBackward) {
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
            // Placed last in the Box so it is drawn above the scrolling content.
            ScrollTop(scrollState = scrollState)
        }
    }
}
