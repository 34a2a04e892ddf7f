/*
 * Renders the Popup2B step as a three-argument composable lambda: invoke casts its untyped
 * arguments and calls render. render keeps three helper objects in the composer across passes. A
 * Popup2BHeightTracker feeds height2Delegate from the measured size. A Popup2BClickHandler sends
 * the click event and then updates the winner target. A Popup2BShowEventEffect sends the show
 * event. The tracker and handler are passed to showPopupStep2B, and the effect is then handed to
 * o0_2.f.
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
import app.profile.WinnerTarget

/**
 * Content for Popup2B
 */
class EventWinnerPopup2BContent(
    private val sendPopup2BClickEvent: () -> Unit,
    private val updateWinnerTarget: (WinnerTarget) -> Unit,
    private val winnerTarget: WinnerTarget,
    private val sendPopup2BShowEvent: () -> Unit,
    private val height2Delegate: n1_2
) : Lambda<Unit>(3),
    n_2<Any?, Any?, Any?, Any?> {
    fun render(scope: androidx.compose.animation.j_2, composer: l_2, changed: Int) {
        if (o_2.H()) {
            o_2.Q(
                -553592538,
                changed,
                -1,
                "kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.EventWinnerListPopup.<anonymous>.<anonymous>.<anonymous> (EventWinnerListPopup.kt:200)"
            )
        }
        val composerCompanion = l_2.a

        // The size callback is created once and kept in the composition
        composer.V(669856930)
        var heightTracker = composer.B()
        // The tracker captures only height2Delegate, so it is built just when nothing is stored
        // yet and is not swapped on later passes.
        if (heightTracker == composerCompanion.a()) {
            heightTracker = Popup2BHeightTracker(
                height2Delegate
            )
            composer.s(heightTracker)
        }
        composer.P()
        val modifier =
            v0_2.a(
                j_2.a_5,
                heightTracker as (r_2) -> Unit
            )

        // The click callback is created again only when a captured value changed
        composer.V(669859140)
        // Kotlin's or does not short-circuit, so U runs for all three captured values on every
        // pass.
        val clickChanged =
            composer.U(sendPopup2BClickEvent) or composer.U(updateWinnerTarget) or composer.U(winnerTarget)
        var onClick = composer.B()
        // Because winnerTarget is part of the check, a new target yields a new handler instead of
        // reusing one that still holds the earlier target.
        if (clickChanged || onClick == composerCompanion.a()) {
            onClick =
                Popup2BClickHandler(
                    sendPopup2BClickEvent = sendPopup2BClickEvent,
                    updateWinnerTarget = updateWinnerTarget,
                    winnerTarget = winnerTarget
                )
            composer.s(onClick)
        }
        composer.P()

        showPopupStep2B(
            modifier = modifier,
            onClick = onClick as () -> Unit,
            composer = composer,
            i = 6,
            i2 = 0
        )

        composer.V(669867753)
        val showChanged = composer.U(sendPopup2BShowEvent)
        var showEffect = composer.B()
        if (showChanged || showEffect == composerCompanion.a()) {
            showEffect = Popup2BShowEventEffect(sendPopup2BShowEvent = sendPopup2BShowEvent, completion = null)
            composer.s(showEffect)
        }
        composer.P()
        o0_2.f(
            Unit,
            showEffect as (l0_2, d_2<Unit>) -> Any?,
            composer,
            70
        )
        if (o_2.H()) {
            o_2.P()
        }
    }

    /**
     * The casts throw ClassCastException for a scope, composer or changed value of another type;
     * changed is narrowed with toInt and the result is always Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        render(scope as androidx.compose.animation.j_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
