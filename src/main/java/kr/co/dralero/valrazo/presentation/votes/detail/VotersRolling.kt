/*
 * Shows a list of voter names one at a time and rolls to the next name on a timer while the screen
 * is resumed. VotersRolling owns the current index and renders the voter at it through the
 * caller's component. SupportRolling runs the timer and calls back to advance the index, wrapping
 * at the end of the list. An impression callback reports whichever voter is current when it fires.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression
import kotlinx.coroutines.delay

/**
 * Renders nothing and only drives timing: it invokes increaseIndex on each tick, and the caller
 * decides what advancing means.
 */
@Composable
private fun SupportRolling(
    voters: List<String>,
    autoScrolling: Boolean = true,
    increaseIndex: () -> Unit,
) {
    // 타이머 작동 시점
    var timerOn by remember { mutableStateOf(false) }

    // Resuming turns the timer on, which restarts the rolling loop below.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        timerOn = true
    }

    // Pausing turns the timer off, which cancels the loop even in the middle of its delay.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        timerOn = false
    }

    // 기본 타이머 2.5s, resume 이후 1.5s
    val rollingInterval = remember { mutableLongStateOf(2500L) }
    LaunchedEffect(timerOn) {
        if (timerOn) rollingInterval.longValue = 1500L
    }
    // Keyed on timerOn, the voter count and autoScrolling, so pause cancels the running loop and
    // resume starts a new one. It never rolls a single voter, and stops when autoScrolling is false.
    LaunchedEffect(timerOn, voters.size, autoScrolling) {
        while (timerOn && voters.size > 1 && autoScrolling) {
            delay(rollingInterval.longValue)
            // Resetting after every wait makes only the first wait after a resume short, e.g. a
            // resume at 0s rolls at 1.5s, 4.0s, 6.5s and so on.
            rollingInterval.longValue = 2500L
            increaseIndex()
        }
    }
}

@Composable
fun VotersRolling(
    voters: List<String>,
    autoScrolling: Boolean,
    modifier: Modifier = Modifier,
    onImpression: (String) -> Unit,
    component: @Composable (String) -> Unit,
) {
    // Not keyed on voters, so the index carries over when the list changes.
    val index = remember { mutableIntStateOf(0) }
    val show = voters.isNotEmpty()
    // Clamps the index when the list shrinks, e.g. index 4 with a new list of 3 becomes 2.
    if (show && index.intValue >= voters.size) index.intValue = voters.lastIndex

    // With no enter or exit transitions, an empty list simply hides the whole block.
    AnimatedVisibility(
        visible = show,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        enter = EnterTransition.None,
        exit = ExitTransition.None,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // AnimatedContent 전환 애니메이션 진행 여부
            val isRolling = remember { mutableStateOf(false) }
            // Wraps to the start, e.g. with 3 voters index 2 becomes 0; the loop only ticks for
            // more than one voter, so the modulus is never zero.
            SupportRolling(voters = voters, autoScrolling = autoScrolling) {
                index.intValue = (index.intValue + 1) % voters.size
            }
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .trackImpression(
                        voters,
                        remember(onImpression, voters) {
                            {
                                // Reads the index when the lambda runs rather than when it is
                                // built, so it reports the voter shown at that moment.
                                onImpression(voters[index.intValue])
                            }
                        },
                    )
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The new voter slides up from a full height below over 1000ms after a 200ms
                // delay, while the old one fades out over 1000ms.
                AnimatedContent(
                    targetState = index.intValue,
                    modifier = Modifier.weight(1f),
                    transitionSpec = {
                        slideInVertically(
                            animationSpec = tween(
                                durationMillis = 1000,
                                delayMillis = 200,
                                easing = CubicBezierEasing(0.65f, 0f, 0.35f, 1f),
                            ),
                        ) { it }.togetherWith(
                            fadeOut(
                                animationSpec = tween(
                                    durationMillis = 1000,
                                    easing = CubicBezierEasing(0.65f, 0f, 0.35f, 1f),
                                ),
                            ),
                        )
                    },
                ) { targetState ->
                    isRolling.value = transition.isRunning
                    // getOrNull covers an outgoing index that is past the end of a list that just
                    // shrank, which renders nothing.
                    voters.getOrNull(targetState)?.let { component(it) }
                }
            }
        }
    }
}
