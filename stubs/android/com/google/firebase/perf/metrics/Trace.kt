// Stand-in for firebase-perf (com.google.firebase:firebase-perf), which no registry here serves: called members only.
// A trace that records nothing: start and stop only mark it running.
package com.google.firebase.perf.metrics

class Trace(val name: String) {

    private var running = false

    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }
}
