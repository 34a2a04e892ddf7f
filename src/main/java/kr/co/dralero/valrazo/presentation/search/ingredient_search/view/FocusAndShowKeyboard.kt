/*
 * Requests focus from the given FocusRequester, then shows the software keyboard; a null keyboard
 * controller skips only the keyboard step.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusAndShowKeyboard(
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        keyboard?.show()
    }
}
