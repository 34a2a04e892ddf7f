/*
 * Shows a paged list of sample-goods groups as cards, with a button that scrolls back to the top.
 * The public entry point watches the view model's paging state and picks the list or the empty
 * view. The list screen then hands the paging flow to a LazyColumn, and it overlays the scroll-top
 * button. Each card lists its goods with dividers between them. Impressions and clicks on a goods
 * row go back to the view model as view intents, keyed by the row's index within its group. The
 * button's visibility and lift come from the view model's impressions pair and from the list's
 * scroll state.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list

import token.HdsTokenProperty
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.ui.palette.TextColors
import colors.cardBorder
import colors.divider
import colors.white
import app.model.size.GarmentSize as TitleSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage as ValraZoAsyncImageNoPlaceholder
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.dralero.valrazo.presentation.sample.model.SampleGoods
import kr.co.dralero.valrazo.presentation.sample.model.SampleGroup
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel as SampleGoodsRequestListViewModel
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel.PagingState as GroupState
import kr.co.dralero.valrazo.presentation.sample.viewmodel.SampleViewModel.ViewIntent
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import images.PlaceholderImages
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Chooses what to show from the paging state, which starts as Idle until the LiveData emits.
 * Result shows the list and Reset shows the empty view. Idle and every other state render nothing.
 */
@Composable
fun SampleGoodsGroupingList(
    viewModel: SampleGoodsRequestListViewModel = hiltViewModel(),
) {
    val groupState by viewModel.pagingState.observeAsState(GroupState.Idle)

    when (groupState) {
        is GroupState.Result -> {
            // The cast is needed because groupState is a delegated property, so the `is` check
            // above cannot smart-cast it.
            SampleGoodsGroupingView(
                viewModel = viewModel,
                state = groupState as GroupState.Result,
            )
        }

        is GroupState.Reset -> {
            SampleGoodsGroupingEmpty()
        }

        else -> Unit
    }
}

/**
 * Empty view for the Reset state, pinned to the top of the full-size box.
 */
@Composable
private fun SampleGoodsGroupingEmpty() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        HDSEmptyState(
            title = stringResource(id = R.string.no_sample_goods_available_right_now),
            description = stringResource(id = R.string.explore_other_sample_categories),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            alignment = EmptyStateAlignment.Top,
        )
    }
}

/**
 * The list and the button share one LazyListState. This lets the button read canScrollBackward and
 * call scrollToItem on the same list it floats over.
 */
@Composable
private fun SampleGoodsGroupingView(
    viewModel: SampleGoodsRequestListViewModel,
    state: GroupState.Result,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Created here, above both children, so the state survives recomposition of either child
        // and both see the same instance.
        val scrollState = rememberLazyListState()

        SampleGoodsGroupingList(
            pagingData = state.pagingData,
            scrollState = scrollState,
            dispatchViewIntent = viewModel::handleIntent,
        )

        ScrollTopButton(
            viewModel = viewModel,
            scrollState = scrollState,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.BottomEnd),
        )
    }
}

/**
 * The pair from impressions drives two things: whether the button shows, and how far it is lifted
 * above the bottom-end corner.
 */
@Composable
private fun ScrollTopButton(
    viewModel: SampleGoodsRequestListViewModel,
    scrollState: LazyListState,
    modifier: Modifier,
) {
    // The screen reports only the header offsets (impressions); no other offset lifts the button.
    val mainOffset = 0
    // Until the LiveData emits, (0, 0) keeps the first condition false, so only scrolling can
    // reveal the button.
    val sampleOffsets: Pair<Int, Int> by viewModel.impressions.observeAsState(Pair(0, 0))

    // && binds tighter than ||. The button shows when first is positive and second is below it, or
    // whenever the list can scroll back. Example: (120, 40) shows it even at the top. (0, 0) shows
    // it only once scrolled.
    val isVisible = sampleOffsets.first > 0 && sampleOffsets.second < sampleOffsets.first ||
        scrollState.canScrollBackward

    AnimatedVisibility(
        visible = isVisible,
        // Lifts the button above the content that overlaps the bottom of the list.
        modifier = modifier.offset {
            // The offset is in pixels and negative y moves the button up. With impressions (120,
            // 40), the button rises 40 px.
            IntOffset(0, -(mainOffset + sampleOffsets.second))
        },
    ) {
        // scrollToItem suspends, so the click starts it in a scope tied to this composition.
        val coroutineScope = rememberCoroutineScope()
        Image(
            painter = painterResource(id = R.drawable.btn_top),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 15.dp, bottom = 10.dp)
                .wrapContentSize()
                .noRippleClickable {
                    coroutineScope.launch {
                        // Jumps to the first group without animation.
                        scrollState.scrollToItem(0)
                    }
                },
        )
    }
}

/**
 * Overload of the public function name, picked by its parameters. It collects the paging flow and
 * lays out one card per loaded group. The 48 dp bottom padding leaves room below the last card.
 */
@Composable
private fun SampleGoodsGroupingList(
    pagingData: Flow<PagingData<SampleGroup>>,
    scrollState: LazyListState,
    dispatchViewIntent: (ViewIntent) -> Unit = {},
) {
    // Reading list[index] below also tells Paging which items are in view, which drives loading of
    // further pages.
    val list = pagingData.collectAsLazyPagingItems()

    // The nested-scroll interop connection lets this Compose list take part in nested scrolling
    // with a View-based parent.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = white)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = scrollState,
        contentPadding = PaddingValues(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp,
            bottom = 48.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // A slot whose item is not loaded yet is null and renders nothing until the item arrives.
        items(count = list.itemCount) { index ->
            list[index]?.let { group ->
                SampleGoodsGroupingItem(
                    group = group,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    dispatchViewIntent = dispatchViewIntent,
                )
            }
        }
    }
}

/**
 * One rounded card: a title block, then the group's goods in order. The shadow is applied before
 * the background and border, so it is drawn outside the 16 dp rounded shape.
 */
@Composable
private fun SampleGoodsGroupingItem(
    group: SampleGroup,
    modifier: Modifier = Modifier,
    dispatchViewIntent: (ViewIntent) -> Unit = {},
) {
    Column(
        modifier = modifier
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(
                color = white,
                shape = RoundedCornerShape(16.dp),
            )
            .border(
                width = 1.dp,
                color = cardBorder,
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        // A blank title or subtitle is left out. The newline is added only if text came before it.
        // Example: title "A" with subtitle "B" gives "A\nB". A blank title with subtitle "B" gives
        // just "B".
        HDSTitle(
            title = buildAnnotatedString {
                if (group.title.isNotBlank()) {
                    appendTitleText(group.title)
                }

                if (group.subtitle.isNotBlank()) {
                    // length is the builder's current text length, so it checks whether
                    // appendTitleText added anything.
                    if (length > 0) append("\n")
                    append(group.subtitle)
                }
            },
            titleSize = TitleSize.L,
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
        )

        // The minimum height keeps a small body even when the group has no goods.
        Column(
            modifier = Modifier
                .heightIn(min = 16.dp)
                .padding(bottom = 4.dp),
        ) {
            // A divider goes before every row except the first. A group of three goods gets two
            // dividers.
            group.goods.forEachIndexed { index, goods ->
                if (index > 0) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = divider,
                        thickness = 1.dp,
                    )
                }

                SampleGoodsGroupingGoods(
                    goods = goods,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .trackImpression(goods) {
                            // The index is the position inside this group's goods, not in the
                            // whole list, so the same index can occur in several groups.
                            dispatchViewIntent(ViewIntent.ImpressionSampleGoods(index, goods))
                        }
                        .noRippleClickable {
                            dispatchViewIntent(ViewIntent.ClickSampleGoods(index, goods))
                        },
                )
            }
        }
    }
}

/**
 * A row with an 88 dp thumbnail on the left and text lines on the right.
 */
@Composable
private fun SampleGoodsGroupingGoods(
    goods: SampleGoods,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(88.dp),
        ) {
            // The same painter is used while loading and on error, so a failed image still shows
            // the thumbnail placeholder.
            val placeholderPainter = painterResource(id = PlaceholderImages.thumbnail)
            ValraZoAsyncImage(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp)),
                model = goods.imageUrl,
                contentDescription = null,
                imageSize = ImageSize.S,
                placeholder = placeholderPainter,
                error = placeholderPainter,
                contentScale = ContentScale.Crop,
            )

            // The optional promotion stamp is drawn over the thumbnail, at the Box's default
            // top-start corner.
            goods.promotionStamp?.let { stamp ->
                ValraZoAsyncImageNoPlaceholder(
                    model = stamp.imageUrl,
                    contentDescription = null,
                    imageSize = ImageSize.S,
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // The custom layout keeps the measured size and places the content at
                            // its origin. fillMaxSize(0.32f), applied inside it, sizes the stamp
                            // to 32% of the 88 dp box, about 28 dp.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                        .fillMaxSize(0.32f),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The catch phrase line is dropped entirely when blank, rather than taking up an empty
            // line.
            if (goods.catchPhrase.isNotBlank()) {
                Text(
                    text = goods.catchPhrase,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyTokens.caption.toTextStyle(colorResource(id = R.color.tertiary)),
                )
            }

            // The brand name is coloured and joined to the goods name by a space. The space is
            // added only when the brand is not blank. Example: brand "X" and goods "Y" give "X Y".
            // A blank brand gives "Y".
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = TextColors.brand)) {
                        append(goods.brandName)
                    }
                    if (goods.brandName.isNotBlank()) append(" ")
                    append(goods.goodsName)
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TypographyTokens.body.toTextStyle(TextColors.primary),
            )

            // The delivery-policy badge appears only when that text is not blank.
            if (goods.deliveryPolicy.isNotBlank()) {
                HDSBadge(
                    type = BadgeShape.RECTANGLE,
                    size = BadgeSize.M,
                    color = BadgeColor.LIGHT_MINT,
                    text = goods.deliveryPolicy,
                )
            }
        }
    }
}
