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

/**
 * Has no fields; the list calls invoke, which unboxes the three arguments and hands them to
 * renderItem.
 */
object BadgeRectangleSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Only changed masked by 0x51 equal to 16, with composer.j() true, reaches composer.L()
        // without drawing; changed 17 masks to 17 and always draws.
        if ((changed and 0x51) != 16 || !composer.j()) {
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.Q(
                    -1741350083, changed, -1,
                    "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-1.<anonymous> (BadgeScreen.kt:48)"
                )
            }
            val style: p0_2 = toTextStyle(TypographyTokens.sectionTitle(), ColorTokens.labelColor(), composer, 54, 0)
            // Of the four floats passed to f1_2.m, only the second, 16, is nonzero.
            z2_2.b(
                "Rectangle",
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
            // Kept under the same H() check as the Q() call above, so the pair stays matched.
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.P()
                return
            }
            return
        }
        composer.L()
    }

    /**
     * Throws if an argument has another type or changed is null; always returns Unit.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        renderItem(item as o_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
