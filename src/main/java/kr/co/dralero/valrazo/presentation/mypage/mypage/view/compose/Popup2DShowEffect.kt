/*
 * Popup2D show effect implemented as a suspend-lambda object. invoke goes through create to get an
 * instance bound to the incoming completion, then runs invokeSuspend, which calls
 * sendPopup2DShowEvent and returns Unit.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.coroutines.d_2
import kotlinx.coroutines.l0_2
import u9.l_2
import r9.o_2
import kotlin.coroutines.intrinsics.c_2

class Popup2DShowEffect(
    private val sendPopup2DShowEvent: () -> Unit,
    completion: d_2<Any?>?
) : l_2(
    2,
    completion
),
    (l0_2, d_2<Unit>) -> Any? {
    override fun invokeSuspend(obj: Any?): Any? {
        c_2.d()
        o_2.b(obj)
        sendPopup2DShowEvent()
        return Unit
    }

    override fun invoke(coroutineScope: l0_2, completion: d_2<Unit>): Any? =
        (create(coroutineScope, completion) as Popup2DShowEffect).invokeSuspend(
            Unit
        )

    /**
     * Only the callback is carried over; the scope passed as obj is not stored.
     */
    override fun create(obj: Any?, completion: d_2<*>): d_2<*> =
        Popup2DShowEffect(
            sendPopup2DShowEvent,
            completion as d_2<Any?>
        )
}
