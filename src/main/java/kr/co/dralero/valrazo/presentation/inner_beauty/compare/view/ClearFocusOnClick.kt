package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * A tap anywhere on this element that no child consumes calls [clearFocus] (e.g. to close the
 * keyboard when the user taps outside a text field).
 */
fun Modifier.clearFocusOnClick(clearFocus: () -> Unit): Modifier =
    pointerInput(Unit) { detectTapGestures(onTap = { clearFocus() }) }
