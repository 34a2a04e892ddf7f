/*
 * Suspending effect that animates the scroll state to the personal-color section's current top.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

private class PersonalColorScrollEffect(
    private val scrollState: ScrollState,
    private val personalColorSectionTop: MutableFloatState
) {
    suspend operator fun CoroutineScope.invoke() {
        // The top is read at call time and truncated toward zero; the receiver scope goes unused.
        scrollState.animateScrollTo(personalColorSectionTop.floatValue.toInt())
    }
}
