/*
 * Popup2C show effect as a suspend-lambda object. invoke creates a copy tied to the completion it
 * receives and runs its invokeSuspend, whose only work after c_2.d() and o_2.b(obj) is calling
 * sendPopup2CShowEvent.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import kotlin.coroutines.d_2
import kotlinx.coroutines.l0_2
import u9.l_2
import r9.o_2
import kotlin.coroutines.intrinsics.c_2

class Popup2CShowEffect(
    private val sendPopup2CShowEvent: () -> Unit,
    completion: d_2<Any?>?
) : l_2(
    2,
    completion
),
    (l0_2, d_2<Unit>) -> Any? {

    /**
     * The result of c_2.d() is discarded, and Unit is always returned.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        c_2.d()
        o_2.b(obj)
        sendPopup2CShowEvent()
        return Unit
    }

    override fun invoke(coroutineScope: l0_2, completion: d_2<Unit>): Any? =
        (create(coroutineScope, completion) as Popup2CShowEffect).invokeSuspend(
            Unit
        )

    override fun create(obj: Any?, completion: d_2<*>): d_2<*> =
        Popup2CShowEffect(sendPopup2CShowEvent, completion as d_2<Any?>)
}
