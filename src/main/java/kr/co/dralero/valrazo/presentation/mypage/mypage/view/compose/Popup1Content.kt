/*
 * Renders the first popup step, stores its measured height in shared state, and moves the winner
 * target forward when the left button is clicked. The layout size callback writes into height1.
 * The click copies the target with its step raised by one and passes the copy to the update
 * callback. A show event is sent when the content enters composition.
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
import app.profile.WinnerTarget

private class Popup1Content(
    private val updateWinnerTarget: (WinnerTarget) -> Unit,
    private val winnerTarget: WinnerTarget,
    private val sendPopup1ShowEvent: () -> Unit,
    private val height1Delegate: MutableState<Int>,
) {
    @Composable
    fun AnimatedVisibilityScope.renderPopup1() {
        // Remembered without keys, so the tracker keeps writing to the first height1 state it
        // received.
        val heightTracker = remember { Popup1HeightTracker(height1Delegate) }
        val onSizeChanged = Modifier.onSizeChanged(heightTracker::setHeight1)

        // Rebuilt when the callback or target changes, so a click advances from the latest step:
        // for example, step 1 becomes step 2.
        val winnerAdvance = remember(updateWinnerTarget, winnerTarget) {
            Popup1WinnerAdvance(updateWinnerTarget, winnerTarget)
        }

        showPopupStep1(
            modifier = onSizeChanged,
            onClickLeft = winnerAdvance::invoke,
        )

        val showEffect = remember(sendPopup1ShowEvent) { Popup1ShowEventEffect(sendPopup1ShowEvent) }
        // Keyed on Unit, so the show event fires once per entry into composition and not on
        // recomposition.
        LaunchedEffect(Unit, showEffect::invoke)
    }
}

private class Popup1HeightTracker(
    private val height1: MutableState<Int>,
) {
    fun setHeight1(size: IntSize) {
        height1.value = size.height
    }
}

private class Popup1WinnerAdvance(
    private val updateWinnerTarget: (WinnerTarget) -> Unit,
    private val winnerTarget: WinnerTarget,
) {
    fun invoke() {
        updateWinnerTarget(winnerTarget.copy(step = winnerTarget.step + 1))
    }
}

private class Popup1ShowEventEffect(
    private val sendPopup1ShowEvent: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sendPopup1ShowEvent()
    }
}
