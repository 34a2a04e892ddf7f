/*
 * Shows a bottom sheet of purchasable goods paged from MoreProductsViewModel for a product id or
 * goods id. While the sheet is visible it collects the view model's paging data into lazy items.
 * If the first load fails or the result is empty, it reports the error through onError and hides
 * the sheet instead of drawing it. Rows report clicks and ad impressions with their list index,
 * and a click also hides the sheet. A fetch intent is sent by an effect that is only reached while
 * the sheet is visible and not in the error or empty state.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import colors.backgroundColor
import app.ui.listener.SaleGoods
import app.layout.LineWeight
import app.layout.Orientation
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.GoodsListItem
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.MoreProductsViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onAdImpression
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet

@Composable
fun MoreProductsBottomSheet(
    sheetState: BottomSheetState,
    viewModel: MoreProductsViewModel = hiltViewModel(),
    productId: Int? = null,
    goodsId: Int? = null,
    onGoodsClick: (SaleGoods, Int) -> Unit,
    onGoodsImpression: (SaleGoods, Int) -> Unit,
    onError: (Throwable) -> Unit,
) {
    // At least one id must be non-null, otherwise composition itself throws.
    if (productId == null && goodsId == null) throw IllegalArgumentException("productId or goodsId must be provided")

    // While hidden nothing is collected, and the fetch effect at the end is never reached.
    if (!sheetState.isVisible) return

    // The state flow supplies the current pagingData, which is then collected as lazy paging
    // items, so a new pagingData value in the state restarts paging collection.
    val moreProductsList = viewModel.state.collectAsState().value.pagingData.collectAsLazyPagingItems()
    val loadState = moreProductsList.loadState
    val isError = loadState.refresh is LoadState.Error
    // Empty needs both the end of pagination on append and zero items, for example a source whose
    // only page is an empty final one.
    val isEmpty = loadState.append.endOfPaginationReached && moreProductsList.itemCount == 0

    if (isError || isEmpty) {
        // Keyed on Unit, so it runs once while this branch stays composed; repeated recompositions
        // in the same state do not report again.
        LaunchedEffect(Unit) {
            // A failed refresh takes priority over the empty case.
            val currentError = if (isError) {
                (loadState.refresh as LoadState.Error).error
            } else {
                IllegalStateException("Empty list")
            }
            onError(currentError)
            // The sheet is hidden only after the caller has received the error.
            sheetState.hide()
        }
        // Returning here also skips composing the sheet and the fetch effect below.
        return
    }

    // Until the first items arrive, nothing is drawn, but the fetch effect below still runs.
    if (moreProductsList.itemCount > 0) {
        HDSBottomSheet(
            title = stringResource(StringRes.purchasable_goods),
            state = sheetState
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(
                        bottom = 4.dp,
                    ),
                ) {
                    items(count = moreProductsList.itemCount) { index ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Each row but the first is preceded by a divider, so n rows get n-1
                            // dividers.
                            if (index > 0) Divider()
                            // Reading by index lets paging load further pages as the end is
                            // approached; the non-null assertion requires that no null placeholder
                            // is read here.
                            val data = moreProductsList[index]!!
                            GoodsListItem(
                                goods = data,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clickable {
                                        // The click is reported before the sheet is asked to hide.
                                        onGoodsClick(data, index)
                                        sheetState.hide()
                                    }
                                    .onAdImpression(data) {
                                        // The index passed along is the row's position in the
                                        // paged list.
                                        onGoodsImpression(data, index)
                                    }
                                    .padding(
                                        start = 20.dp,
                                        top = if (index > 0) 20.dp else 0.dp,
                                        end = 20.dp,
                                        bottom = 20.dp
                                    ),
                            )
                        }
                    }
                    // Footer while more pages are being loaded
                    if (loadState.append is LoadState.Loading) {
                        // While the next page loads, a spinner is shown as the footer.
                        item {
                            CircularProgressIndicator()
                        }
                    } else if (loadState.refresh is LoadState.NotLoading && !loadState.append.endOfPaginationReached) {
                        // The spinner is also shown when paging is idle but more pages remain, so
                        // the footer disappears only once the list is known to be complete.
                        item {
                            CircularProgressIndicator()
                        }
                    }
                }
                // Fades the bottom edge of the list out
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(SpacingSize.SPACING_24.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    backgroundColor().copy(alpha = 0f),
                                    backgroundColor(),
                                )
                            )
                        )
                )
            }
        }
    }

    // Keyed on both ids, so a fetch is sent again whenever either one changes.
    LaunchedEffect(productId, goodsId) {
        viewModel.handleIntent(MoreProductsViewModel.FetchIntent.Fetch(productId, goodsId))
    }
}

@Composable
private fun Divider() {
    // Thin horizontal line inset 20dp on each side, matching the rows' horizontal padding.
    kr.co.valrazo.designsystem.component.divider.HDSDivider(
        LineWeight.THIN,
        Orientation.HORIZONTAL,
        Modifier.padding(horizontal = 20.dp),
    )
}
