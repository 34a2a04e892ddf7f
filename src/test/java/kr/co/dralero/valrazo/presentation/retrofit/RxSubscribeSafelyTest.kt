/*
 * Exercises the safe subscription helpers on RxJava 2 sources. subscribeOrFallback sends an error
 * to onFallback with the throwable, and subscribeOrIgnore calls neither callback when a Maybe
 * completes empty. subscribeSafely without an error callback swallows a failure and still delivers
 * later successes.
 */
package kr.co.dralero.valrazo.presentation.retrofit

import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class RxSubscribeSafelyTest {

    @Test fun failureGoesToFallbackNotSuccess() {
        val calls = mutableListOf<String>()
        Single.error<Int>(IllegalStateException("boom"))
            .subscribeOrFallback(onSuccess = { calls += "success" }, onFallback = { calls += "fallback:" + it.message })
        assertEquals(listOf("fallback:boom"), calls)
    }

    @Test fun emptyMaybeCallsNeitherCallback() {
        val calls = mutableListOf<String>()
        Maybe.empty<Int>().subscribeOrIgnore(onSuccess = { calls += "success" }, onError = { calls += "error" })
        assertEquals(emptyList<String>(), calls)
    }

    @Test fun failureWithoutOnErrorIsDropped() {
        var value = 0
        // The failed Single neither throws out of the call nor touches value, so value ends as 3
        // from the next, synchronous Single.
        Single.error<Int>(RuntimeException()).subscribeSafely({ value = it })
        Single.just(3).subscribeSafely({ value = it })
        assertEquals(3, value)
    }
}
