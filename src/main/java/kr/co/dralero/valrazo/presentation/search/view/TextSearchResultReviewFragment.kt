/*
 * Shows review search results for one query as a Compose list inside a fragment, with sort and
 * filter controls and an analytics event for each interaction. The fragment reads the query from
 * its arguments and asks a view model to load results. That view model is shared with the parent
 * fragment, and the screen draws whatever state its uiState flow holds. User actions travel up
 * from the composables as callbacks to ReviewResultScreen, which logs events and calls the view
 * model; the new state then flows back down. Trigger filters are edited in a bottom sheet that
 * keeps its own working selection, while unique filters toggle straight through toggleFilter.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import auth.TokenState
import app.icon.IconToggleState
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.IconVisibilityState
import app.icon.ChipVariant
import dagger.hilt.android.AndroidEntryPoint
import app.product4.OrderEntity
import app.product4.SearchReviewEntity
import app.product4.SearchReviewFiltersEntity
import app.product4.SearchReviewFiltersEntity.FilterEntity.FilterType
import app.navigation.ListNavigator
import app.navigation.ProductQueryIntentFactory
import app.navigation.ReviewWriteIntentFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.view.compose.ReviewRequestDialog
import kr.co.dralero.valrazo.presentation.search.view.compose.SearchReviewItem
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchReviewViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SyroRexWriteComponent
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import palette.BackgroundColor
import palette.TextColor
import app.typography.TypographyTokens
import app.typography.toTextStyle

@AndroidEntryPoint
class TextSearchResultReviewFragment : Hilt_TextSearchResultReviewFragment() {

    /**
     * Read lazily from the arguments set by newInstance; a fragment created without that argument
     * searches with an empty string instead of failing.
     */
    private val searchQuery: String by lazy { arguments?.getString(ARG_SEARCH_QUERY).orEmpty() }
    /**
     * The view model is scoped to the parent fragment, so every child of that parent sees the same
     * search state, and it outlives this fragment's view.
     */
    private val viewModel: SearchReviewViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Used through openNamedList with a product's encryptedId when a review's product is tapped.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Called with a review id when a review is tapped and the user is not asked to write a review
     * first.
     */
    @Inject
    lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

    /**
     * Called with null arguments from the confirm button of the review request dialog.
     */
    @Inject
    lateinit var createReviewWriteIntent: ProductQueryIntentFactory

    /**
     * Created on first access and kept for the fragment's lifetime; the loading observer and
     * onDestroyView both use this one instance.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole UI is Compose; the fragment only hosts it and links the view lifecycle to the
        // observers set up in onViewCreated.
        return ComposeView(requireContext()).apply {
            setContent {
                ReviewResultScreen(viewModel = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Write-review state is re-read on every resume, so isUserNeedToReview is current after
        // returning from another screen, such as the review write screen the dialog opens.
        viewModel.refreshWriteReviewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load runs each time the view is created, so returning from the back stack with a new
        // view asks for the results again.
        viewModel.loadSearchResults(searchQuery)

        observeViewModel()

        // Logged once per view creation, not per state change.
        EventTracker.logScreenView(requireContext(), "product_search_result", extras)
    }

    override fun onDestroyView() {
        // The loading observer ends with the view, so a spinner that is still up is closed here.
        if (loadingSpinner.isShowing) {
            // Dismissing here keeps the dialog from outliving the view whose observer would
            // otherwise have hidden it.
            loadingSpinner.dismiss()
        }
        super.onDestroyView()
    }

    /**
     * Sends one product impression per call; ReviewList calls it from a per-item effect, so the
     * same review can be logged more than once as it scrolls in and out.
     */
    private fun logProductImpression(index: Int, searchReview: SearchReviewEntity) {
        EventTracker.logEnumEvent(
            requireContext(),
            EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "item_id" to searchReview.product.encryptedId,
                "item_type" to "product",
                "index" to index,
                "search_term" to searchQuery,
                "review_id" to searchReview.id,
                "ui_name" to "review_search_result_item",
            ),
        )
    }

    /**
     * Maps a filter to the ui_name sent with its click event; any type, name or key not listed
     * here gives an empty string rather than an error.
     */
    private fun uiNameOf(filter: SearchReviewFiltersEntity.FilterEntity): String {
        return when (filter.type) {
            // Unique chips are told apart by their name.
            FilterType.UNIQUE_CHIP -> {
                when (filter.name) {
                    "IMGFT" -> "photo_review_only_btn"
                    "ADVFT" -> "event_review_exclude_btn"
                    else -> ""
                }
            }

            // Trigger chips are told apart by their key, not their display name.
            FilterType.TRIGGER_CHIP -> {
                when (filter.key) {
                    "selected_personal_color_key" -> "review_filter_btn_personalcolor"
                    "selected_skin_type_key" -> "review_filter_btn_skintype"
                    "selected_age_group" -> "review_filter_btn_age"
                    else -> ""
                }
            }

            else -> ""
        }
    }

    private fun observeViewModel() {
        // Runs on every uiState emission while the view exists; whenever tokenState is Invalid at
        // that moment, the no-user alert is shown again.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { uiState ->
            if (viewModel.tokenState is TokenState.Invalid) {
                activity?.showNoUserKillAlert()
            }
        }

        // Ties the spinner to the loading LiveData, scoped to the view lifecycle so no callback
        // arrives after onDestroyView.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (requireActivity().isFinishing) return@observe
            // The isFinishing check above stops a dialog from being shown on an activity that is
            // going away.
            if (isLoading) {
                // The spinner is shown only if it is not already up, so repeated true values do
                // not stack dialogs.
                if (loadingSpinner.isShowing.not()) {
                    loadingSpinner.show()
                }
            } else {
                loadingSpinner.dismiss()
            }
        }
    }

    @Composable
    private fun ReviewResultScreen(viewModel: SearchReviewViewModel) {
        // Collection pauses below the lifecycle's started state, so no recomposition or effect
        // runs while the fragment is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Idle and any unknown state draw nothing; Failure draws a blank background instead of an
        // error message.
        when (uiState) {
            is SyroRexWriteComponent.Idle -> {}

            is SyroRexWriteComponent.Failure -> {
                EmptyScreen()
            }

            is SyroRexWriteComponent.Success -> {
                val uiData = uiState as SyroRexWriteComponent.Success
                // Keyed on totalCount, so the result view event is sent once when the results
                // first show and again only when the count changes, not on every recomposition.
                LaunchedEffect(uiData.totalCount) {
                    EventTracker.logEnumEvent(
                        requireContext(),
                        EventName.PRODUCT_SEARCH_RESULT_VIEW,
                        bundleOf(
                            "ui_name" to "search_result_list",
                            "search_contents_option" to "review",
                            "search_term" to searchQuery,
                            "response_review" to uiData.totalCount,
                        ),
                    )
                }
                // An empty result shows the query with the empty-result message and skips the
                // list, the sheets and the dialog.
                if (uiData.isEmptyResult) {
                    EmptyResultScreen()
                } else {
                    // Local UI state that survives recomposition only while this branch stays
                    // composed; leaving the Success state drops it.
                    var showReviewActivateDialog by remember { mutableStateOf(false) }
                    // The dialog stays composed until its onDismiss callback clears this flag; the
                    // OK and cancel callbacks below only log and, for OK, start an activity.
                    if (showReviewActivateDialog) {
                        ReviewRequestDialog(
                            onClickOk = {
                                EventTracker.logEnumEvent(
                                    requireContext(),
                                    EventName.UI_CLICK,
                                    bundleOf(
                                        "ui_name" to "review_activate_dialog_confirm_btn",
                                        "search_term" to searchQuery,
                                    ),
                                )
                                val intent = createReviewWriteIntent.createIntent(requireContext(), null, null, false)
                                startActivity(intent)
                            },
                            onClickCancel = {
                                EventTracker.logEnumEvent(
                                    requireContext(),
                                    EventName.UI_CLICK,
                                    bundleOf(
                                        "ui_name" to "review_activate_dialog_cancel_btn",
                                        "search_term" to searchQuery,
                                    ),
                                )
                            },
                            onDismiss = { showReviewActivateDialog = false },
                        )
                    }
                    val coroutineScope = rememberCoroutineScope()
                    // Every callback below logs its analytics event first and then calls the view
                    // model with the current query, so the event always carries the search term in
                    // use.
                    ReviewList(
                        totalCount = uiData.totalCount,
                        reviews = uiData.reviews,
                        orders = uiData.orders,
                        currentOrder = uiData.currentOrder,
                        onSelectOrder = { order ->
                            EventTracker.logEnumEvent(
                                requireContext(),
                                EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
                                bundleOf(
                                    "ui_name" to "sort_option",
                                    "search_term" to searchQuery,
                                    "sort_option" to order.id,
                                    "search_contents_option" to "review",
                                ),
                            )
                            viewModel.searchWithOrder(searchQuery, order)
                        },
                        filters = uiData.filters,
                        filteredCount = viewModel.page,
                        selectedFilters = uiData.selectedFilters,
                        onClickUniqueFilter = { filter ->
                            EventTracker.logEnumEvent(
                                requireContext(),
                                EventName.UI_CLICK,
                                bundleOf(
                                    "ui_name" to uiNameOf(filter),
                                    "search_term" to searchQuery,
                                ),
                            )
                            if (!uiData.selectedFilters.contains(filter)) {
                                // This event is sent only when the filter is being added; it names
                                // the filters as they will be after the toggle, for example the
                                // selected list plus this filter, joined by joinFilterNames.
                                // Removing a filter sends only the click event above.
                                EventTracker.logEnumEvent(
                                    requireContext(),
                                    EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
                                    bundleOf(
                                        "ui_name" to "review_filter_option",
                                        "search_contents_option" to "review",
                                        "search_term" to searchQuery,
                                        "sort_option" to uiData.currentOrder.id,
                                        "filter_option" to joinFilterNames(uiData.selectedFilters + filter),
                                    ),
                                )
                            }
                            viewModel.toggleFilter(searchQuery, filter)
                        },
                        onSelectTriggerFilters = { filters ->
                            viewModel.searchWithFilters(searchQuery, filters)
                        },
                        onApplyTriggerFilters = { filters ->
                            EventTracker.logEnumEvent(
                                requireContext(),
                                EventName.PRODUCT_SEARCH_RESULT_FILTER_AND_SORT,
                                bundleOf(
                                    "ui_name" to "review_filter_option",
                                    "search_contents_option" to "review",
                                    "search_term" to searchQuery,
                                    "sort_option" to uiData.currentOrder.id,
                                    "filter_option" to joinFilterNames(filters),
                                ),
                            )
                            viewModel.applyFilters(searchQuery, filters)
                        },
                        onClickReviewItem = { review, _ ->
                            if (!uiData.isUserNeedToReview) {
                                // A review opens directly only when isUserNeedToReview is false;
                                // otherwise the tap raises the review request dialog instead.
                                startActivity(createReviewDetailIntent.createIntent(requireContext(), review.id, null, null, false))
                            } else {
                                // Setting this flag recomposes this branch and shows
                                // ReviewRequestDialog above the list.
                                showReviewActivateDialog = true
                            }
                        },
                        onClickReviewProduct = { review, index ->
                            EventTracker.logEnumEvent(
                                requireContext(),
                                EventName.PRODUCT_CLICK,
                                bundleOf(
                                    "ui_name" to "review_search_result_item",
                                    "item_id" to review.product.encryptedId,
                                    "item_type" to "product",
                                    "index" to index,
                                    "search_term" to searchQuery,
                                    "review_id" to review.id,
                                ),
                            )
                            val intent = createProductDetailIntent.openNamedList(requireContext(), review.product.encryptedId, null, null, false)
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                        },
                        onLoadMore = { viewModel.searchReviewCount(searchQuery) },
                        onReviewProductImpression = { index, review ->
                            logProductImpression(index, review)
                        },
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Lays out the result list with its two header items, and owns the sort and filter bottom
     * sheets together with the list scroll state that they share.
     */
    @Composable
    private fun ReviewList(
        totalCount: Int,
        reviews: List<SearchReviewEntity>,
        orders: List<OrderEntity>,
        currentOrder: OrderEntity?,
        onSelectOrder: (OrderEntity) -> Unit,
        filters: List<SearchReviewFiltersEntity.FilterEntity>,
        filteredCount: Int,
        selectedFilters: List<SearchReviewFiltersEntity.FilterEntity>,
        onClickUniqueFilter: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
        onSelectTriggerFilters: (List<SearchReviewFiltersEntity.FilterEntity>) -> Unit,
        onApplyTriggerFilters: (List<SearchReviewFiltersEntity.FilterEntity>) -> Unit,
        onClickReviewItem: (SearchReviewEntity, Int) -> Unit,
        onClickReviewProduct: (SearchReviewEntity, Int) -> Unit,
        onLoadMore: () -> Unit,
        onReviewProductImpression: (Int, SearchReviewEntity) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The sort sheet hides itself after a choice, so onSelectOrder runs before the sheet
        // closes.
        val orderSheetState = rememberBottomSheetState()
        BottomSheet(state = orderSheetState) {
            OrderList(
                orders = orders,
                currentOrder = currentOrder,
                onSelectOrder = { order ->
                    onSelectOrder(order)
                    orderSheetState.hide()
                },
                modifier = Modifier.verticalScroll(rememberScrollState()),
            )
        }

        // Shared by the list, the load-more check, the scroll-to-top button and the apply action
        // of the filter sheet.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        // The tab shown in the filter sheet; it is set from the tapped trigger chip before the
        // sheet opens.
        var triggerFilterTabIndex by remember { mutableIntStateOf(0) }
        // Only trigger chips get a tab in the sheet, so tab indices count within this list rather
        // than within filters.
        val triggerFilters = remember(filters) { filters.filter { it.type == FilterType.TRIGGER_CHIP } }
        // Keys of every selected item across all selected filters, flattened; for example filters
        // holding items with keys a, b and c give the list a, b, c.
        val selectedFilterKeys = remember(selectedFilters) {
            selectedFilters.flatMap { it.items ?: emptyList() }.map { it.key }
        }

        val filterSheetState = rememberBottomSheetState()
        // Fixed at 486 dp tall; the sheet content fills it and scrolls inside it.
        BottomSheet(state = filterSheetState, height = 486.dp) {
            // The view model is asked to search on each change of the working selection, but
            // applyFilters runs only from the apply button, which also hides the sheet and jumps
            // the list back to its first item.
            TriggerFilterSheet(
                tabIndex = triggerFilterTabIndex,
                onTabClicked = { triggerFilterTabIndex = it },
                filters = triggerFilters,
                filteredCount = filteredCount,
                selectedFilters = selectedFilters,
                onSelectFilters = onSelectTriggerFilters,
                onApplyFilters = { appliedFilters ->
                    onApplyTriggerFilters(appliedFilters)
                    filterSheetState.hide()
                    coroutineScope.launch { listState.scrollToItem(0) }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            )
        }

        // The list holds two header items before the reviews, so the bottom is reached when the
        // last of all items, not the last review, becomes visible.
        listState.OnBottomReached(onLoadMore)

        Box(modifier = modifier) {
            LazyColumn(state = listState) {
                item {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 pushes the sort control to the right end of the row.
                        ReviewTotalCount(count = totalCount, modifier = Modifier.weight(1f))
                        currentOrder?.let { order ->
                            ReviewCurrentOrder(order = order, onClick = { orderSheetState.show() })
                        }
                    }
                }
                // Unique chips toggle at once through the fragment's callback, while trigger chips
                // only open the filter sheet on their tab.
                item {
                    FilterList(
                        filters = filters,
                        selectedFilters = selectedFilters,
                        onClickUniqueFilter = onClickUniqueFilter,
                        onClickTriggerFilter = { filter ->
                            triggerFilterTabIndex = triggerFilters.indexOf(filter).coerceAtLeast(0)
                            filterSheetState.show()
                        },
                    )
                }
                // The effect is keyed on the review, so an impression is logged each time the item
                // enters composition, including after being scrolled out and back in, and when the
                // review at that slot changes.
                itemsIndexed(reviews) { index, review ->
                    LaunchedEffect(review) { onReviewProductImpression(index, review) }
                    SearchReviewItem(
                        review = review,
                        selectedFilterKeys = selectedFilterKeys,
                        onClickReview = { onClickReviewItem(review, index) },
                        onClickProduct = { onClickReviewProduct(review, index) },
                    )
                }
            }
            // The button appears only once the list can scroll backward, that is when the first
            // item is no longer fully at the top.
            if (listState.canScrollBackward) {
                ScrollToTopButton(
                    onClick = { coroutineScope.launch { listState.animateScrollToItem(0) } },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 10.dp),
                )
            }
        }
    }

    @Composable
    internal fun ReviewTotalCount(count: Int, modifier: Modifier = Modifier) {
        Row(modifier = modifier) {
            Text(
                text = String.format("%,d", count),
                style = TypographyTokens.captionBold.toTextStyle(TextColor.primary),
            )
            Text(
                text = stringResource(R.string.review_count),
                style = TypographyTokens.caption.toTextStyle(TextColor.primary),
            )
        }
    }

    /**
     * Wraps the design-system floating button; the caller provides the scroll action and the
     * placement.
     */
    @Composable
    private fun ScrollToTopButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
        HDSFAButton(modifier = modifier, onClick = onClick)
    }

    /**
     * Lists every order in given order; the item equal to currentOrder is drawn as selected, so a
     * null currentOrder selects none.
     */
    @Composable
    private fun OrderList(
        orders: List<OrderEntity>,
        currentOrder: OrderEntity?,
        onSelectOrder: (OrderEntity) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Equality decides selection, so an order matching currentOrder in equals but not
            // identity is still marked.
            orders.forEach { order ->
                OrderListItem(
                    order = order,
                    selected = order == currentOrder,
                    onClick = { onSelectOrder(order) },
                )
            }
        }
    }

    /**
     * One tappable 40 dp row; a selected order gets bold accent text and a trailing check icon,
     * the rest get secondary body text.
     */
    @Composable
    private fun OrderListItem(
        order: OrderEntity,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .height(40.dp)
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textStyle = if (selected) {
                TypographyTokens.bodyBold.toTextStyle(TextColor.accent)
            } else {
                TypographyTokens.body.toTextStyle(TextColor.secondary)
            }
            Text(
                text = order.name,
                modifier = Modifier.weight(1f),
                style = textStyle,
            )
            if (selected) {
                // The 8 dp spacer is added only with the icon, so unselected rows carry no
                // trailing gap.
                Spacer(modifier = Modifier.size(8.dp))
                Icon(
                    painter = painterResource(R.drawable.check_line),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = TextColor.accent,
                )
            }
        }
    }

    /**
     * The header control that shows the current order name and opens the sort sheet when tapped.
     */
    @Composable
    internal fun ReviewCurrentOrder(
        order: OrderEntity,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier.clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_array_filter),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = TextColor.primary,
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = order.name,
                style = TypographyTokens.caption.toTextStyle(TextColor.primary),
            )
        }
    }

    /**
     * A horizontally scrolling row with one chip per filter, in the given order; unique and
     * trigger filters take different chip variants and tap handlers.
     */
    @Composable
    internal fun FilterList(
        filters: List<SearchReviewFiltersEntity.FilterEntity>,
        selectedFilters: List<SearchReviewFiltersEntity.FilterEntity>,
        onClickUniqueFilter: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
        onClickTriggerFilter: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier
                .background(BackgroundColor)
                .horizontalScroll(rememberScrollState())
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            // Unique filters are matched by name, trigger filters by key
            val selectedFilterIds = remember(selectedFilters) {
                // Each selected filter is reduced to its name, or its key when the name is null;
                // membership below is tested the same way.
                selectedFilters.map { it.name ?: it.key }
            }
            filters.forEach { filter ->
                val selected = selectedFilterIds.contains(filter.name ?: filter.key)
                val chipState = if (selected) ChipState.Selected else ChipState.Enabled
                if (filter.type == FilterType.UNIQUE_CHIP) {
                    HDSChip(
                        text = filter.name,
                        type = ChipVariant.Default,
                        style = ChipStyle.Line,
                        size = ChipSize.S,
                        state = chipState,
                        leftIconAdd = if (filter.name == "IMGFT") {
                            // Only the IMGFT unique chip carries the picture icon on its left.
                            IconToggleState.True(HdsIcon.GeneralIcon.Picture)
                        } else {
                            IconToggleState.False
                        },
                        onChipClick = { onClickUniqueFilter(filter) },
                    )
                } else {
                    // A selected trigger chip shows its name with the count of its selected items,
                    // for example a name followed by 2 when two items are chosen.
                    val text = if (selected) {
                        val selectedCount = selectedFilters.find { it.key == filter.key }?.items?.size
                        "${filter.name} $selectedCount"
                    } else {
                        filter.name
                    }
                    HDSChip(
                        text = text,
                        type = ChipVariant.Trigger,
                        style = ChipStyle.Line,
                        size = ChipSize.S,
                        state = chipState,
                        onChipClick = { onClickTriggerFilter(filter) },
                    )
                }
            }
            Spacer(modifier = Modifier.size(12.dp))
        }
    }

    /**
     * Shows the working selection of the sheet as solid, selected chips with a close icon; tapping
     * one hands that item to onClickItem.
     */
    @Composable
    private fun SelectedTriggerFilterItemList(
        items: List<SearchReviewFiltersEntity.FilterEntity>,
        onClickItem: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            items.forEach { item ->
                HDSChip(
                    text = item.name,
                    type = ChipVariant.Default,
                    style = ChipStyle.Solid,
                    size = ChipSize.S,
                    state = ChipState.Selected,
                    rightIconAdd = IconVisibilityState.True(HdsIcon.GeneralIcon.Close),
                    onChipClick = { onClickItem(item) },
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
        }
    }

    /**
     * Edits trigger filter selections locally and reports each edit through onSelectFilters; only
     * the apply button commits the edits through onApplyFilters.
     */
    @Composable
    private fun TriggerFilterSheet(
        tabIndex: Int,
        onTabClicked: (Int) -> Unit,
        filters: List<SearchReviewFiltersEntity.FilterEntity>,
        filteredCount: Int,
        selectedFilters: List<SearchReviewFiltersEntity.FilterEntity>,
        onSelectFilters: (List<SearchReviewFiltersEntity.FilterEntity>) -> Unit,
        onApplyFilters: (List<SearchReviewFiltersEntity.FilterEntity>) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier) {
            val tabs = remember(filters) { filters.map { TabItem(it.name) } }
            // One entry per trigger filter, holding only the items currently selected in the sheet
            var selectedFilterList by remember(selectedFilters) {
                val selectedKeys = selectedFilters.map { it.key }
                mutableStateOf(
                    filters.map { filter ->
                        if (selectedKeys.contains(filter.key)) {
                            // Each trigger filter is copied with only its selected items, or with
                            // an empty list, so index i here always matches index i in filters and
                            // in the tabs.
                            filter.copy(items = selectedFilters.find { it.key == filter.key }?.items)
                        } else {
                            filter.copy(items = emptyList())
                        }
                    },
                )
            }
            HDSTabGroup(
                tabs = tabs,
                selectedTabIndex = tabIndex,
                onTabClicked = { onTabClicked(it) },
            )
            Text(
                text = stringResource(R.string.duplication_select_available),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                style = TypographyTokens.description.toTextStyle(TextColor.tertiary),
            )
            // tabIndex has to be a valid index into filters; a filter with null items shows no
            // chips on its tab.
            filters[tabIndex].items?.let { items ->
                val selectedItems = selectedFilterList[tabIndex].items ?: emptyList()
                // Tapping an item toggles it in the current tab only; for example a tab with A
                // selected becomes A and B after tapping B, and then only B after tapping A.
                TriggerFilterItemList(
                    items = items,
                    selectedItems = selectedItems,
                    onClickItem = { item ->
                        val newItems = if (selectedItems.contains(item)) selectedItems - item else selectedItems + item
                        selectedFilterList = selectedFilterList.mapIndexed { index, filter ->
                            if (index == tabIndex) filter.copy(items = newItems) else filter
                        }
                        onSelectFilters(selectedFilterList)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                )
            }
            // Items from every tab are joined into one strip, so the user sees the selections of
            // all tabs together.
            val allSelectedItems = selectedFilterList.flatMap { it.items ?: emptyList() }
            SelectedTriggerFilterItemList(
                items = allSelectedItems,
                onClickItem = { item ->
                    selectedFilterList = selectedFilterList.map { filter ->
                        filter.copy(items = filter.items?.minus(item))
                    }
                    onSelectFilters(selectedFilterList)
                },
                modifier = Modifier.heightIn(min = 48.dp),
            )
            // The count shown comes from the filteredCount parameter, and reset clears every tab
            // and reports the empty selection right away.
            FilterBottomLayout(
                searchCount = filteredCount,
                onResetClick = {
                    selectedFilterList = filters.map { it.copy(items = emptyList()) }
                    onSelectFilters(selectedFilterList)
                },
                onApplyClick = { onApplyFilters(selectedFilterList) },
            )
        }
    }

    /**
     * FlowRow wraps chips onto new lines when the row is full, spaced 8 dp in both directions.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun TriggerFilterItemList(
        items: List<SearchReviewFiltersEntity.FilterEntity>,
        selectedItems: List<SearchReviewFiltersEntity.FilterEntity>,
        onClickItem: (SearchReviewFiltersEntity.FilterEntity) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // A chip is marked selected when its item is in selectedItems by equality.
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEach { item ->
                HDSChip(
                    text = item.name,
                    type = ChipVariant.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.S,
                    state = if (selectedItems.contains(item)) ChipState.Selected else ChipState.Enabled,
                    onChipClick = { onClickItem(item) },
                )
            }
        }
    }

    /**
     * Drawn for the Failure state: a full-size box in the background color with no content.
     */
    @Composable
    private fun EmptyScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor),
        )
    }

    /**
     * Shows the query in the accent color, followed right away by the empty-result string,
     * centered on the screen.
     */
    @Composable
    private fun EmptyResultScreen(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = TextColor.accent)) {
                        append(searchQuery)
                    }
                    append(stringResource(R.string.text_search_result_empty))
                },
                style = TypographyTokens.title.toTextStyle(TextColor.tertiary),
            )
        }
    }

    @Composable
    private fun LazyListState.OnBottomReached(
        callback: () -> Unit,
    ) {
        // derivedStateOf recomputes only when the layout info it reads changes, and it is false
        // while nothing is visible.
        val shouldLoadMore by remember {
            derivedStateOf {
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
                // With 2 headers and 20 reviews, totalItemsCount is 22, so the check turns true
                // when item 21 is visible.
                lastVisibleItem.index == layoutInfo.totalItemsCount - 1
            }
        }
        // Keyed on the boolean, so the callback runs once each time the check flips to true,
        // including at first layout when every item already fits on screen, and not again while
        // the bottom stays visible.
        LaunchedEffect(shouldLoadMore) {
            if (shouldLoadMore) callback()
        }
    }

    /**
     * Builds the filter_option value: unique filters add their name, trigger filters add the keys
     * of their items, and every part is joined by commas. For example IMGFT with a trigger filter
     * holding keys a and b gives IMGFT,a,b.
     */
    private fun joinFilterNames(filters: List<SearchReviewFiltersEntity.FilterEntity>): String {
        return filters.map { filter ->
            when (filter.type) {
                FilterType.UNIQUE_CHIP -> filter.name
                // A trigger filter with null or empty items adds an empty part, which leaves two
                // commas side by side in the joined string.
                FilterType.TRIGGER_CHIP -> (filter.items?.map { it.key } ?: emptyList()).joinToString(",")
                else -> ""
            }
        }.joinToString(",")
    }

    companion object {
        private const val ARG_SEARCH_QUERY = "arg_search_query"

        /**
         * Creating the fragment through this factory puts the query in its arguments, so
         * searchQuery is available again after the fragment is recreated.
         */
        fun newInstance(searchQuery: String): TextSearchResultReviewFragment {
            return TextSearchResultReviewFragment().apply {
                arguments = bundleOf(ARG_SEARCH_QUERY to searchQuery)
            }
        }
    }
}
