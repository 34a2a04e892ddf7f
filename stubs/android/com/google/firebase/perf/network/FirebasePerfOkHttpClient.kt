// Stand-in for firebase-perf (com.google.firebase:firebase-perf), which no registry here serves:
// only the member the app calls. It enqueues the call directly, without recording a network trace.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
