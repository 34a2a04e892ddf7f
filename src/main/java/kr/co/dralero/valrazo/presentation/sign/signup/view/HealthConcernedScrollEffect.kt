/*
 * Suspending effect that animates the scroll state to the health section's current top.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

private class HealthConcernedScrollEffect(
    private val scrollState: ScrollState,
    private val healthConcernedSectionTop: MutableFloatState
) {
    suspend operator fun CoroutineScope.invoke() {
        // The float top is truncated toward zero to whole pixels; the receiver scope goes unused.
        scrollState.animateScrollTo(healthConcernedSectionTop.floatValue.toInt())
    }
}
