/*
 * Shows a bottom sheet for editing product search filters, with one tab per TRIGGER-type filter
 * and a body chosen by the tab's key: a category tree with selectable filters, or brand chips
 * grouped under sub-tabs. Edits go into local state seeded once from the parameters. Each change
 * to that state re-requests a product count, and most click handlers also call fetchSearchCount.
 * Chips for brand and category filters can be removed from a row above the bottom bar, whose
 * buttons either reset to UNIQUE-type filters or hand the current filters and category path back
 * through onApplyClick.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.ui.palette.TextColors
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.search.view.BrandFlowRow
import kr.co.dralero.valrazo.presentation.search.view.BrandSubTabRow
import kr.co.dralero.valrazo.presentation.search.view.CategoryItem
import kr.co.dralero.valrazo.presentation.search.view.FilterBottomLayout
import kr.co.dralero.valrazo.presentation.search.view.SelectedFiltersRow
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import app.product4.FilterType
import app.product4.ProductFilterEntity
import productfilter.flattenFilters
import productfilter.withParentName
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun FilterBottomSheet(
	state: BottomSheetState,
	selectedTabIndex: Int,
	selectedProductFilters: List<ProductFilterEntity>,
	searchProductFilters: List<ProductFilterEntity>,
	selectedProductCategories: List<ProductFilterEntity>,
	fetchSearchProductCount: (Map<String, List<String>>) -> Unit,
	searchCount: Int,
	onApplyClick: (updatedProductFilters: List<ProductFilterEntity>,
				   selectedCategories: List<ProductFilterEntity>) -> Unit,
	onResetClick: (selectedProductFilters: List<ProductFilterEntity>) -> Unit,
	sendTabClickedLog: (tabName: String) -> Unit,
	fetchSearchCount: (List<ProductFilterEntity>) -> Unit
) {
	BottomSheet(state, 486.dp) {
		// These remember calls have no keys, so the parameters only seed the state: later changes
		// to selectedTabIndex, selectedProductFilters or selectedProductCategories while the sheet
		// stays composed are not picked up.
		var selectedTab by remember { mutableIntStateOf(selectedTabIndex) }
		var selectedFilters by remember { mutableStateOf(selectedProductFilters) }
		// Runs again on every new selectedFilters list and sends ids grouped by key, e.g. two
		// brands and one category become {"brands": [b1, b2], "selectedCategoryCode": [c1]}; null
		// keys or ids are replaced via orEmpty.
		LaunchedEffect(selectedFilters) {
			fetchSearchProductCount(selectedFilters.groupBy({ it.key.orEmpty() }, { it.id.orEmpty() }))
		}
		// Tab indexes refer to this filtered list, so filterTabs and currentTab below share one
		// ordering.
		val triggerFilters = remember(searchProductFilters) {
			searchProductFilters.filter { it.type == FilterType.TRIGGER }
		}
		val filterTabs = remember(triggerFilters) { triggerFilters.map { TabItem(it.name) } }
		HDSTabGroup(
			filterTabs,
			selectedTab,
			TabPriority.SECONDARY_M,
			TabType.SCROLLABLE
		) { index ->
			selectedTab = index
			sendTabClickedLog(filterTabs[index].text)
		}
		var selectedCategories by remember { mutableStateOf(selectedProductCategories) }
		// The weight gives this box the space left after the tabs, the selected-chips row and the
		// bottom layout, and lets the fade strip overlay the list's bottom edge.
		Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
			Column(modifier = Modifier.fillMaxSize()) {
				val currentTab = triggerFilters[selectedTab]
				when (currentTab.key) {
					"selectedCategoryCode" -> {
						val categories = currentTab.items
						if (categories != null) {
							val scrollState = rememberLazyListState()
							val scope = rememberCoroutineScope()
							// Category depths start at 1, so a category of depth d sits at index d
							// - 1 of selectedCategories.
							val depthOffset = 1
							LazyColumn(
								modifier = Modifier.fillMaxWidth().weight(1f),
								state = scrollState,
								contentPadding = PaddingValues(vertical = 16.dp)
							) {
								items(categories) { categoryGroup ->
									CategoryItem(
										categoryGroup,
										selectedCategories,
										selectedFilters,
										{ category, offset ->
											// Selected categories form a path indexed by depth
											selectedCategories = when {
												// Path [A] plus a click on B at depth 2: index 1 is
												// empty, so B is appended, giving [A, B].
												selectedCategories.getOrNull(category.depth - depthOffset) == null ->
													selectedCategories + category
												// Clicking the deepest selected category again
												// removes it, e.g. [A, B] with B clicked becomes
												// [A].
												selectedCategories.lastOrNull()
													?.let { it.depth == category.depth && it == category } == true ->
													selectedCategories - category
												// Clicking a shallower category already on the path
												// cuts the path off before it, e.g. [A, B, C] with A
												// clicked becomes [].
												selectedCategories.lastOrNull()?.let { category.depth < it.depth } == true &&
													selectedCategories.contains(category) ->
													selectedCategories.take(category.depth - depthOffset)
												// Clicking a shallower category not on the path
												// keeps its ancestors and puts it in place, e.g. [A,
												// B, C] with A' at depth 1 becomes [A'].
												selectedCategories.lastOrNull()?.let { category.depth < it.depth } == true &&
													!selectedCategories.contains(category) ->
													selectedCategories.take(category.depth - depthOffset) + category
												else -> selectedCategories.toMutableList().apply {
													set(category.depth - depthOffset, category)
												}
											}
											// The list only scrolls by the clicked item's offset
											// while some path stays selected.
											if (selectedCategories.isNotEmpty()) {
												scope.launch { scrollState.animateScrollBy(offset.y) }
											}
										},
										{ filter, parentName ->
											val filterWithParent = filter.withParentName(parentName)
											// Equality is checked on the copy carrying the parent
											// name, so toggling off only matches entries stored
											// the same way. Adding first drops every filter keyed
											// selectedCategoryCode, which leaves at most one
											// category filter.
											selectedFilters = if (selectedFilters.contains(filterWithParent)) {
												selectedFilters.filter { it != filterWithParent }
											} else {
												selectedFilters.filter { it.key != "selectedCategoryCode" } + filterWithParent
											}
											fetchSearchCount(selectedFilters)
										}
									)
								}
							}
							// Scrolls to the first category holding an already selected filter
							LaunchedEffect(Unit) {
								// Takes the first group whose flattened items share an id with a
								// selected filter. With no match indexOfFirst gives -1, which is
								// coerced to 0 so the list starts at the top.
								val index = categories.indexOfFirst { categoryGroup ->
									categoryGroup.items?.flattenFilters()?.firstOrNull { item ->
										selectedFilters.firstOrNull { it.id == item.id } != null
									} != null
								}
								scrollState.scrollToItem(index.coerceAtLeast(0), 0)
							}
						}
					}
					"brands" -> {
						// This state lives inside the brands branch, so it goes back to 0 after
						// the user switches to another tab and returns.
						var selectedSubTabIndexState by remember { mutableIntStateOf(0) }
						val subTabList = currentTab.items
						if (subTabList != null) {
							val context = LocalContext.current
							BrandSubTabRow(subTabList, selectedSubTabIndexState) { index ->
								selectedSubTabIndexState = index
								context.logEvent(
									AnalyticsLogger.EventName.UI_CLICK,
									bundleOf(
										"ui_name" to "product_filter_sort_btn_brand",
										"search_contents_option" to "product",
										"sort_option" to if (subTabList[index].name == "\uc81c\ud488\ub9ce\uc740\uc21c") "product_count_desc" else "brand_name_asc"
									)
								)
							}
							// Brands arrive here already copied with key "brands", so contains
							// matches what was stored before and the click toggles.
							subTabList[selectedSubTabIndexState].items?.let { brands ->
								BrandChipOrChipGroup(
									brands = brands,
									selectedFilters = selectedFilters,
									onChipClick = { brand ->
										selectedFilters = if (selectedFilters.contains(brand)) {
											selectedFilters.filter { it != brand }
										} else {
											selectedFilters + brand
										}
										fetchSearchCount(selectedFilters)
									}
								)
							}
						}
					}
					else -> {}
				}
			}
			// Fades the list out above the bottom area
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(24.dp)
					.background(
						Brush.verticalGradient(
							0f to Color.White.copy(alpha = 0f),
							0.25f to Color.White.copy(alpha = 0.49f),
							1f to Color.White
						)
					)
					.align(Alignment.BottomCenter)
			)
		}
		// Only brand and category-code filters get removable chips; other filters stay hidden from
		// this row.
		val selectedChips = remember(selectedFilters) {
			selectedFilters.filter { listOf("brands", "selectedCategoryCode").contains(it.key) }
		}
		if (selectedChips.isNotEmpty()) {
			SelectedFiltersRow(selectedChips) { chip ->
				selectedFilters = selectedFilters.filter { it != chip }
				fetchSearchCount(selectedFilters)
			}
		}
		FilterBottomLayout(
			searchCount,
			{
				// Reset keeps only UNIQUE-type filters and leaves selectedCategories untouched.
				selectedFilters = selectedFilters.filter { it.type == FilterType.UNIQUE }
				onResetClick(selectedFilters)
			}
		) {
			// Apply passes both the filters and the category path as they currently stand.
			onApplyClick(selectedFilters, selectedCategories)
		}
	}
}

@Composable
private fun ColumnScope.BrandChipOrChipGroup(
	brands: List<ProductFilterEntity>,
	selectedFilters: List<ProductFilterEntity>,
	onChipClick: (ProductFilterEntity) -> Unit
) {
	// Only the first brand is checked: if it has sub-items, every brand is drawn as a titled group
	// of chips, otherwise the list is drawn as one flat chip row.
	if (!brands.firstOrNull()?.items.isNullOrEmpty()) {
		LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
			items(brands) { brand ->
				brand.items?.let { chips ->
					Spacer(modifier = Modifier.height(16.dp))
					Text(
						brand.name,
						Modifier
							.fillMaxWidth()
							.padding(horizontal = 20.dp),
						color = TextColors.primary,
						style = TypographyTokens.subtitle.toTextStyle()
					)
					Spacer(modifier = Modifier.height(8.dp))
					BrandFlowRow(
						chips,
						selectedFilters,
						Modifier
							.fillMaxWidth()
							.weight(1f)
							.padding(horizontal = 20.dp)
					) { filter -> onChipClick(filter.copy(key = "brands")) }
				}
			}
			// The trailing space keeps the last chips from sitting under the 24dp fade strip.
			item { Spacer(modifier = Modifier.height(24.dp)) }
		}
	} else {
		// Keyed on onChipClick so the same wrapper is reused across recompositions while the
		// callback stays the same.
		val onChipClickHandler =
			remember(onChipClick) { { filter: ProductFilterEntity -> onChipClick(filter.copy(key = "brands")) } }
		BrandFlowRow(
			brands,
			selectedFilters,
			Modifier
				.fillMaxWidth()
				.weight(1f)
				.padding(horizontal = 20.dp)
				.verticalScroll(rememberScrollState())
				.padding(top = 16.dp, bottom = 24.dp),
			onChipClickHandler
		)
	}
}
