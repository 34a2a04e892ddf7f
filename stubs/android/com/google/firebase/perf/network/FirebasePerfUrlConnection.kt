// Stand-in for firebase-perf (com.google.firebase:firebase-perf), which no registry here serves:
// only the member the app calls. It opens the stream directly, without recording a network trace.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL

object FirebasePerfUrlConnection {
    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
