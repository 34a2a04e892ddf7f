package kr.co.dralero.valrazo.presentation.util

import android.content.Intent

/**
 * Values handed to the next screen outside the Intent or Bundle (lists too large or not
 * Parcelable), kept in memory by key. A later put under the same key replaces the value; get
 * leaves it in place, so a recreated screen reads the same value again.
 */
object IntentExtraHolder {
    private val values = HashMap<String, Any?>()

    @JvmStatic
    @Synchronized
    fun put(key: String, value: Any?) {
        values[key] = value
    }

    @JvmStatic
    @Synchronized
    fun get(key: String): Any? = values[key]
}

/** Holds [value] for the screen this Intent starts; it reads it back with [IntentExtraHolder.get]. */
fun Intent.putHeldExtra(key: String, value: Any?): Intent {
    IntentExtraHolder.put(key, value)
    return this
}
