/*
 * Renders a strip of review-topic filter chips: a trigger chip that opens a bottom sheet of topic
 * sets, followed by a lazy row of individual topic chips that toggle on tap. Neither the row nor
 * the sheet changes selection locally. Each computes a new list and dispatches
 * Intent2.ChangeReviewTopics, and the result returns through selectedReviewTopics on the next
 * composition. The row turns off its built-in scrolling and uses detectHorizontalGestures instead,
 * which feeds drag deltas into the shared list state and runs a decay fling when the finger lifts.
 * Selecting from the row scrolls toward the chip just added, while selecting from the sheet resets
 * the row to its first item.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import android.view.ViewConfiguration
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.menu.Category
import app.menu.ProductAttribute
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant as ChipType
import app.bridge.UiIntent
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.Intent2
import kr.co.valrazo.designsystem.component.chip.hdsChipText as Chip
import kr.co.valrazo.designsystem.extentions.toPx
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import model.SnackBarIconState
import model.SnackBarLeftIcon
import palette.BackgroundColor
import kr.co.dralero.valrazo.R
import app.review2.OrderReviewTopic
import app.review2.ReviewTopic
import app.review2.ReviewTopicSet
import app.review2.Sort as Sort2
import kotlin.math.abs

@Composable
fun ReviewTopics(
    category: Category,
    productAttribute: ProductAttribute,
    sort: Sort2,
    reviewTopicSets: List<ReviewTopicSet>,
    reviewTopicGroups: List<Pair<String, List<ReviewTopic>>>,
    reviewTopics: List<OrderReviewTopic>,
    selectedReviewTopicSet: ReviewTopicSet?,
    selectedReviewTopics: List<ReviewTopic>,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // Click callbacks are neither composable nor suspending, so the scroll animations they start
    // are launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val reviewTopicBottomSheetState = rememberBottomSheetState()

    // Resolved during composition because stringResource cannot be called inside the onClick
    // lambdas; the argument 3 matches the limit enforced in updateSelectedTopics.
    val reviewTopicMaxCountErrorMessage = stringResource(R.string.review_topic_max_count_error_message, 3)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(BackgroundColor),
    ) {
        // The label falls back to the generic review-topic text when no set is chosen, and the
        // chip shows Selected whenever any topic is selected, even if no set is. On click, two
        // intents are dispatched in order before the sheet is shown.
        Chip(
            text = selectedReviewTopicSet?.name ?: stringResource(R.string.review_topic),
            variant = ChipType.Trigger,
            style = ChipStyle.Line,
            size = ChipSize.S,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 20.dp),
            state = if (selectedReviewTopics.isNotEmpty()) ChipState.Selected else ChipState.Enabled,
            onClick = {
                dispatchIntent(Intent2.ReviewTopicTriggerClicked)
                dispatchIntent(Intent2.ReviewTopicSheetOpened)
                reviewTopicBottomSheetState.show()
            },
        )

        // This one list state is shared by the LazyRow, the custom gesture modifier and the scroll
        // calls in both selection callbacks.
        val scrollState = rememberLazyListState()
        // Width in pixels of the fade drawn over the row's leading edge; for example, at density
        // 2.0 it is 16 px.
        val gradientWidth = 8.dp.toPx()
        // userScrollEnabled is false, so the LazyRow's own scrolling does not compete with
        // detectHorizontalGestures. The gradient is drawn after drawContent so it sits on top of
        // the chips.
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .detectHorizontalGestures(scrollState)
                .drawWithContent {
                    drawContent()
                    // Fades the leading edge of the row into the background.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                BackgroundColor,
                                BackgroundColor.copy(alpha = 0.8f),
                                BackgroundColor.copy(alpha = 0.5f),
                                BackgroundColor.copy(alpha = 0f),
                            ),
                            startX = 0f,
                            endX = gradientWidth,
                        ),
                        topLeft = Offset(0f, 0f),
                        size = Size(gradientWidth, size.height),
                    )
                }
                .padding(vertical = 10.dp),
            state = scrollState,
            contentPadding = PaddingValues(start = 8.dp, end = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false,
        ) {
            // Chips appear in the order of reviewTopics as given; this row does not sort them.
            items(reviewTopics.size) { index ->
                val reviewTopic = reviewTopics[index].topic
                // Selection is matched by id, not equality, consistent with how
                // updateSelectedTopics removes topics.
                val selected = selectedReviewTopics.firstOrNull { it.id == reviewTopic.id } != null

                Chip(
                    text = reviewTopic.name,
                    onClick = {
                        val (updated, updatedTopics) = updateSelectedTopics(
                            selectedReviewTopics = selectedReviewTopics,
                            reviewTopic = reviewTopic,
                            selected = selected,
                            onError = {
                                dispatchIntent(
                                    Intent2.ShowMessage(
                                        reviewTopicMaxCountErrorMessage,
                                        SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                                    )
                                )
                            }
                        )
                        if (updated) {
                            // Row taps pass a null set and false, while the sheet passes its
                            // chosen set and true.
                            dispatchIntent(Intent2.ChangeReviewTopics(category, null, updatedTopics, false))
                            // The row scrolls only when a topic was added, never when one was
                            // removed.
                            if (!selected) {
                                // Position of the newly selected topic among the selected ones, in display order.
                                val scrollIndex = reviewTopics.filter { it.topic in updatedTopics }
                                    .sortedWith { a, b -> compareValues(a.order, b.order) }
                                    .indexOfFirst { it.topic == reviewTopic }
                                // Example: orders A=1, B=2, C=3 with C selected; tapping A gives
                                // updatedTopics {C, A}, which sorts to [A, C], so scrollIndex is
                                // 0.
                                coroutineScope.launch {
                                    scrollState.animateScrollToItem(scrollIndex)
                                }
                            }
                        }
                    },
                    variant = ChipType.Default,
                    style = ChipStyle.Line,
                    size = ChipSize.S,
                    state = if (selected) ChipState.Selected else ChipState.Enabled,
                )
            }
        }

        // The sheet is driven by the state created above, which the trigger chip shows. It reports
        // errors with the same max-count message as the row.
        ReviewTopicBottomSheet(
            sheetState = reviewTopicBottomSheetState,
            category = category,
            productAttribute = productAttribute,
            sort = sort,
            reviewTopicSets = reviewTopicSets,
            reviewTopicGroups = reviewTopicGroups,
            selectedReviewTopicSet = selectedReviewTopicSet,
            selectedReviewTopics = selectedReviewTopics,
            onTopicSelect = { reviewTopicSet, updatedReviewTopics ->
                dispatchIntent(Intent2.ChangeReviewTopics(category, reviewTopicSet, updatedReviewTopics, true))
                coroutineScope.launch { scrollState.scrollToItem(0) }
            },
            onError = {
                dispatchIntent(
                    Intent2.ShowMessage(
                        reviewTopicMaxCountErrorMessage,
                        SnackBarLeftIcon.Icon(SnackBarIconState.Error),
                    )
                )
            }
        )
    }
}

/**
 * Built with composed so that each modified element gets its own remembered tracker and coroutine
 * scope and can read LocalContext.
 */
fun Modifier.detectHorizontalGestures(scrollableState: ScrollableState): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val velocityTracker = remember { VelocityTracker() }
    // Android's density-scaled minimum fling speed, in pixels per second, is the threshold below
    // which a release does not fling.
    val minimumFlingVelocity = ViewConfiguration.get(LocalContext.current).scaledMinimumFlingVelocity

    pointerInput(Unit) {
        detectHorizontalDragGestures(
            onDragStart = { velocityTracker.resetTracking() },
            onDragEnd = {
                val velocity = velocityTracker.calculateVelocity().x
                if (abs(velocity) >= minimumFlingVelocity) {
                    // The threshold compares absolute speed, so a fast flick in either direction
                    // flings.
                    coroutineScope.launch {
                        // The decay runs inside a scroll session, which provides scrollBy and lets
                        // the scrollable state treat it as one scroll operation.
                        scrollableState.scroll {
                            // AnimationState's value is the total distance travelled so far.
                            // consumed remembers how much of it has already been applied.
                            var consumed = 0f
                            // The velocity is negated for the same reason the drag delta is:
                            // moving the finger left should move the content forward.
                            AnimationState(initialValue = 0f, initialVelocity = -velocity)
                                .animateDecay(exponentialDecay()) {
                                    // Only the change since the previous frame is applied; for
                                    // values 0, 30, 55 this scrolls by 30 and then 25.
                                    scrollBy(value - consumed)
                                    consumed = value
                                }
                        }
                    }
                }
            },
        ) { change, dragAmount ->
            change.consume()
            // Each position is recorded with its timestamp so that calculateVelocity at drag end
            // reflects the whole gesture.
            velocityTracker.addPosition(change.uptimeMillis, change.position)
            // The drag is applied directly as a raw delta without a scroll session. Dragging right
            // by 10 px gives -10, which moves the list back toward its start.
            scrollableState.dispatchRawDelta(-dragAmount)
        }
    }
}

/**
 * Returns whether the selection changed together with the resulting list. The caller's list is
 * copied first, so it is never modified.
 */
fun updateSelectedTopics(
    selectedReviewTopics: List<ReviewTopic>,
    reviewTopic: ReviewTopic,
    selected: Boolean,
    onError: () -> Unit
): Pair<Boolean, List<ReviewTopic>> {
    val mSelectedReviewTopics = selectedReviewTopics.toMutableList()
    return if (!selected) {
        // At most three review topics can be selected.
        if (selectedReviewTopics.size < 3) {
            mSelectedReviewTopics.add(reviewTopic)
            true
        } else {
            onError()
            false
        }
    } else {
        // Deselecting matches by id, as selection does, and reports whether anything was removed.
        mSelectedReviewTopics.removeAll { it.id == reviewTopic.id }
    } to mSelectedReviewTopics
}
