package app.rx

import io.reactivex.functions.Consumer
import timber.log.Timber

/** An onError handler for fire-and-forget subscriptions: the failure is only logged. */
fun errorConsumer(): Consumer<Throwable> = Consumer { Timber.e(it) }
