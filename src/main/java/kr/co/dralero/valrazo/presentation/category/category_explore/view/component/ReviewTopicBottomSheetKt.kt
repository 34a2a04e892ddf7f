/*
 * Shows a bottom sheet where the user picks review topics, either a whole themed topic set or
 * single topics from titled groups, and sees a product count for the current pick. The chosen set
 * and topic list live in one local state pair. Each change to that pair also sends a
 * TopicChangedIntent to CategoryExploreViewModel3. The count is read back from the view model's
 * productCountFlow and shown on the bottom button. The caller gets the pair through onTopicSelect
 * only when that button is pressed; reset and chip taps change nothing outside the sheet until
 * then.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.res.DrawableRes
import app.res.StringRes
import app.typography.HDSTypographyToken
import app.typography.toTextStyle
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import colors.SurfaceColor
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel3
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel3.CategoryExploreIntent
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.ReviewTopic
import app.review2.ReviewTopicSet
import app.review2.Sort as Sort2
import app.typography.TypographyTokens
import component.ButtonConfig

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReviewTopicBottomSheet(
    sheetState: BottomSheetState,
    category: Category,
    productAttribute: ProductAttribute,
    sort: Sort2,
    reviewTopicSets: List<ReviewTopicSet>,
    reviewTopicGroups: List<Pair<String, List<ReviewTopic>>>,
    selectedReviewTopicSet: ReviewTopicSet?,
    selectedReviewTopics: List<ReviewTopic>,
    viewModel: CategoryExploreViewModel3 = hiltViewModel(),
    onTopicSelect: (ReviewTopicSet?, List<ReviewTopic>) -> Unit,
    onError: () -> Unit,
) {
    // Returning before anything is composed also drops the remembered selection while the sheet is
    // hidden. Reopening the sheet rebuilds the state from the parameters and sends both intents
    // again.
    if (!sheetState.isVisible) {
        return
    }

    // Restarts the product count query whenever the initial selection changes
    var selectedTopics by remember(
        selectedReviewTopicSet,
        selectedReviewTopics,
    ) {
        // ResetIntent is sent before the TopicChangedIntent each time this block runs. The
        // TopicChangedIntent carries the incoming selectedReviewTopics, not the local state,
        // because the local state does not exist yet at this point.
        viewModel.handleIntent(CategoryExploreIntent.ResetIntent)
        viewModel.handleIntent(
            CategoryExploreIntent.TopicChangedIntent(
                category = category,
                productAttribute = productAttribute,
                sort = sort,
                reviewTopics = selectedReviewTopics
            )
        )
        // The first of the pair is the chosen topic set, or null when none is chosen. The second
        // is the chosen topic list. From here on the pair is edited only inside the sheet, so the
        // parameters stay the starting point and are not written back.
        mutableStateOf(
            Pair(
                selectedReviewTopicSet,
                selectedReviewTopics
            )
        )
    }

    // collectAsState is called without an initial value, which requires productCountFlow to be a
    // StateFlow. Its current value is used as the format argument of the button label.
    val productCount by viewModel.productCountFlow.collectAsState()

    HDSBottomSheet(
        state = sheetState,
        bottomButtonGroupNumber = ButtonConfig.One(
            stringResource(StringRes.show_all_n_products, productCount),
            {
                // Hands the parent the local pair as it stands, which may be a null set with an
                // empty list, and then closes the sheet.
                onTopicSelect(selectedTopics.first, selectedTopics.second)
                sheetState.hide()
            }
        )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
        ) {
            Image(
                painter = painterResource(id = DrawableRes.aimark),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            Spacer(Modifier.weight(1f))
            // The button is enabled only while at least one topic is chosen. A chosen set with an
            // empty topic list would still leave it disabled.
            HDSTextButton(
                text = stringResource(StringRes.reset),
                priority = ButtonPriority.Primary,
                size = ComponentSize.M,
                state = if (selectedTopics.second.isNotEmpty()) ButtonState.Enabled else ButtonState.Disabled,
                modifier = Modifier.wrapContentSize(),
            ) {
                // Clears both the set and the topics. Only a TopicChangedIntent with an empty list
                // follows; ResetIntent is not sent here.
                selectedTopics = selectedTopics.copy(first = null, second = emptyList())
                viewModel.handleIntent(
                    CategoryExploreIntent.TopicChangedIntent(
                        category = category,
                        productAttribute = productAttribute,
                        sort = sort,
                        reviewTopics = emptyList()
                    )
                )
            }
        }

        Spacer(SpacingSize.SPACING_8)

        // The title joins prefix, highlighted topic word and postfix. The separating space sits
        // inside the highlighted span, so the postfix gets no added space.
        Text(
            text = buildAnnotatedString {
                append(stringResource(StringRes.review_topic_bottom_sheet_title_prefix))
                withStyle(SpanStyle(color = TextColors.Highlight)) {
                    append(" ")
                    append(stringResource(StringRes.review_topic))
                }
                append(stringResource(StringRes.review_topic_bottom_sheet_title_postfix))
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
            style = TypographyTokens.Tsb24.toTextStyle(TextColors.Primary),
        )

        Spacer(SpacingSize.SPACING_16)

        // weight with fill = false lets this area take at most the height left in the sheet but
        // shrink to its content when that is smaller. BottomCenter pins the gradient box below to
        // the bottom, over the scrolling column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f, fill = false),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The recommended-sets block, with its headings and spacers, is left out entirely
                // when there are no sets.
                if (reviewTopicSets.isNotEmpty()) {
                    Spacer(SpacingSize.SPACING_16)

                    Text(
                        text = stringResource(StringRes.recommend),
                        modifier = Modifier.wrapContentSize(),
                        style = TypographyTokens.Tm14.toTextStyle(TextColors.Primary),
                    )
                    Text(
                        text = stringResource(StringRes.hot_review_topics_by_theme),
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .wrapContentSize(),
                        style = TypographyTokens.Tsb16.toTextStyle(TextColors.Primary),
                    )

                    Spacer(SpacingSize.SPACING_16)

                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        reviewTopicSets.forEach { set ->
                            val selected = selectedTopics.first?.id == set.id
                            hdsChipText(
                                text = set.name,
                                variant = ChipVariant.Default,
                                style = ChipStyle.Line,
                                size = ChipSize.S,
                                state = if (selected)
                                    ChipState.Selected
                                else
                                    ChipState.Enabled,
                                modifier = Modifier.wrapContentSize(),
                            ) {
                                // Picking a set replaces the whole topic list with that set's
                                // topics. For example, a selection of A and B followed by a tap on
                                // a set holding C, D and E becomes C, D, E. Tapping the already
                                // selected set applies it again rather than deselecting it.
                                selectedTopics = Pair(set, set.topics)
                                viewModel.handleIntent(
                                    CategoryExploreIntent.TopicChangedIntent(
                                        category = category,
                                        productAttribute = productAttribute,
                                        sort = sort,
                                        reviewTopics = selectedTopics.second
                                    )
                                )
                            }
                        }
                    }

                    Spacer(SpacingSize.SPACING_20)
                }
                // The topic-group block is independent of the set block. Either block, both, or
                // neither may appear.
                if (reviewTopicGroups.isNotEmpty()) {
                    Spacer(SpacingSize.SPACING_16)

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            text = stringResource(StringRes.review_topic),
                            modifier = Modifier.wrapContentSize(),
                            style = TypographyTokens.Tm14.toTextStyle(TextColors.Primary),
                        )
                        // Shows how many topics are currently chosen, including those that came
                        // from a set.
                        Text(
                            text = selectedTopics.second.size.toString(),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .wrapContentSize(),
                            style = TypographyTokens.Tm14.toTextStyle(TextColors.Highlight),
                        )
                        // The number 3 is passed only as the format argument of the guide text. No
                        // check against it is made in this composable.
                        Text(
                            text = stringResource(StringRes.review_topic_max_count_guide, 3),
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .wrapContentSize(),
                            style = TypographyTokens.Caption.toTextStyle(TextColors.Secondary),
                        )
                    }

                    Spacer(SpacingSize.SPACING_16)

                    // Each group is a pair of a heading and its topics. Groups and their topics
                    // are drawn in list order.
                    reviewTopicGroups.forEach { (title, reviewTopics) ->
                        Text(
                            text = title,
                            modifier = Modifier.wrapContentSize(),
                            style = TypographyTokens.Tsb16.toTextStyle(TextColors.Primary),
                        )
                        Spacer(SpacingSize.SPACING_8)
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            reviewTopics.forEach { reviewTopic ->
                                val contains = selectedTopics.second.any { it.id == reviewTopic.id }
                                hdsChipText(
                                    text = reviewTopic.name,
                                    variant = ChipVariant.Default,
                                    style = ChipStyle.Line,
                                    size = ChipSize.S,
                                    state = if (contains)
                                        ChipState.Selected
                                    else
                                        ChipState.Enabled,
                                    modifier = Modifier.wrapContentSize(),
                                ) {
                                    // updateSelectedTopics gets the current list, the tapped topic
                                    // and whether that topic was already chosen, and returns a
                                    // flag with the new list. Nothing changes when the flag is
                                    // false. The decision, and any call to onError, belongs to
                                    // that function.
                                    updateSelectedTopics(
                                        selectedReviewTopics = selectedTopics.second,
                                        reviewTopic = reviewTopic,
                                        selected = contains,
                                        onError = onError
                                    ).let { (update, newTopics) ->
                                        if (update) {
                                            // The set is set to null because a list edited topic
                                            // by topic no longer stands for a whole set. This
                                            // keeps no set chip highlighted after such an edit.
                                            selectedTopics = selectedTopics.copy(first = null, second = newTopics)
                                            viewModel.handleIntent(
                                                CategoryExploreIntent.TopicChangedIntent(
                                                    category = category,
                                                    productAttribute = productAttribute,
                                                    sort = sort,
                                                    reviewTopics = newTopics
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(SpacingSize.SPACING_20)
                    }
                }

                // Trailing space ends the scroll content so the last chips can scroll up from
                // under the 24 dp fade drawn over the bottom edge.
                Spacer(SpacingSize.SPACING_20)
            }

            // Fades the bottom edge of the scrolling content
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SpacingSize.SPACING_24.dp)
                    .background(brush = Brush.verticalGradient(listOf(SurfaceColor.copy(alpha = 0f), SurfaceColor)))
            )
        }
    }
}
