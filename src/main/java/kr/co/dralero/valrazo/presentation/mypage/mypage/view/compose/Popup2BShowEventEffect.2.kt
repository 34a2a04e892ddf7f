/*
 * Suspend-lambda object for the Popup2B show effect. invoke builds a fresh instance through create
 * with the given completion and runs its invokeSuspend, which calls sendPopup2BShowEvent and
 * returns Unit.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.coroutines.d_2
import kotlinx.coroutines.l0_2
import u9.l_2
import r9.o_2
import kotlin.coroutines.intrinsics.c_2

class Popup2BShowEventEffect(
    private val sendPopup2BShowEvent: () -> Unit,
    completion: d_2<Any?>?
) : l_2(
    2,
    completion
),
    (l0_2, d_2<Unit>) -> Any? {
    override fun invokeSuspend(obj: Any?): Any? {
        c_2.d()
        o_2.b(obj)
        sendPopup2BShowEvent()
        return Unit
    }

    override fun invoke(coroutineScope: l0_2, completion: d_2<Unit>): Any? =
        (create(coroutineScope, completion) as Popup2BShowEventEffect).invokeSuspend(
            Unit
        )

    /**
     * create ignores the scope argument and copies only the callback, so each invoke gets its own
     * instance.
     */
    override fun create(obj: Any?, completion: d_2<*>): d_2<*> =
        Popup2BShowEventEffect(
            sendPopup2BShowEvent,
            completion as d_2<Any?>
        )
}
