/*
 * Requests focus once when the sheet flag is true at call time; the flag is only read, never
 * reset.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

suspend fun FocusOnSheetOpenEffect(
    bottomSheetStateChanged: MutableState<Boolean>,
    focusRequester: FocusRequester,
) {
    if (bottomSheetStateChanged.value) focusRequester.requestFocus()
}
