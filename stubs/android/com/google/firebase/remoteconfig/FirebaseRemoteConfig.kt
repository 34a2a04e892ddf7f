// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves: called members only.
// There is no Firebase server here: a fetch asks the server that the firebase.remoteconfig.url setting names (the
// backend stand-in serves one) for its parameter values ({"entries": {key: value}}) and activates them; without the
// setting, or when the server does not answer, it fails. Getters answer from the activated values, then the in-app
// defaults, then the static defaults 0, false and "". Activated values are kept in memory only: each fetch replaces them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

open class FirebaseRemoteConfigException(message: String) : FirebaseException(message)

class FirebaseRemoteConfigClientException(message: String) : FirebaseRemoteConfigException(message)

class FirebaseRemoteConfigFetchThrottledException(val throttleEndTimeMillis: Long) :
    FirebaseRemoteConfigException("Fetch was throttled.")

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfigInfo(val fetchTimeMillis: Long, val lastFetchStatus: Int)

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, Any>()
    private var activated: Map<String, String> = emptyMap()
    private val listeners = ArrayList<ConfigUpdateListener>()
    private var lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET
    private var fetchTimeMillis = -1L

    val info: FirebaseRemoteConfigInfo
        @Synchronized get() = FirebaseRemoteConfigInfo(fetchTimeMillis, lastFetchStatus)

    /** Completes with true once the fetched values are active. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        // Previously activated values are dropped before fetching, so a failed fetch leaves the
        // getters on the defaults; the Firebase library keeps the last activated values when a
        // fetch fails.
        activated = emptyMap()
        val server = System.getProperty(SERVER_PROPERTY)
        if (server == null) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE
            return Tasks.forException(FirebaseRemoteConfigClientException("The Firebase server is not reachable."))
        }
        val result = TaskCompletionSource<Boolean>()
        thread(isDaemon = true, name = "remote-config-fetch") {
            val entries = try {
                val answer = JSONObject(URL(server).readText()).optJSONObject("entries") ?: JSONObject()
                answer.keys().asSequence().associateWith { answer.getString(it) }
            } catch (e: Exception) {
                synchronized(this) { lastFetchStatus = LAST_FETCH_STATUS_FAILURE }
                result.setException(FirebaseRemoteConfigClientException("The Firebase server is not reachable: $e"))
                return@thread
            }
            synchronized(this) {
                activated = entries
                lastFetchStatus = LAST_FETCH_STATUS_SUCCESS
                fetchTimeMillis = System.currentTimeMillis()
            }
            // Completes with true after every successful fetch, even when nothing changed; the
            // library gives false when the fetched values were already active.
            result.setResult(true)
        }
        return result.task
    }

    /**
     * The settings are ignored, so no minimum fetch interval applies and no fetch is ever
     * throttled, unlike the library, which stores and applies them.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    @Synchronized
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        // Listeners are only stored and never called, so no real-time updates arrive, whereas the
        // library delivers them through onUpdate.
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { synchronized(this) { listeners.remove(listener) } }
    }

    private fun active(key: String): Any? = activated[key] ?: defaults[key]

    @Synchronized
    fun getString(key: String): String = active(key)?.toString() ?: DEFAULT_VALUE_FOR_STRING

    @Synchronized
    fun getBoolean(key: String): Boolean = when (val value = active(key)) {
        is Boolean -> value
        null -> DEFAULT_VALUE_FOR_BOOLEAN
        else -> value.toString().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
    }

    @Synchronized
    fun getLong(key: String): Long = when (val value = active(key)) {
        is Number -> value.toLong()
        null -> DEFAULT_VALUE_FOR_LONG
        else -> value.toString().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG
    }

    @Synchronized
    fun getDouble(key: String): Double = when (val value = active(key)) {
        is Number -> value.toDouble()
        null -> DEFAULT_VALUE_FOR_DOUBLE
        else -> value.toString().toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0
        const val LAST_FETCH_STATUS_FAILURE = 1
        const val LAST_FETCH_STATUS_THROTTLED = 2

        /** The setting naming this machine's Remote Config server (a URL answering GET with the values). */
        const val SERVER_PROPERTY = "firebase.remoteconfig.url"

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
