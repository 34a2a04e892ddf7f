/*
 * Provides one shared three-argument lambda that either returns early, when its Int's mask bits
 * and composer.j() allow, or resolves the MyActive icon resource to a painter and passes it with a
 * ValrazoColors color to x0_2.a.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.foundation.layout.t1_2
import androidx.compose.material.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import app.ui.palette.ValrazoColors
import functions.LazyItemContent
import kotlin.jvm.internal.Lambda
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import painter.IconPainterKt

/**
 * The arity passed to Lambda is 3, matching the three parameters of invoke.
 */
class MyActiveIconLambda : Lambda<Unit>(3), LazyItemContent<String, Composer, Int, Unit> {

    override fun invoke(str: String, composer: Composer, num: Int): Unit {
        content(str, composer, num)
        return Unit
    }

    fun content(it: String, composer: Composer, i: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((i and 0x51) == 16 && composer.j()) {
            composer.L()
            return
        }
        // Q and P are each gated by the same o_2.H() check, so P runs only when Q ran.
        if (o_2.H()) {
            o_2.Q(-755817909, i, -1, "kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.ComposableSingletons\$MyPageComponentsKt.lambda-1.<anonymous> (MyPageComponents.kt:782)")
        }
        x0_2.a(IconPainterKt.c(HdsIcon.GeneralIcon.MyActive.iconRes, composer, 0), null, t1_2.f(Modifier.a_5, 0.0f, 1, null), ValrazoColors.u(), composer, 440, 0)
        if (o_2.H()) {
            o_2.P()
        }
    }

    companion object {
        /**
         * JvmField exposes this single shared instance as a static field for Java callers.
         */
        @JvmField
        val INSTANCE = MyActiveIconLambda()
    }
}
