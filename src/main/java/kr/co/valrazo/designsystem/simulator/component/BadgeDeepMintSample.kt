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

object BadgeDeepMintSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Same skip rule: only a 0x51 mask of 16 with composer.j() true goes to composer.L().
        if ((changed and 0x51) != 16 || !composer.j()) {
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.Q(
                    829298547, changed, -1,
                    "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-4.<anonymous> (BadgeScreen.kt:97)"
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
            // Children must stay between composer.G() and composer.u(), as the label and the loop
            // do.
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
            // The hash is written only when updater.g() is true or it differs from updater.B(); an
            // equal hash skips both calls.
            if (updater.g() || updater.B() != currentCompositeKeyHash) {
                updater.s(currentCompositeKeyHash)
                updater.n(currentCompositeKeyHash, setCompositeKeyHash)
            }
            b4_2.b(updater, moadifier, factory.f())
            val rowScope = androidx.compose.foundation.layout.t_2.a
            z2_2.b(
                "DEEP_MINT",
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
            // The key differs from the deep red row's (-1568854220); keep V() and P() around the
            // loop.
            composer.V(-607221386)
            // Only size S is listed, so this row shows the label and a single badge; adding sizes
            // adds badges in list order.
            for (size in listOf(BadgeSize.S)) {
                Badge(
                    BadgeShape.CAPSULE,
                    size,
                    BadgeColor.DEEP_MINT,
                    null,
                    "badge",
                    composer,
                    24966,
                    8
                )
            }
            composer.P()
            composer.u()
            // P() pairs with the Q() above under the same H() guard.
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
