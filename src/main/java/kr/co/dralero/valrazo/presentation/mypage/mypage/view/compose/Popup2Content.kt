/*
 * Renders the second popup step and stores its measured height in the height2 state. A
 * right-button click reports the click event and then dismisses. A show event is sent once when
 * the content enters composition. The tracker, click handler and show effect are remembered so
 * recomposition reuses them; only the handler and effect are rebuilt when their callbacks change.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

private class Popup2Content(
    private val sendPopup2AClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val sendPopup2AShowEvent: () -> Unit,
    private val height2Delegate: MutableState<Int>,
) {
    @Composable
    fun AnimatedVisibilityScope.renderPopup2() {
        // Unkeyed, so it keeps writing to the first height2 state passed in.
        val heightTracker = remember { Popup2HeightTracker(height2Delegate) }
        val onSizeChanged = Modifier.onSizeChanged(heightTracker::setHeight2)

        // Keyed on both callbacks so a click uses the current lambdas; the click event is sent
        // before dismissal.
        val clickHandler = remember(sendPopup2AClickEvent, onDismiss) {
            Popup2ClickHandler(sendPopup2AClickEvent, onDismiss)
        }

        showPopupStep2A(
            modifier = onSizeChanged,
            onClickRight = clickHandler::invoke,
        )

        val showEffect = remember(sendPopup2AShowEvent) { Popup2ShowEventEffect(sendPopup2AShowEvent) }
        LaunchedEffect(Unit, showEffect::invoke)
    }
}

private class Popup2HeightTracker(
    private val height2: MutableState<Int>,
) {
    fun setHeight2(size: IntSize) {
        height2.value = size.height
    }
}

private class Popup2ClickHandler(
    private val sendPopup2AClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    fun invoke() {
        sendPopup2AClickEvent()
        onDismiss()
    }
}

private class Popup2ShowEventEffect(
    private val sendPopup2AShowEvent: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sendPopup2AShowEvent()
    }
}
