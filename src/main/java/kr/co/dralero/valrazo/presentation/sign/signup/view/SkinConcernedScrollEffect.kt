/*
 * Suspending effect that animates the scroll state to the skin-concern section's current top.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

private class SkinConcernedScrollEffect(
    private val scrollState: ScrollState,
    private val skinConcernedSectionTop: MutableFloatState
) {
    suspend operator fun CoroutineScope.invoke() {
        // The top is read when invoked and truncated toward zero; the receiver scope goes unused.
        scrollState.animateScrollTo(skinConcernedSectionTop.floatValue.toInt())
    }
}
