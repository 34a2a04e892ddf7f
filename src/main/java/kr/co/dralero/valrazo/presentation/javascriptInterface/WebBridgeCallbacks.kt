/*
 * Answers requests from the WebView page by running JavaScript that calls success or fail on
 * valrazoCallbacks[id]. The id comes from the callbackId field of the same JSON the page sent. If
 * that JSON is malformed or lacks the field, no script runs. Every script goes through runScript,
 * which launches on coroutineScope.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch

interface WebBridgeCallbacks : ActivityContextProvider {
    val webView: WebView

    fun runScript(script: String) {
        coroutineScope.launch {
            // The script's return value is ignored.
            webView.evaluateJavascript(script) { }
        }
    }

    // Calls fail() on the page's callback registered under the id found in result.
    fun sendCallbackFailure(result: String) {
        val callbackId = parseCallbackId(result)
        callbackId?.let {
            // For example, id 7 becomes valrazoCallbacks["7"].fail(). Quoting through
            // jsStringLiteral escapes any quotes inside the id.
            val script = "javascript:valrazoCallbacks[${jsStringLiteral(it)}].fail()"
            runScript(script)
        }
    }

    fun succeed(result: String) {
        // An empty parameter yields success() with no argument.
        sendCallbackResult(result, "")
    }

    // Calls success(successParameter) on the page's callback registered under the id found in result.
    fun sendCallbackResult(
        result: String,
        successParameter: String,
    ) {
        // successParameter is inserted as raw JavaScript, so callers must pass a valid expression.
        val successCallback = "success(${successParameter.trim()})"
        val callbackId = parseCallbackId(result)
        callbackId?.let {
            val script = "javascript:valrazoCallbacks[${jsStringLiteral(it)}].$successCallback"
            runScript(script)
        }
    }

    // Passes the map to success() as a quoted JSON string.
    fun sendCallbackMap(
        result: String,
        successParameter: Map<String, String>,
    ) {
        val parameters: JsonObject = JsonObject().apply {
            successParameter.forEach { (key, value) -> addProperty(key, value) }
        }
        // The map is JSON-encoded and then quoted again, so {"a":"b"} reaches the page as the
        // string "{\"a\":\"b\"}", which it must parse itself.
        sendCallbackResult(result, jsStringLiteral(parameters.toString()))
    }

    private fun jsStringLiteral(value: String): String = Gson().toJson(value)

    /**
     * Gson returns null for empty input, hence the safe call.
     */
    private fun parseCallbackId(result: String): String? {
        try {
            val callback = Gson().fromJson(result, Callback::class.java)
            return callback?.callbackId
        } catch (e: JsonSyntaxException) {
            return null
        }
    }

    data class Callback(
        @field:SerializedName("callbackId") val callbackId: String?,
    )
}
