/*
 * Renders the Popup2C step as a three-argument composable lambda whose invoke casts its arguments
 * and calls render. render stores three helpers in the composer. A Popup2CHeightUpdater writes the
 * measured size into height2Delegate. A Popup2CClickAction sends the click event, dismisses and
 * shows other events. A Popup2CShowEffect sends the show event. The first two are passed to
 * showPopupStep2C, and the effect then goes to o0_2.f.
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
 * Content for Popup2C
 */
class EventWinnerPopup2CContent(
    private val sendPopup2CClickEvent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showOtherEvents: () -> Unit,
    private val sendPopup2CShowEvent: () -> Unit,
    private val height2Delegate: n1_2
) : Lambda<Unit>(3),
    n_2<Any?, Any?, Any?, Any?> {

    fun render(scope: androidx.compose.animation.j_2, composer: l_2, changed: Int) {
        // Q and the closing P share the same H guard, so they bracket the whole body together.
        if (o_2.H()) {
            o_2.Q(
                531765287,
                changed,
                -1,
                "kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.EventWinnerListPopup.<anonymous>.<anonymous>.<anonymous> (EventWinnerListPopup.kt:220)"
            )
        }
        val composerCompanion = l_2.a

        // The size callback is created once and kept in the composition
        composer.V(669881314)
        var heightUpdater = composer.B()
        if (heightUpdater == composerCompanion.a()) {
            heightUpdater = Popup2CHeightUpdater(height2Delegate = height2Delegate)
            composer.s(heightUpdater)
        }
        composer.P()
        val modifier = v0_2.a(
            j_2.a_5,
            heightUpdater as (r_2) -> Unit
        )

        // The click callback is created again only when a captured value changed
        composer.V(669883456)
        // Because or is evaluated eagerly, U sees each of the three callbacks on every pass, not
        // just until the first one reports a change.
        val clickChanged = composer.U(sendPopup2CClickEvent) or composer.U(onDismiss) or composer.U(showOtherEvents)
        var onClick = composer.B()
        if (clickChanged || onClick == composerCompanion.a()) {
            onClick = Popup2CClickAction(
                sendPopup2CClickEvent = sendPopup2CClickEvent,
                onDismiss = onDismiss,
                showOtherEvents = showOtherEvents
            )
            composer.s(onClick)
        }
        composer.P()

        showPopupStep2C(modifier, onClick as () -> Unit, composer, 6, 0)

        composer.V(669889961)
        val showChanged = composer.U(sendPopup2CShowEvent)
        var showEffect = composer.B()
        // A show effect built with a null completion serves as a template: its invoke makes a
        // fresh Popup2CShowEffect bound to the real completion.
        if (showChanged || showEffect == composerCompanion.a()) {
            showEffect = Popup2CShowEffect(sendPopup2CShowEvent = sendPopup2CShowEvent, completion = null)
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
     * Arguments of the wrong type fail here with ClassCastException before render runs.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        render(scope as androidx.compose.animation.j_2, composer as l_2, (changed as Number).toInt())
        return Unit
    }
}
