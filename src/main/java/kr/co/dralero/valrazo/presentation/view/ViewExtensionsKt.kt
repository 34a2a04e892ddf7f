/*
 * Gives a View a click block that ignores rapid repeat taps.
 */
package kr.co.dralero.valrazo.presentation.view

import android.view.View

inline fun View.setSingleClickListener(crossinline block: () -> Unit) {
    setOnClickListener(DebouncedClickListener { block() })
}
