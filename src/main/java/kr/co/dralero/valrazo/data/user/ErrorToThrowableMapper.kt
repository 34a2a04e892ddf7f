/*
 * Rx error-resume function that fails with a Throwable carrying the parsed server meta message, or
 * fails with the original when the body cannot be parsed.
 */
package kr.co.dralero.valrazo.data.user

import io.reactivex.Single
import io.reactivex.SingleSource
import api.envelope.ErrorParser

object ErrorToThrowableMapper : (Throwable) -> SingleSource<*> {
    override fun invoke(it: Throwable): SingleSource<*> {
        val error = ErrorParser.parseErrorResponse(it)
                ?.let { error -> Throwable(error.meta.message) }
                ?: it

        return Single.error<Any>(error)
    }
}
