/*
 * Keeps app events grouped per AccessTokenAppIdPair in a HashMap. addEvents appends batches to it,
 * and entries hands out its live entries. Each method first checks
 * CrashShieldHandler.isObjectCrashing, then does nothing or returns null. Any Throwable goes to
 * CrashShieldHandler.handleThrowable instead of propagating. Serialization passes through
 * SerializationProxy, whose readResolve feeds the saved map to the second constructor.
 */
package app.events

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.io.Serializable

internal class AppEventStore : Serializable {
    private val events: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>> = HashMap()

    constructor() {
    }

    constructor(appEventMap: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>) {
        // Only the map entries are copied; the event lists stay shared with the passed map, so
        // later addEvents calls append to them.
        events.putAll(appEventMap)
    }

    /**
     * Java serialization writes a SerializationProxy holding the map in place of this store, and
     * its readResolve rebuilds a store from it. Returns null when CrashShieldHandler.isObjectCrashing(this) is true.
     */
    private fun writeReplace(): Any? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            return SerializationProxy(events)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    fun addEvents(
        accessTokenAppIdPair: AccessTokenAppIdPair,
        appEvents: MutableList<AppEvent>
    ) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            if (!events.containsKey(accessTokenAppIdPair)) {
                // A first batch for a key is stored as a fresh copy, so appending later batches
                // never changes the caller's list.
                events.put(accessTokenAppIdPair, appEvents.toMutableList())
            } else {
                val eventsForKey = events.get(accessTokenAppIdPair)
                // Events are appended as given, with no duplicate check.
                eventsForKey?.addAll(appEvents)
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    fun entries(): Set<Map.Entry<AccessTokenAppIdPair, MutableList<AppEvent>>>? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        try {
            // This is the map's live entry view, not a snapshot, so later additions show through
            // it.
            return events.entries
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    internal class SerializationProxy(private val proxyEvents: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>) :
        Serializable {

        private fun readResolve(): Any {
            return AppEventStore(this.proxyEvents)
        }

        companion object {
            private const val serialVersionUID: Long = 20160629001
        }
    }

    companion object {
        private const val serialVersionUID = 20160629001L
    }
}
