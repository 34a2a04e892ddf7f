/*
 * Two BoxScope overloads show a scroll-to-top floating button at the box's center-end while
 * visible is true: one for a ScrollState and one for a LazyListState. On click, each passes
 * coroutineScope to onScrollToTop. The default handler launches an animated scroll to pixel offset
 * 0 or item 0 in that scope. The button fades in and disappears at once when visible turns false.
 */
package kr.co.dralero.valrazo.presentation.view.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.valrazo.designsystem.component.buttons.HDSFAButton as HDSFAButtonFromResource

/**
 * visible일 때 나타나고, 누르면 onScrollToTop을 호출하는 FAB
 */
@Composable
fun BoxScope.AnimatedHDSFAButton(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    scrollState: ScrollState = rememberScrollState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onScrollToTop: (CoroutineScope) -> Unit = { scope -> scope.launch { scrollState.animateScrollTo(0) } }
) {
    // align is added after the caller's modifier, so the caller's settings are kept and the button
    // is placed at the center-end. ExitTransition.None removes it with no animation.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.align(Alignment.CenterEnd),
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        // The click only hands over the scope, so a custom onScrollToTop must launch its own
        // coroutine to call suspending scroll functions.
        HDSFAButtonFromResource(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 10.dp)
                .wrapContentSize(),
            onClick = {
                onScrollToTop.invoke(coroutineScope)
            }
        )
    }
}

/**
 * visible일 때 나타나고, 누르면 onScrollToTop을 호출하는 FAB (LazyList용)
 */
@Composable
fun BoxScope.AnimatedHDSFAButton(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    lazyListScrollState: LazyListState = rememberLazyListState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onScrollToTop: (CoroutineScope) -> Unit = { scope -> scope.launch { lazyListScrollState.animateScrollToItem(0) } },
) {
    // The layout and animation match the ScrollState overload; only the default scroll target
    // differs.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.align(Alignment.CenterEnd),
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        // Here the default handler scrolls to list index 0 with animateScrollToItem, not to a
        // pixel offset.
        HDSFAButtonFromResource(
            modifier = Modifier
                .padding(end = 16.dp, bottom = 10.dp)
                .wrapContentSize(),
            onClick = {
                onScrollToTop.invoke(coroutineScope)
            }
        )
    }
}
