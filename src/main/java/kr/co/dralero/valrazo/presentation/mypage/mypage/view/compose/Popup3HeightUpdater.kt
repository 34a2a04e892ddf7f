/*
 * Unlike the Popup2 size callbacks, this one passes height3Delegate and intSize.f() to
 * BrandChipItemClickAdapter.f rather than d.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import a1.r_2
import androidx.compose.runtime.n1_2
import kotlin.jvm.internal.Lambda

class Popup3HeightUpdater(
    private val height3Delegate: n1_2
) : Lambda<Unit>(1),
    (r_2) -> Unit {
    override fun invoke(intSize: r_2) {
        BrandChipItemClickAdapter.f(height3Delegate, intSize.f())
    }
}
