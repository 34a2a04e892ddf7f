/*
 * Stores each received flag into shared Compose state so that readers of it observe the change.
 */
package kr.co.dralero.valrazo.presentation.home.view

import androidx.compose.runtime.MutableState

class ReadyToScrollSetter(
    private val readyToScroll: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        readyToScroll.value = p1
    }
}
