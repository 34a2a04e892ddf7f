/*
 * Builds the personal-color ranking block of the makeup collection screen: a header, a scrollable
 * skin-tone tab row, a row of color-filter chips, the ranked product list and a detail button.
 * Each part reads LiveData from one MakeupCollectionViewModel through observeAsState, so what is
 * shown changes only when the view model publishes new values. Clicks go to lambdas supplied by
 * the caller, and the only state kept here is the selected tab index. The section makes one
 * LazyListState and shares it between the tab row and the chip row, so picking a skin tone scrolls
 * the chips back to their start.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import model.ColorFilter
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.noRippleClickable
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.RectangleRakingListView
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionEc
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.truncationEC
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.truncationLetterSpacing
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.component.tab.HDSTabGroup
import kr.co.valrazo.designsystem.component.tab.TabItem
import kr.co.valrazo.designsystem.component.tab.TabPriority
import kr.co.valrazo.designsystem.component.tab.TabType
import ranking3.RankingProductDetail
import app.res.DrawableRes
import app.res.StringRes
import pigment.model.SkinToneGuide
import app.ui.palette.ValrazoColors

/**
 * Stacks the header, tabs, chips, rankings and button in a fixed vertical order with 16dp, 16dp
 * and 4dp gaps. It passes its own viewModel to every child, so all of them observe the same
 * instance instead of each resolving its default.
 */
@Composable
fun PersonalColorRankingSection(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    skinToneTabClickListener: (skinToneGuide: SkinToneGuide) -> Unit = {},
    categoryClickListener: (colorFilter: ColorFilter) -> Unit = {},
    onProductClickListener: (productId: RankingProductDetail) -> Unit = {},
    onRankingDetailClickListener: () -> Unit = {},
    onImpression: () -> Unit = {},
) {
    // This state belongs to the chip row in CategoryFilter. PersonalColorTab gets it only to call
    // animateScrollToItem(0) on it when a tab is clicked.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = ValrazoColors.background,
            ),
    ) {
        PersonalColorRankingHeader(onImpression = onImpression)
        PersonalColorTab(viewModel = viewModel, onClickListener = skinToneTabClickListener, categoriesState = lazyListState)
        Spacer(modifier = Modifier.size(16.dp))
        CategoryFilter(viewModel = viewModel, categoriesState = lazyListState, onClickListener = categoryClickListener)
        Spacer(modifier = Modifier.size(16.dp))
        PersonalColorRankings(viewModel = viewModel, onClickListener = onProductClickListener)
        Spacer(
            modifier = Modifier.size(4.dp),
        )
        PersonalColorRankingDetailButton(viewModel = viewModel, onClickListener = onRankingDetailClickListener)
    }
}

@Composable
fun PersonalColorRankingHeader(
    onImpression: () -> Unit = {},
) {
    // The impression callback is attached to the whole header column under the key
    // "personal_color_ranking_header". When it fires is decided by impressionEc, not here.
    Column(
        modifier = Modifier.impressionEc("personal_color_ranking_header") {
            onImpression.invoke()
        },
    ) {
        Spacer(
            modifier = Modifier.size(32.dp),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp),
            text = buildAnnotatedString {
                // Only the highlight string gets the accent colour. The title string added after
                // it uses the Text's default colour, so together they read as one line with a
                // coloured lead.
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF41BDD0),
                    ),
                ) {
                    append(stringResource(id = StringRes.personal_color_ranking_title_highlight))
                }
                append(stringResource(id = StringRes.personal_color_ranking_title))
            },
            fontSize = 18.truncationEC(),
            lineHeight = 26.truncationEC(),
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.09).truncationLetterSpacing(),
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = true),
            ),
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 4.dp, end = 16.dp),
            text = stringResource(id = StringRes.personal_color_ranking_sub_title),
            color = ValrazoColors.subText,
            fontSize = 12.truncationEC(),
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.2).truncationLetterSpacing(),
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = true),
            ),
        )
        Spacer(
            modifier = Modifier.size(10.dp),
        )
    }
}

@Composable
fun PersonalColorTab(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    onClickListener: (skinToneGuide: SkinToneGuide) -> Unit = {},
    categoriesState: LazyListState,
) {
    // Both values stay null until their LiveData emits a value. Until then, neither the guard
    // below nor the tab group does anything.
    val skinToneGuides = viewModel.skinToneGuidesState.observeAsState()
    val isSkinToneExpanded = viewModel.skinToneExpandedState.observeAsState()

    // The selected index is remembered across recompositions, but it is not stored in the view
    // model. It starts at the first tab.
    var selectedTabIndexState by remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()

    // On every recomposition where the guide list is non-empty and the expanded flag is exactly
    // true, this forces the selection back to the first tab. A null flag or false leaves the
    // remembered index as it is.
    if (!skinToneGuides.value.isNullOrEmpty() && isSkinToneExpanded.value == true) {
        selectedTabIndexState = 0
    }

    // A null guide list gives a null tab list and no tab group at all. An empty list still builds
    // the group, but with zero tabs. Each tab's label is its guide's description.
    val tabItemList = skinToneGuides.value?.map {
        TabItem(it.description)
    }
    // The clicked index is looked up in the same guide list the tabs were built from. This keeps
    // tab position and guide in step. After the callback, the chip row is scrolled to its first
    // item.
    if (tabItemList != null) HDSTabGroup(
        tabs = tabItemList,
        selectedTabIndex = selectedTabIndexState,
        priority = TabPriority.SECONDARY_M,
        type = TabType.SCROLLABLE,
        onTabClicked = {
            selectedTabIndexState = it
            skinToneGuides.value?.let { skinToneGuideList ->
                onClickListener.invoke(skinToneGuideList[it])
            }
            coroutineScope.launch {
                // animateScrollToItem is a suspend call, so it runs in the remembered composition
                // scope. That scope is cancelled when this composable leaves the screen.
                categoriesState.animateScrollToItem(0)
            }
        },
    )
}

@Composable
fun CategoryFilter(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    categoriesState: LazyListState,
    onClickListener: (colorFilter: ColorFilter) -> Unit,
) {
    // A null filter list shows an empty chip row rather than skipping the row, so the 20dp content
    // padding is still laid out.
    val categories = viewModel.colorFiltersState.observeAsState()

    LazyRow(
        state = categoriesState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Chips are keyed by filter id. LazyRow needs keys that are unique, so two filters with
        // the same id in one list would fail. A chip looks selected only when its item's selected
        // flag is set. A click just passes the item on, so the highlight moves only after the view
        // model sends an updated list.
        itemsIndexed(
            items = categories.value ?: emptyList(),
            key = { _, item -> item.id },
        ) { _, item ->
            hdsChipText(
                text = item.name,
                variant = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = if (item.selected) ChipState.Selected else ChipState.Enabled,
                onClick = {
                    onClickListener.invoke(item)
                },
            )
        }
    }
}

@Composable
fun PersonalColorRankings(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    onClickListener: (productId: RankingProductDetail) -> Unit,
) {
    // Every ranking row is composed in a plain Column, not a lazy list. The whole list is laid out
    // at once, and a null value draws nothing.
    val topRankingProducts = viewModel.rankingProductsState.observeAsState()

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
    ) {
        topRankingProducts.value?.apply {
            // A divider is drawn under every row except the last. For example, with three products
            // the rows at index 0 and 1 get a divider and index 2 does not.
            forEachIndexed { index, rankingProductDetail ->
                RectangleRakingListView(
                    ranking = rankingProductDetail,
                    isGoods = false,
                    onClick = {
                        onClickListener.invoke(rankingProductDetail)
                    },
                    isVisibleBottomDivider = index != size - 1,
                )
            }
        }
    }
}

@Composable
fun PersonalColorRankingDetailButton(
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
    onClickListener: () -> Unit = {},
) {
    // The button label follows the currently selected colour filter, so it updates whenever the
    // view model changes that filter.
    val selectedColorFilter = viewModel.selectedColorFilterState.observeAsState()

    // Padding is applied before background, border and click handling. The rounded box and its tap
    // area therefore sit inside the 20dp side margins, not across the full width.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .background(
                color = ValrazoColors.background,
                shape = RoundedCornerShape(8.dp),
            )
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = Color(0xFFDDDDDD),
                shape = RoundedCornerShape(8.dp),
            )
            .noRippleClickable {
                onClickListener.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This spacer and the one at the end give the same 20dp on both sides. With centred
        // arrangement, the text and arrow stay centred as a pair.
        Spacer(modifier = Modifier.size(20.dp))
        Text(
            text = buildAnnotatedString {
                // With no selected filter, the name becomes an empty string, and only the fixed
                // detail text is shown.
                append(selectedColorFilter.value?.name.orEmpty())
                append(stringResource(id = StringRes.personal_color_ranking_detail_button))
            },
            color = Color(0xFF222222),
            fontSize = 16.truncationEC(),
            lineHeight = 20.truncationEC(),
            fontWeight = FontWeight.Normal,
            letterSpacing = (-0.2).truncationLetterSpacing(),
            modifier = Modifier.padding(top = 13.dp, bottom = 13.dp),
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = true),
            ),
        )
        Spacer(modifier = Modifier.size(6.dp))
        // The arrow has no content description, so accessibility services read only the label text
        // for this button.
        Icon(
            painter = painterResource(DrawableRes.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        // Closing margin, matching the opening spacer so the centred content is balanced inside
        // the border.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
