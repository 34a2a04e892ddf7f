package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.b4_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.j_2
import androidx.compose.ui.layout.h0_2
import androidx.compose.ui.node.g_2
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import color.ColorTokens
import content.LazyItemContent
import kr.co.valrazo.designsystem.component.badge.Badge
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kotlin.jvm.internal.Lambda

object BadgeDeepRedSizesSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Same skip rule as the title samples: changed masked by 0x51 equal to 16 plus
        // composer.j() goes to composer.L(); any other mask draws the row.
        if ((changed and 0x51) != 16 || !composer.j()) {
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.Q(
                    1348590834, changed, -1,
                    "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-3.<anonymous> (BadgeScreen.kt:79)"
                )
            }
            // Row holding the color label and one badge per size
            val modifier: j_2 = j_2.a_5
            val arrangement = androidx.compose.foundation.layout.f_2.a.o(a1.h_2.f(2))
            val rememberRowMeasurePolicy: h0_2 = q_2.a(arrangement, androidx.compose.ui.c_2.a.k(), composer, 6)
            val currentCompositeKeyHash: Int = androidx.compose.runtime.j_2.a(composer, 0)
            val currentCompositionLocalMap: x_2 = composer.q()
            val moadifier: j_2 = androidx.compose.ui.h_2.f(composer, modifier)
            val factory: g_2.a_2 = g_2.e0
            val nodeFactory = factory.a()
            if (composer.k() !is androidx.compose.runtime.f_2<*>) {
                androidx.compose.runtime.j_2.c()
            }
            // The label and badge loop are emitted between composer.G() and composer.u(); keep new
            // row children inside that span.
            composer.G()
            if (composer.g()) {
                composer.K(nodeFactory)
            } else {
                composer.r()
            }
            val updater: l_2 = b4_2.a(composer)
            b4_2.b(updater, rememberRowMeasurePolicy, factory.e())
            b4_2.b(updater, currentCompositionLocalMap, factory.g())
            val setCompositeKeyHash = factory.b()
            // s() and n() run only when updater.g() is true or the stored B() differs, so an
            // unchanged hash is not written again.
            if (updater.g() || updater.B() != currentCompositeKeyHash) {
                updater.s(currentCompositeKeyHash)
                updater.n(currentCompositeKeyHash, setCompositeKeyHash)
            }
            b4_2.b(updater, moadifier, factory.f())
            val rowScope = androidx.compose.foundation.layout.t_2.a
            z2_2.b(
                "DEEP_RED",
                null,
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
                toTextStyle(TypographyTokens.rowLabel(), ColorTokens.labelColor(), composer, 54, 0),
                composer,
                0,
                0,
                65534
            )
            // V() and P() bracket the loop with a key of its own; keep them paired with the loop
            // between them.
            composer.V(-1568854220)
            // One capsule badge per size, in list order S, M, L; an empty list would leave just
            // the label.
            for (size in listOf(BadgeSize.S, BadgeSize.M, BadgeSize.L)) {
                Badge(
                    BadgeShape.CAPSULE,
                    size,
                    BadgeColor.DEEP_RED,
                    null,
                    "badge",
                    composer,
                    24966,
                    8
                )
            }
            composer.P()
            composer.u()
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.P()
                return
            }
            return
        }
        composer.L()
    }

    /**
     * Throws on a wrong argument type or a null changed; returns Unit.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        renderItem(item as o_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
