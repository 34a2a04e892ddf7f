/*
 * Renders the Popup2D step as a three-argument composable lambda, following the same pattern as
 * the Popup2B and Popup2C contents. invoke casts and forwards to render, which keeps a
 * Popup2DHeightUpdater, a Popup2DClickAction and a Popup2DShowEffect in the composer. The updater
 * feeds height2Delegate from the measured size. The click action sends the click event, dismisses
 * and shows other events. Both go to showPopupStep2D, and the effect is then passed to o0_2.f.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import a1.r_2
import aa.n_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.j_2
import androidx.compose.ui.layout.v0_2
import kotlin.coroutines.d_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.l0_2

/**
 * Content for Popup2D
 */
class EventWinnerPopup2DContent(
    private val sendPopup2DClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit,
    private val sendPopup2DShowEvent: () -> Unit,
    private val height2Delegate: n1_2
) : Lambda<Unit>(3),
    n_2<Any?, Any?, Any?, Any?> {
    fun render(scope: androidx.compose.animation.j_2, composer: l_2, changed: Int) {
        if (o_2.H()) {
            o_2.Q(
                1617123112,
                changed,
                -1,
                "kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.EventWinnerListPopup.<anonymous>.<anonymous>.<anonymous> (EventWinnerListPopup.kt:239)"
            )
        }
        val composerCompanion = l_2.a

        // The size callback is created once and kept in the composition
        composer.V(669901826)
        var heightUpdater = composer.B()
        // Only the first pass builds the updater; since it holds nothing but height2Delegate,
        // later passes reuse the stored one.
        if (heightUpdater == composerCompanion.a()) {
            heightUpdater = Popup2DHeightUpdater(height2Delegate = height2Delegate)
            composer.s(heightUpdater)
        }
        composer.P()
        val modifier = v0_2.a(
            j_2.a_5, heightUpdater as (r_2) -> Unit
        )

        // The click callback is created again only when a captured value changed
        composer.V(669903968)
        val clickChanged = composer.U(sendPopup2DClickEvent) or composer.U(onDismiss) or composer.U(showOtherEvents)
        var onClick = composer.B()
        // A change to any of the three callbacks per U, or no stored value, yields a new
        // Popup2DClickAction; otherwise the stored one is passed on.
        if (clickChanged || onClick == composerCompanion.a()) {
            onClick = Popup2DClickAction(sendPopup2DClickEvent, onDismiss, showOtherEvents)
            composer.s(onClick)
        }
        composer.P()
        showPopupStep2D(modifier, onClick as () -> Unit, composer, 6, 0)

        composer.V(669910473)
        val showChanged = composer.U(sendPopup2DShowEvent)
        var showEffect = composer.B()
        // Only sendPopup2DShowEvent is checked, because it is the only value the effect captures.
        if (showChanged || showEffect == composerCompanion.a()) {
            showEffect = Popup2DShowEffect(
                sendPopup2DShowEvent = sendPopup2DShowEvent,
                completion = null
            )
            composer.s(showEffect)
        }
        composer.P()
        o0_2.f(
            Unit, showEffect as (l0_2, d_2<Unit>) -> Any?, composer, 70
        )
        if (o_2.H()) {
            o_2.P()
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        render(scope as androidx.compose.animation.j_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
