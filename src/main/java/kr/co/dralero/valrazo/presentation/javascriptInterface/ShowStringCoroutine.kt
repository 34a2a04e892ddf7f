/*
 * Lets the page place text on the clipboard. It parses the request with Gson and, when the field
 * is present, hands it to copyToClipboard on the provider's context. Parse and type errors are
 * logged and swallowed, so nothing reaches the caller.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import logging.Logger2

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import kr.co.dralero.valrazo.common.extension.copyToClipboard
import org.json.JSONException

// Copies the "stringValue" field of the given JSON to the clipboard.
internal suspend fun ActivityContextProvider.showString(
    result: String,
) {
    try {
        val clipboardJson = Gson().fromJson(result, JsonObject::class.java)
        val stringValueKey = "stringValue"
        if (clipboardJson.has(stringValueKey)) {
            // A null or object value makes asString throw UnsupportedOperationException, which is
            // caught below.
            val clipboardStr = clipboardJson.get(stringValueKey).asString
            context.copyToClipboard(clipboardStr)
        }
    } catch (e: UnsupportedOperationException) {
        Logger2.e(e)
    } catch (e: JSONException) {
        Logger2.e(e)
    } catch (e: JsonParseException) {
        Logger2.e(e)
    }
}
