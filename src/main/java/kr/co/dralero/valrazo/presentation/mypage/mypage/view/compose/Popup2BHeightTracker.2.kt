/*
 * Layout size callback that passes height2Delegate and the f() value of each received r_2 to
 * BrandChipItemClickAdapter.d.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import a1.r_2
import androidx.compose.runtime.n1_2
import kotlin.jvm.internal.Lambda

class Popup2BHeightTracker(
    private val height2Delegate: n1_2
) : Lambda<Unit>(1),
    (r_2) -> Unit {
    override fun invoke(intSize: r_2) {
        BrandChipItemClickAdapter.d(height2Delegate, intSize.f())
    }
}
