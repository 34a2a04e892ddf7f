/*
 * Renders one page of a category pager as a single LazyColumn built from an ExploreState and a
 * SharedConditionState. CategoryPagerItem collects both StateFlows, dispatches RefreshCategory
 * until the page state holds a category and ConditionChanged whenever the shared timestamp is
 * ahead of the page's refreshed stamp, then passes the combined values to CategoryPagerContent.
 * That composable collects the goods and product paging flows and adds, in order, an attribute
 * row, a switch-and-sort row, a sticky filter header and a paging section, each of which puts in a
 * zero-height placeholder while its Loading section is active. The paging section shows a
 * two-column goods grid when purchasable is true and a product list otherwise. Every user action
 * leaves as a UiIntent through dispatchIntent.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view

import token.HdsTokenProperty
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kr.co.dralero.valrazo.R
import shop.entity.Benefit
import app.menu.Category
import app.menu.ProductAttribute
import app.layout.Orientation
import app.layout.LineWeight
import model.SnackBarLeftIcon
import app.ui.listener.SaleGoods as Goods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.FilterBenefitsRow
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.MoreProductsBottomSheet
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ProductAttributes
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ProductEmptyState
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ProductErrorState
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ListSkeleton
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.LoadingFooter
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.ReviewTopics
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.SwitchAndSort
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.GoodsGridItem
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.GridRow
import kr.co.dralero.valrazo.presentation.category.category_explore.view.component.list.ProductListItem
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickGoods
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickGoodsItem
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProduct
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProductGoods
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProductItem
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProductMore
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProductRetry
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ClickProductReview
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ConditionChanged
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.ImpressionGoods
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.CategoryIntent.RefreshCategory
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.ExploreState
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.Loading
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.Loading.Section
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.SharedConditionState
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.AdImpressionModifiers
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.bridge.UiIntent
import app.review2.OrderReviewTopic
import app.review2.Product
import app.review2.ReviewTopic
import app.review2.ReviewTopicSet
import app.review2.Sort
import app.review2.SortOptions

/**
 * Entry point for one pager page. It decides between requesting data and rendering. It renders
 * nothing until the page state carries a category. Once it does, it keeps the page in step with
 * the shared conditions by comparing timestamps, and it builds the content from both states.
 */
@Composable
fun CategoryPagerItem(
    scrollState: LazyListState,
    category: Category,
    categoryState: StateFlow<ExploreState>,
    sharedConditionState: StateFlow<SharedConditionState>,
    dispatchIntent: (UiIntent) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Both states are collected as Compose state, so any emission from either flow recomposes this
    // page.
    val exploreState by categoryState.collectAsState()
    val sharedState by sharedConditionState.collectAsState()

    // A null category means this page has not been loaded yet; the category argument is then used
    // only to request it.
    if(exploreState.category != null) {
        // This dispatch runs once per refreshed and shared timestamp pair while refreshed stays
        // below the shared timestamp.
        if (exploreState.refreshed < sharedState.timestamp) {
            LaunchedEffect(exploreState.refreshed, sharedState.timestamp) {
                // The !! relies on the enclosing check that exploreState.category is not null.
                dispatchIntent(ConditionChanged(exploreState.category!!, sharedState.timestamp))
            }
        }
    } else {
        // Keyed on the category argument, so the effect is restarted, and RefreshCategory sent
        // again, only when a different category is passed in.
        LaunchedEffect(category) {
            dispatchIntent(RefreshCategory(category))
        }
        // Returning here leaves the page empty until a later ExploreState carries a category.
        return
    }

    // Sort options come from the shared state's purchasable flag: the promotion list when true and
    // the regular list when false. The selected sort is passed through unchanged.
    CategoryPagerContent(
        scrollState = scrollState,
        category = exploreState.category!!,
        loading = exploreState.loading,
        productAttributes = exploreState.productAttributes,
        selectedProductAttribute = exploreState.productAttribute,
        purchasable = sharedState.purchasable,
        sorts = if (sharedState.purchasable) SortOptions.promotionSortOptions else SortOptions.sortOptions,
        sort = sharedState.sort,
        benefits = sharedState.benefits,
        selectedBenefits = sharedState.selectedBenefits,
        reviewTopicSets = exploreState.reviewTopicSets,
        reviewTopicGroups = exploreState.reviewTopicGroups,
        reviewTopics = exploreState.reviewTopics,
        selectedReviewTopicSet = exploreState.selectedReviewTopicSet,
        selectedReviewTopics = exploreState.selectedReviewTopics,
        goodsPagingData = exploreState.goodsPagingData,
        productPagingData = exploreState.productPagingData,
        tooltip = exploreState.tooltip,
        dispatchIntent = dispatchIntent,
        modifier = modifier,
    )
}

/**
 * Builds the scrollable page. The four add functions are called in a fixed order, which fixes the
 * row order: attributes, switch and sort, sticky filters, then the paged results. The Loading
 * value decides for each section whether it shows content or a placeholder.
 */
@Composable
private fun CategoryPagerContent(
    scrollState: LazyListState,
    category: Category,
    loading: Loading,
    productAttributes: List<ProductAttribute>,
    selectedProductAttribute: ProductAttribute,

    purchasable: Boolean,
    sorts: List<Sort>,
    sort: Sort,

    benefits: List<Benefit>,
    selectedBenefits: List<Benefit>,

    reviewTopicSets: List<ReviewTopicSet>,
    reviewTopicGroups: List<Pair<String, List<ReviewTopic>>>,
    reviewTopics: List<OrderReviewTopic>,
    selectedReviewTopicSet: ReviewTopicSet?,
    selectedReviewTopics: List<ReviewTopic>,

    goodsPagingData: Flow<PagingData<Goods>>,
    productPagingData: Flow<PagingData<Product>>,
    tooltip: String,

    dispatchIntent: (UiIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scope is remembered so coroutines started by scrollToTop outlive a single recomposition
    // and are cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Both paging flows are collected even though addPagingItems shows only one of them, chosen by
    // purchasable.
    val goodsPagingItems: LazyPagingItems<Goods> = goodsPagingData.collectAsLazyPagingItems()
    val productPagingItems: LazyPagingItems<Product> = productPagingData.collectAsLazyPagingItems()

    // User scrolling is turned off while any Loading section is active, so the list cannot be
    // dragged while placeholders are shown.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = PaddingValues(bottom = SpacingDimens.listBottomPadding),
        verticalArrangement = Arrangement.Top,
        userScrollEnabled = !loading.isAnyLoading(),
        content = {
            addProductAttributeItems(
                loading = loading,
                category = category,
                productAttributes = productAttributes,
                selectedProductAttribute = selectedProductAttribute,
                dispatchIntent = dispatchIntent
            )

            addSwitchAndSortItems(
                loading = loading,
                category = category,
                purchasable = purchasable,
                sorts = sorts,
                sort = sort,
                tooltip = tooltip,
                dispatchIntent = dispatchIntent
            )

            addFilterItems(
                loading = loading,
                category = category,
                selectedProductAttribute = selectedProductAttribute,
                sort = sort,
                purchasable = purchasable,
                reviewTopicSets = reviewTopicSets,
                reviewTopicGroups = reviewTopicGroups,
                reviewTopics = reviewTopics,
                selectedReviewTopicSet = selectedReviewTopicSet,
                selectedReviewTopics = selectedReviewTopics,
                benefits = benefits,
                selectedBenefits = selectedBenefits,
                dispatchIntent = dispatchIntent
            )

            addPagingItems(
                refresh = loading,
                category = category,
                selectedProductAttribute = selectedProductAttribute,
                sort = sort,
                purchasable = purchasable,
                goodsPagingItems = goodsPagingItems,
                productPagingItems = productPagingItems,
                dispatchIntent = dispatchIntent
            )
        }
    )

    // This check runs during composition, so each recomposition while the list section is loading
    // launches another animated scroll to the first item.
    if (loading.isLoading(Section.List)) {
        scrollToTop(scope, scrollState)
    }
}

/**
 * Adds the product-attribute row. While that section loads, it adds a zero-height item so the
 * position still has an entry in the list.
 */
private fun LazyListScope.addProductAttributeItems(
    loading: Loading,
    category: Category,
    productAttributes: List<ProductAttribute>,
    selectedProductAttribute: ProductAttribute,
    dispatchIntent: (UiIntent) -> Unit,
) {
    if (loading.isLoading(Section.ProductAttribute)) {
        item { Spacer(modifier = Modifier.height(0.dp)) }
    } else {
        // A single attribute offers no choice, so the row is only added for two or more. For
        // example, a size of 1 adds no item, and a size of 3 adds the row.
        if(productAttributes.size > 1) {
            item {
                ProductAttributes(
                    category = category,
                    productAttributes = productAttributes,
                    selectedProductAttribute = selectedProductAttribute,
                    dispatchIntent = dispatchIntent
                )
            }
        }
    }
}

/**
 * Adds the purchasable switch and sort row. Like the attribute row, it substitutes a zero-height
 * item while its section loads.
 */
private fun LazyListScope.addSwitchAndSortItems(
    loading: Loading,
    category: Category,
    purchasable: Boolean,
    sorts: List<Sort>,
    sort: Sort,
    tooltip: String,
    dispatchIntent: (UiIntent) -> Unit
) {
    // The sort list, selected sort and tooltip text are passed positionally in SwitchAndSort's
    // parameter order.
    if (!loading.isLoading(Section.PurchasableSwitch)) {
        item {
            SwitchAndSort(category, purchasable, sorts, sort, tooltip, dispatchIntent)
        }
    } else {
        item { Spacer(modifier = Modifier.height(0.dp)) }
    }
}

/**
 * Adds at most one sticky filter header. Benefit filters appear only when purchasable is true and
 * there are benefits. Review topics appear only when purchasable is false and there are topics. If
 * neither applies, no header is added. While the filter section loads, an empty sticky header
 * takes its place.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addFilterItems(
    loading: Loading,
    category: Category,
    selectedProductAttribute: ProductAttribute,
    sort: Sort,
    purchasable: Boolean,
    reviewTopicSets: List<ReviewTopicSet>,
    reviewTopicGroups: List<Pair<String, List<ReviewTopic>>>,
    reviewTopics: List<OrderReviewTopic>,
    selectedReviewTopicSet: ReviewTopicSet?,
    selectedReviewTopics: List<ReviewTopic>,
    benefits: List<Benefit>,
    selectedBenefits: List<Benefit>,
    dispatchIntent: (UiIntent) -> Unit,
) {
    if (!loading.isLoading(Section.Filters)) {
        if (purchasable && benefits.isNotEmpty()) {
            stickyHeader {
                // The flag is remembered per header instance and starts false, so no shadow is
                // drawn before the first measurement.
                var offset by remember { mutableStateOf(false) }
                // onSizeChanged sets the flag from the measured height. A header that lays out at
                // zero height therefore never draws the shadow beneath it.
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().onSizeChanged { offset = it.height > 0 }) {
                    FilterBenefitsRow(
                        category = category,
                        benefits = benefits,
                        selectedBenefits = selectedBenefits,
                        dispatchCategoryIntent = dispatchIntent
                    )
                    if (offset) {
                        HdsShadow(alignment = HdsTokenProperty.Shadow.TOP)
                    }
                }
            }
        } else if(!purchasable && reviewTopics.isNotEmpty()) {
            // Same measured-height shadow pattern as the benefits header, but the row shows review
            // topics together with the current attribute and sort for context.
            stickyHeader {
                var offset by remember { mutableStateOf(false) }
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().onSizeChanged { offset = it.height > 0 }) {
                    ReviewTopics(
                        category = category,
                        productAttribute = selectedProductAttribute,
                        sort = sort,
                        reviewTopicSets = reviewTopicSets,
                        reviewTopicGroups = reviewTopicGroups,
                        reviewTopics = reviewTopics,
                        selectedReviewTopicSet = selectedReviewTopicSet,
                        selectedReviewTopics = selectedReviewTopics,
                        dispatchIntent = dispatchIntent
                    )
                    if (offset) {
                        HdsShadow(alignment = HdsTokenProperty.Shadow.TOP)
                    }
                }
            }
        }
    } else {
        stickyHeader { Spacer(modifier = Modifier.height(0.dp)) }
    }
}

/**
 * Lays out goods in rows of two. The row count rounds up: 5 goods give (5 + 1) / 2 = 3 rows, with
 * the third row holding index 4 and an empty slot for index 5.
 */
private fun LazyListScope.addGoodsGrid(
    category: Category,
    productAttribute: ProductAttribute,
    sort: Sort,
    goodsPagingItems: LazyPagingItems<Goods>,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // The column count here must agree with the literal 2 in the row-count formula and the index
    // arithmetic. Changing only one of them misplaces or drops goods.
    val column = 2
    items(
        count = (goodsPagingItems.itemCount + 1) / 2,
        itemContent = { rowIndex ->
            GridRow(
                column,
                Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp),
                Arrangement.spacedBy(16.dp)
            ) { columnIndex ->
                val index = columnIndex + rowIndex * column
                // The last row may hold fewer goods than columns
                if (index < goodsPagingItems.itemCount) {
                    // Reading an index from LazyPagingItems tells the pager which position is
                    // shown, and that drives append loads. The !! throws if the pager returns a
                    // null placeholder at this position.
                    val goods = goodsPagingItems[index]!!
                    // Each grid cell remembers its own sheet state, so opening more products for
                    // one goods item does not affect the others.
                    val sheetState = rememberBottomSheetState()
                    GoodsGridItem(
                        goods,
                        AdImpressionModifiers(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clickable {
                                    // A tap sends ClickGoods with the flat index, which is
                                    // rowIndex × 2 + columnIndex. For example, row 1 column 0 is
                                    // index 2.
                                    dispatchIntent(ClickGoods(goods, index, category, productAttribute, sort))
                                },
                            goods
                        ) {
                            // The trailing lambda is passed to AdImpressionModifiers as its
                            // impression callback and sends ImpressionGoods with the same index
                            // and context as the click.
                            dispatchIntent(ImpressionGoods(goods, index, category, productAttribute, sort))
                        },
                        {
                            // The selection is dispatched before the sheet is shown.
                            dispatchIntent(ClickProductGoods(goods.goodsId, "goods"))
                            sheetState.show()
                        }
                    )
                    // The message is resolved here because stringResource is composable and cannot
                    // be called inside the onError lambda.
                    val errorMessage = stringResource(R.string.api_error_retry_later)
                    // The sheet for a grid cell is keyed by goodsId. Its callbacks tag each intent
                    // with that goodsId and the literal "goods" so the receiver can tell grid
                    // sheets from list sheets.
                    MoreProductsBottomSheet(
                        sheetState = sheetState,
                        goodsId = goods.goodsId,
                        onGoodsClick = { moreProductsGoods, position ->
                            dispatchIntent(ClickProductMore(moreProductsGoods, position, goods.goodsId, "goods"))
                        },
                        onGoodsImpression = { moreProductsGoods, position ->
                            dispatchIntent(ClickProductReview(moreProductsGoods, position, goods.goodsId, "goods"))
                        },
                        onError = {
                            dispatchIntent(ClickProductRetry(errorMessage, SnackBarLeftIcon.None))
                        }
                    )
                }
            }
        }
    )
}

/**
 * Lays out products as a single-column list. Each entry has a padded row, a divider and a
 * more-products sheet, all inside one Column so they scroll as one list item.
 */
private fun LazyListScope.addProductList(
    category: Category,
    productAttribute: ProductAttribute,
    sort: Sort,
    productPagingItems: LazyPagingItems<Product>,
    dispatchIntent: (UiIntent) -> Unit,
) {
    items(
        count = productPagingItems.itemCount,
        itemContent = { index ->
            val item = productPagingItems[index]!!
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                // The sheet state is remembered per list item and is shown after a more-products
                // click.
                val sheetState = rememberBottomSheetState()
                // The padding is applied after the click and impression modifiers, so the 20dp
                // inset lies inside the clickable area.
                ProductListItem(
                    product = item,
                    modifier = AdImpressionModifiers(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clickable {
                                // A tap sends ClickProduct with the list index and the current
                                // category, attribute and sort.
                                dispatchIntent(
                                    ClickProduct(
                                        product = item,
                                        index = index,
                                        category = category,
                                        productAttribute = productAttribute,
                                        sort = sort
                                    )
                                )
                            },
                        item
                    ) {
                        // This lambda is the impression callback given to AdImpressionModifiers.
                        // It sends ClickProductItem with the same fields as the tap.
                        dispatchIntent(
                            ClickProductItem(
                                product = item,
                                index = index,
                                category = category,
                                productAttribute = productAttribute,
                                sort = sort
                            )
                        )
                    }.padding(20.dp),
                    onMoreProductsClick = {
                        dispatchIntent(ClickProductGoods(item.id, "product"))
                        sheetState.show()
                    }
                )
                // Dividers separate items but do not follow the last one. For example, with 3
                // items, dividers appear under indexes 0 and 1 only. The count is read on each
                // composition, so when a new page appends, the former last item gains its divider.
                if (index < productPagingItems.itemCount - 1) {
                    HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL, Modifier.padding(horizontal = 20.dp))
                }

                // The message is resolved during composition for the same reason as in the grid:
                // onError is not a composable context.
                val errorMessage = stringResource(R.string.api_error_retry_later)
                // The product sheet passes productId instead of goodsId and tags its intents with
                // "product".
                MoreProductsBottomSheet(
                    sheetState = sheetState,
                    productId = item.id,
                    onGoodsClick = { moreProductsGoods, position ->
                        dispatchIntent(ClickProductMore(moreProductsGoods, position, item.id, "product"))
                    },
                    onGoodsImpression = { moreProductsGoods, position ->
                        dispatchIntent(ClickProductReview(moreProductsGoods, position, item.id, "product"))
                    },
                    onError = {
                        dispatchIntent(ClickProductRetry(errorMessage, SnackBarLeftIcon.None))
                    }
                )
            }
        }
    )
}

/**
 * Chooses which paged list drives the results section and derives flags from its load state. It
 * then adds exactly one of four things: the empty state, the error state, a skeleton, or the items
 * with an optional loading footer.
 */
private fun LazyListScope.addPagingItems(
    refresh: Loading,
    category: Category,
    selectedProductAttribute: ProductAttribute,
    sort: Sort,
    purchasable: Boolean,
    goodsPagingItems: LazyPagingItems<Goods>,
    productPagingItems: LazyPagingItems<Product>,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // The star projection is enough because only loadState and itemCount are read from the chosen
    // list. The typed lists are passed on separately for rendering.
    val pagingItems: LazyPagingItems<*> = if (purchasable) goodsPagingItems else productPagingItems
    val loadState = pagingItems.loadState
    val isError = loadState.refresh is LoadState.Error
    // A refresh counts as settled when it has either finished or failed. While it is still in
    // progress, this stays false.
    val isRefreshed = loadState.refresh is LoadState.NotLoading || isError
    val isAppendLoading = loadState.append is LoadState.Loading
    val isAppendError = loadState.append is LoadState.Error
    val isEndReached = loadState.append.endOfPaginationReached

    // Reports a settled refresh while the list section is still marked as loading
    if (refresh.isLoading(Section.List) && isRefreshed) {
        // This call runs while the list content is being built, so it repeats on every rebuild
        // until the list section stops loading.
        dispatchIntent(ClickGoodsItem(category))
    }
    // The branch order sets precedence. An empty result wins over a refresh error, and an error
    // wins over the skeleton. So a failed refresh shows the error state even while the list
    // section is still marked as loading.
    if (loadState.append.endOfPaginationReached && pagingItems.itemCount == 0) {
        item(
            content = { // empty state
                ProductEmptyState(category, dispatchIntent)
            }
        )
    } else if (isError) {
        item {
            ProductErrorState(category, dispatchIntent)
        }
    } else if (refresh.isLoading(Section.List)) {
        // The skeleton receives purchasable so its placeholder matches the grid or list layout
        // that will replace it.
        item { ListSkeleton(purchasable) }
    } else {
        if (purchasable) {
            addGoodsGrid(category, selectedProductAttribute, sort, goodsPagingItems, dispatchIntent)
        } else {
            addProductList(category, selectedProductAttribute, sort, productPagingItems, dispatchIntent)
        }
        // The footer only appears for an in-progress append. It sits below the last row and is not
        // shown during a refresh.
        if (isAppendLoading) {
            item {
                LoadingFooter()
            }
        }
    }
}

/**
 * Starts an animated scroll to the first item in the given scope and returns at once without
 * waiting for it to finish. Callers must pass a scope that lives as long as the list.
 */
fun scrollToTop(
    scope: CoroutineScope,
    scrollState: LazyListState,
) {
    scope.launch {
        scrollState.animateScrollToItem(0)
    }
}
