/*
 * Covers the callback-style subscribe helpers. subscribeResult and subscribeSingle route a
 * Single's value or error to the matching callback. subscribeWithCallbacks without onError keeps a
 * failure away from RxJavaPlugins' global handler, and subscribe delivers each item of an
 * Observable in order. Every source used emits synchronously, so results are readable right after
 * subscribing.
 */
package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RxSubscribeTest {

    @After
    fun tearDown() {
        // Clears the global error handler one test installs, so it does not leak into other tests
        // in the JVM.
        RxJavaPlugins.reset()
    }

    @Test
    fun successGoesToOnSuccessOnly() {
        var value: String? = null
        var error: Throwable? = null
        Single.just("ok").subscribeResult(onSuccess = { value = it }, onError = { error = it })
        assertEquals("ok", value)
        assertNull(error)
    }

    @Test
    fun failureGoesToOnError() {
        val failure = IllegalStateException("down")
        var value: String? = null
        var error: Throwable? = null
        subscribeSingle(Single.error<String>(failure), { value = it }, { error = it })
        assertNull(value)
        // assertSame shows the exact throwable is forwarded, not wrapped.
        assertSame(failure, error)
    }

    @Test
    fun failureWithoutOnErrorIsDroppedNotRethrown() {
        var global: Throwable? = null
        // An error that no callback handles would go to RxJavaPlugins.onError and land here; null
        // afterwards shows the helper consumed it.
        RxJavaPlugins.setErrorHandler { global = it }
        Single.error<String>(IllegalStateException("down")).subscribeWithCallbacks(onSuccess = {})
        assertNull(global)
    }

    @Test
    fun streamDeliversEveryItem() {
        val items = mutableListOf<Int>()
        subscribe(Observable.just(1, 2, 3), { items.add(it) })
        // Items arrive in emission order, with none dropped or repeated.
        assertEquals(listOf(1, 2, 3), items)
    }
}
