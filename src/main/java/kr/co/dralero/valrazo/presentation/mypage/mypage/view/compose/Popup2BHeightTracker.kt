/*
 * Copies the height of a given IntSize into the shared height2 state and drops the width.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class Popup2BHeightTracker(
    private val height2: MutableState<Int>,
) {
    fun setHeight2(size: IntSize) {
        height2.value = size.height
    }
}
