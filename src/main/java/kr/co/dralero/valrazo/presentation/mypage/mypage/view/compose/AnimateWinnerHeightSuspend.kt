/*
 * Animates a shared bar height to the measured popup height for the current winner step. Step 1
 * snaps there instantly, while steps 2 and 3 tween over the configured duration.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.profile.WinnerTarget

private class AnimateWinnerHeightSuspend(
    private val winnerTarget: WinnerTarget,
    private val height: Animatable<Float, *>,
    private val stepAnimationDuration: Int,
    private val height1Delegate: State<Int>,
    private val height2Delegate: State<Int>,
    private val height3Delegate: State<Int>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any other step value matches no branch, so the height is left where it is.
        when (winnerTarget.step) {
            1 -> height.animateTo(height1Delegate.value.toFloat(), tween(durationMillis = 0))
            2 -> height.animateTo(height2Delegate.value.toFloat(), tween(durationMillis = stepAnimationDuration))
            3 -> height.animateTo(height3Delegate.value.toFloat(), tween(durationMillis = stepAnimationDuration))
        }
    }
}
