package start

/**
 * Waits (at most 5 s) until no OkHttp call is in its interceptor chain. A test that signs a user in
 * calls it before signing out: the auth header interceptor reads the signed-in user twice, and a
 * sign-out between the two reads throws on the call's thread, where the Crashlytics handler ends the JVM.
 */
fun awaitHttpCalls() {
    val end = System.currentTimeMillis() + 5_000
    while (System.currentTimeMillis() < end && Thread.getAllStackTraces().values.any { stack ->
            stack.any { it.className == "okhttp3.internal.connection.RealCall" && it.methodName.startsWith("getResponseWithInterceptorChain") }
        }) {
        Thread.sleep(10)
    }
}
