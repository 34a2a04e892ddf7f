/*
 * Suspending effect that animates the scroll state to the scalp section's current top.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

private class ScalpConcernedScrollEffect(
    private val scrollState: ScrollState,
    private val scalpConcernedSectionTop: MutableFloatState
) {
    suspend operator fun CoroutineScope.invoke() {
        // The float top becomes an Int by truncation; the receiver scope goes unused.
        scrollState.animateScrollTo(scalpConcernedSectionTop.floatValue.toInt())
    }
}
