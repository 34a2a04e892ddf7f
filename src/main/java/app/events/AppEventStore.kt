package app.events

import java.io.Serializable

internal class AppEventStore : Serializable {
    private val events: HashMap<p6.a_2, MutableList<p6.d_2>> = HashMap()

    constructor() {
    }

    constructor(appEventMap: HashMap<p6.a_2, MutableList<p6.d_2>>) {
        events.putAll(appEventMap)
    }

    /**
     * Java serialization writes a SerializationProxy holding the map in place of this store, and
     * its readResolve rebuilds a store from it. Returns null when k7.a_2.d(this) is true.
     */
    private fun writeReplace(): Any? {
        if (k7.a_2.d(this)) {
            return null
        }
        try {
            return SerializationProxy(events)
        } catch (e: Throwable) {
            k7.a_2.b(e, this)
            return null
        }
    }

    fun addEvents(
        accessTokenAppIdPair: p6.a_2,
        appEvents: MutableList<p6.d_2>
    ) {
        if (k7.a_2.d(this)) {
            return
        }
        try {
            // A new key stores a copy of appEvents, so later edits to the caller's list don't
            // reach the store. An existing key's list is extended in place.
            if (!events.containsKey(accessTokenAppIdPair)) {
                events.put(accessTokenAppIdPair, appEvents.toMutableList())
            } else {
                val eventsForKey = events.get(accessTokenAppIdPair)
                eventsForKey?.addAll(appEvents)
            }
        } catch (e: Throwable) {
            k7.a_2.b(e, this)
        }
    }

    fun entries(): Set<Map.Entry<p6.a_2, MutableList<p6.d_2>>>? {
        if (k7.a_2.d(this)) {
            return null
        }
        try {
            // This is the map's live entry view, not a snapshot.
            return events.entries
        } catch (e: Throwable) {
            k7.a_2.b(e, this)
            return null
        }
    }

    internal class SerializationProxy(private val proxyEvents: HashMap<p6.a_2, MutableList<p6.d_2>>) :
        Serializable {

        private fun readResolve(): Any {
            return AppEventStore(this.proxyEvents)
        }

        companion object {
            /**
             * Must match the outer serialVersionUID. Changing either stops older streams from
             * deserializing.
             */
            private const val serialVersionUID: Long = 20160629001
        }
    }

    companion object {
        private const val serialVersionUID = 20160629001L
    }
}
