package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.j_2
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import content.LazyItemContent
import kr.co.valrazo.designsystem.component.badge.Badge
import kotlin.jvm.internal.Lambda

object BadgeDotSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Inverted form of the other samples' check: returns after composer.L() only when the mask
        // is 16 and composer.j() is true; otherwise the badge draws.
        if ((changed and 0x51) == 16) {
            if (composer.j()) {
                composer.L()
                return
            }
        }
        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.Q(
                -144150130, changed, -1,
                "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-7.<anonymous> (BadgeScreen.kt:140)"
            )
        }
        // A single XS dot in DEEP_RED, with null label text and the plain j_2.a_5 modifier.
        Badge(
            BadgeShape.DOT,
            BadgeSize.XS,
            BadgeColor.DEEP_RED,
            j_2.a_5,
            null,
            composer,
            3510,
            16
        )
        if (androidx.compose.runtime.o_2.H()) {
            androidx.compose.runtime.o_2.P()
        }
    }

    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        renderItem(item as o_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
