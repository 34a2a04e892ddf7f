/*
 * Suspending effect that animates the scroll state to the skin-type section's current top.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

private class SkinTypeScrollEffect(
    private val scrollState: ScrollState,
    private val skinTypeSectionTop: MutableFloatState
) {
    suspend operator fun CoroutineScope.invoke() {
        // The float top is truncated toward zero; the receiver scope goes unused.
        scrollState.animateScrollTo(skinTypeSectionTop.floatValue.toInt())
    }
}
