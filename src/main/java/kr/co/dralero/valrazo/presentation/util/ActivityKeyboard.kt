package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of this activity's window, whichever view has the focus (the window's
 * own token when none has). Focus is left where it is.
 */
fun Activity.hideKeyboard() {
    val token = (currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(token, 0)
}
