package app.scheduling

import c9.p_2

/**
 * Chains the two helpers below, applying subscribeOnIoThread before observeOnMainThread.
 */
fun <T> p_2<T>.applyIoSchedulers(): p_2<T> {
    return subscribeOnIoThread().observeOnMainThread()
}

fun <T> p_2<T>.observeOnMainThread(): p_2<T> {
    return u(e9.a_2.a())
}

fun <T> p_2<T>.subscribeOnIoThread(): p_2<T> {
    return B(p9.a_2.b())
}
