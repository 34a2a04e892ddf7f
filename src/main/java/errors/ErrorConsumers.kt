package errors

import io.reactivex.functions.Consumer
import logging.Logger2

/** onError consumers for Rx subscriptions whose failures are only logged. */
object ErrorConsumers {
    @JvmStatic
    fun create(): Consumer<Throwable> = Consumer { Logger2.e(it) }
}
