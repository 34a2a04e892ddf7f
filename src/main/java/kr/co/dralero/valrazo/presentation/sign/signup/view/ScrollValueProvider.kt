/*
 * Returns the scroll state's current offset, read fresh on every invocation rather than captured
 * once.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.ScrollState

private class ScrollValueProvider(
    private val scrollState: ScrollState
) : () -> Int {
    override fun invoke() = scrollState.value
}
