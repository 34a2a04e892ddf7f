package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.j_2
import androidx.compose.ui.text.p0_2
import color.ColorTokens
import content.LazyItemContent
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kotlin.jvm.internal.Lambda

object BadgeCapsuleSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Drawing is skipped, with only composer.L() run, when changed and 0x51 equals 16 and
        // composer.j() holds; changed 80 masks to 80, so it draws.
        if ((changed and 0x51) != 16 || !composer.j()) {
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.Q(
                    1941162747, changed, -1,
                    "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-2.<anonymous> (BadgeScreen.kt:75)"
                )
            }
            val style: p0_2 = toTextStyle(TypographyTokens.sectionTitle(), ColorTokens.labelColor(), composer, 54, 0)
            // Same layout as the Rectangle title; only the text differs.
            z2_2.b(
                "Capsule",
                f1_2.m(j_2.a_5, 0.0f, a1.h_2.f(16), 0.0f, 0.0f, 13, null),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                54,
                0,
                65532
            )
            // Mirrors the H()-guarded Q() above; keep both under the same condition.
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.P()
                return
            }
            return
        }
        composer.L()
    }

    /**
     * A wrong argument type or a null changed throws here; Unit is always returned.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        renderItem(item as o_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
