package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Gives the padding a sheet needs at the moment it is asked, so it can follow a changing state.
 */
interface PaddingValuesProvider {
    fun getValues(): PaddingValues
}

/**
 * The height the keyboard covers at the bottom of the window, 0.dp while it is hidden.
 */
@Composable
fun rememberSheetHeight(): State<Dp> {
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    return rememberUpdatedState(with(density) { imeBottom.toDp() })
}

/**
 * Keeps the content out of [insets] and adds the padding [provider] gives.
 */
fun Modifier.insetsPadding(insets: WindowInsets, provider: PaddingValuesProvider): Modifier = composed {
    windowInsetsPadding(insets).padding(provider.getValues())
}

/**
 * The available height in dp, as a number.
 */
@Composable
fun Dp.rememberScreenAvailableHeight(): Float = remember(this) { value }

/**
 * Asks the parent views not to take the touch while a gesture runs on this element (true on the
 * first touch, false when it ends).
 */
fun Modifier.disallowInterceptTouchEvent(requestDisallowInterceptTouchEvent: (Boolean) -> Unit): Modifier =
    pointerInput(requestDisallowInterceptTouchEvent) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            requestDisallowInterceptTouchEvent(true)
            waitForUpOrCancellation()
            requestDisallowInterceptTouchEvent(false)
        }
    }
