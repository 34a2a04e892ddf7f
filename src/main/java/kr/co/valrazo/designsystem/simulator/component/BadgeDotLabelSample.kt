package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.lazy.grid.o_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.l_2
import color.ColorTokens
import content.LazyItemContent
import app.typography.TypographyTokens
import app.typography.toTextStyle
import kotlin.jvm.internal.Lambda

object BadgeDotLabelSample : Lambda<Unit>(3), LazyItemContent {
    fun renderItem(item: o_2, composer: l_2, changed: Int) {
        // Only a 0x51 mask of 16 with composer.j() true skips to composer.L(); other values draw
        // the label.
        if ((changed and 0x51) != 16 || !composer.j()) {
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.Q(
                    -2131964905, changed, -1,
                    "kr.co.valrazo.designsystem.simulator.component.ComposableSingletons\$BadgeScreenKt.lambda-6.<anonymous> (BadgeScreen.kt:137)"
                )
            }
            // Unlike the other section titles, no padded modifier is passed; the second argument
            // is null.
            z2_2.b(
                "Dot",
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
                toTextStyle(TypographyTokens.sectionTitle(), ColorTokens.labelColor(), composer, 54, 0),
                composer,
                6,
                0,
                65534
            )
            if (androidx.compose.runtime.o_2.H()) {
                androidx.compose.runtime.o_2.P()
                return
            }
            return
        }
        composer.L()
    }

    /**
     * Wrong argument types or a null changed throw; returns Unit.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        renderItem(item as o_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
