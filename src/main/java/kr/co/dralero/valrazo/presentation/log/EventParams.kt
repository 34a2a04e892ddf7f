package kr.co.dralero.valrazo.presentation.log

/**
 * A [HashMap] of parameters about an event's context.
 * This class is used to standardize the key type of the params of events.
 */
class EventParams : HashMap<String, Any?> {

    internal constructor() : super()

    internal constructor(key: String, value: Any?) : this() {
        put(key, value)
    }

    /**
     * Adds to this same map and returns it so calls chain. No copy is made, so every holder of the
     * instance sees the change.
     */
    fun with(key: String, value: Any?): EventParams {
        put(key, value)
        return this
    }

    companion object
}
