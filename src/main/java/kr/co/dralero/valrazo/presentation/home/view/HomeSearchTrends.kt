/*
 * Shows one search trend at a time in a clickable row and rolls to the next trend on a timer. The
 * view model's index selects the trend, and SupportRolling calls increaseIndex after each interval
 * while the screen is resumed. Each index change then drives an AnimatedContent roll, where the
 * new trend slides in from below as the old one fades out. A shared isRolling flag blocks the row
 * and arrow clicks while a roll is running. When trendsUpdated is set, the trend is swapped in
 * without animation.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.Palette
import app.ui.palette.TextColors
import kotlinx.coroutines.delay
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.res.StringRes
import app.review.HomeSearchTrend
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Click, more-click and impression callbacks always get the trend at the current index, not the
 * one still fading out. While a roll is running, clicks are dropped rather than queued.
 */
@Composable
fun HomeSearchTrends(
    homeSearchTrends: HomeSearchTrendsViewModel.HomeSearchTrends,
    autoScrolling: Boolean,
    modifier: Modifier = Modifier,
    increaseIndex: () -> Unit,
    onImpression: (HomeSearchTrend) -> Unit,
    onClick: (HomeSearchTrend) -> Unit,
    onMoreClick: (HomeSearchTrend) -> Unit
) {
    // With no enter or exit transition, the section appears and disappears at once, as soon as the
    // trend list becomes empty or non-empty.
    AnimatedVisibility(
        visible = homeSearchTrends.trends.isNotEmpty(),
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // Draws nothing itself. It only owns the timer that advances the index, so it has to
            // stay in composition while the section is visible.
            SupportRolling(
                homeSearchTrends = homeSearchTrends,
                autoScrolling = autoScrolling,
                increaseIndex = increaseIndex
            )

            // If the index is past the end of the current list, for example right after the list
            // shrinks, the trend at previousIndex in the previous list is used instead.
            val homeSearchTrend = homeSearchTrends.trends.getOrNull(homeSearchTrends.index) ?: homeSearchTrends.previousTrends[homeSearchTrends.previousIndex]

            // True while the trend animation runs; row clicks are ignored meanwhile.
            val isRolling: MutableState<Boolean> = remember {
                mutableStateOf(value = false)
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .trackImpression(
                        homeSearchTrend,
                        remember(onImpression, homeSearchTrend) { { onImpression(homeSearchTrend) } },
                    )
                    .clickable(
                        onClick = remember(onClick, homeSearchTrend) {
                            {
                                // The flag is read when the click happens, not when the lambda is
                                // remembered. Because of that, the lambda does not need isRolling
                                // as a remember key.
                                if (!isRolling.value) {
                                    onClick(homeSearchTrend)
                                }
                            }
                        }
                    )
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                HDSBadge(
                    type = BadgeShape.CAPSULE,
                    size = BadgeSize.M,
                    color = BadgeColor.DEEP_RED,
                    text = stringResource(id = StringRes.home_search_trend_badge)
                )

                val height = 44.dp
                val weight = 1f

                // Keyed on the index alone, so a new trend with the same index does not start a
                // transition; the content just recomposes.
                AnimatedContent(
                    targetState = homeSearchTrends.index,
                    modifier = Modifier
                        .weight(weight = weight),
                    transitionSpec = {
                        if (homeSearchTrends.trendsUpdated) {
                            // After a list update, a slide would show an old index's slot
                            // animating into a new list. So the swap is made instant.
                            EnterTransition.None togetherWith ExitTransition.None
                        } else {
                            // Timing example: the slide starts 200 ms in and ends at 1200 ms, and
                            // the fade ends at 1000 ms. Both finish before the next roll, which
                            // comes 1500 ms or 2500 ms later.
                            slideInVertically(
                                initialOffsetY = { fullHeight -> fullHeight },
                                animationSpec = tween(
                                    durationMillis = 1000,
                                    delayMillis = 200,
                                    easing = CubicBezierEasing(0.65f, 0f, 0.35f, 1f)
                                )
                            ) togetherWith
                                    fadeOut(
                                        animationSpec = tween(
                                            durationMillis = 1000,
                                            easing = CubicBezierEasing(0.65f, 0f, 0.35f, 1f)
                                        )
                                    )
                        }
                    },
                    label = "animated search trend"
                ) { index ->

                    // A roll starts with the new index, a frame before its transition runs.
                    isRolling.value = this.transition.currentState != this.transition.targetState

                    // While updated, every content slot shows the current index's trend, falling
                    // back to the outer trend when the index is out of range.
                    val current =
                        if (homeSearchTrends.trendsUpdated) homeSearchTrends.trends.getOrNull(homeSearchTrends.index) ?: homeSearchTrend
                        else {
                            // Here index is this slot's own state. During a roll, the exiting slot
                            // therefore keeps showing the old trend while the entering slot shows
                            // the new one.
                            homeSearchTrends.trends[index]
                        }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 8.dp),
                            text = current.rank.toString(),
                            style = TypographyTokens.Subtitle3.toTextStyle(Palette.rankColor()),
                        )

                        Text(
                            modifier = Modifier
                                .weight(weight = weight, fill = false)
                                .padding(start = 8.dp),
                            text = current.keyword,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = TypographyTokens.Subtitle3.toTextStyle(TextColors.primary()),
                        )

                        Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 6.dp),
                            text = current.classification,
                            style = TypographyTokens.Body3.toTextStyle(TextColors.secondary()),
                        )
                    }
                }

                // The arrow has its own click target and the same rolling gate. A tap on it is not
                // also delivered as a row click.
                Icon(
                    modifier = Modifier
                        .height(height)
                        .clickable(
                            onClick = remember(onMoreClick, homeSearchTrend) {
                                {
                                    if (!isRolling.value) {
                                        onMoreClick(homeSearchTrend)
                                    }
                                }
                            }
                        )
                        .padding(start = 8.dp, end = 20.dp)
                        .size(size = 20.dp),
                    painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Runs the roll timer. The timer only runs between ON_RESUME and ON_PAUSE, only when there are at
 * least two trends, and only when autoScrolling is true.
 */
@Composable
private fun SupportRolling(
    homeSearchTrends: HomeSearchTrendsViewModel.HomeSearchTrends,
    autoScrolling: Boolean = true,
    increaseIndex: () -> Unit,
) {
    // Starts false and is set by the lifecycle events below. A newly added observer receives the
    // events up to the current lifecycle state, so a screen that is already resumed still sets
    // this to true.
    val resumed = remember { mutableStateOf(false) }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        resumed.value = true
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        resumed.value = false
    }

    // Default gap between rolls. It is lowered to 1500 once per resume, and the loop below sets it
    // back after that one roll.
    val rollingInterval = remember {
        mutableLongStateOf(2500L)
    }

    // After resuming, the next roll waits a shorter interval.
    LaunchedEffect(resumed.value) {
        if (resumed.value) {
            rollingInterval.longValue = 1500L
        }
    }

    // Works as a loop: increaseIndex changes the index, and the new key restarts this effect. A
    // pause changes the key as well, which cancels a pending delay. autoScrolling and the list
    // size are only checked when the effect starts.
    LaunchedEffect(resumed.value, homeSearchTrends.index) {
        if (resumed.value && homeSearchTrends.trends.size > 1 && autoScrolling) {
            delay(timeMillis = rollingInterval.longValue)
            // Reset before advancing, so that only the first roll after a resume uses the shorter
            // gap. For example, resume, then 1500 ms to the first roll, then 2500 ms between each
            // later roll.
            rollingInterval.longValue = 2500L
            increaseIndex()
        }
    }
}
