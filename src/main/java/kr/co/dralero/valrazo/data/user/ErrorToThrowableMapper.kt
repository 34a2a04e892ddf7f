package kr.co.dralero.valrazo.data.user

import c9.p_2
import c9.t_2
import api.envelope.ErrorParser

object ErrorToThrowableMapper : (Throwable) -> t_2<*> {
    override fun invoke(it: Throwable): t_2<*> {
        // Uses the parsed server message when available, else the original throwable.
        val error = ErrorParser.parseErrorResponse(it)
                ?.let { error -> Throwable(error.meta.message) }
                ?: it

        return p_2.l(error)
    }
}
