package trace

import com.google.firebase.perf.metrics.Trace

/**
 * The performance traces that are running, by name. stop ends the named trace and forgets it; a
 * name with no running trace is ignored.
 */
object TraceManager {

    private val traces = mutableMapOf<String, Trace>()

    fun stop(name: String) {
        traces.remove(name)?.stop()
    }
}
