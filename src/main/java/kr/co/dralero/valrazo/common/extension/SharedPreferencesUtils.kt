/*
 * Stores a list of strings in SharedPreferences as one JSON array string and reads it back.
 */
package kr.co.dralero.valrazo.common.extension

import android.content.SharedPreferences
import androidx.core.content.edit
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException

fun SharedPreferences.getStringList(key: String): ArrayList<String> {
    return ArrayList<String>().apply {
        getString(key, null)?.let {
            try {
                // Malformed JSON is logged and gives an empty list; a missing key also gives an
                // empty list.
                val list = JSONArray(it)
                val len = list.length()
                for (i in 0..<len) {
                    add(list.optString(i))
                }
            } catch (e: JSONException) {
                Logger2.e(e)
            }
        }
    }
}

fun SharedPreferences.putStringList(key: String, list: List<String>) {
    var jsonString: String? = null
    JSONArray().apply {
        list.forEach { put(it) }
    }.let { jsonString = if (it.length() > 0) it.toString() else null }

    edit {
        putString(key, jsonString)
    }
}
