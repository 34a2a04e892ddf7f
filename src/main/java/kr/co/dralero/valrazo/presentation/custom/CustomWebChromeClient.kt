package kr.co.dralero.valrazo.presentation.custom

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Base chrome client of the app's web views: page alert() and confirm() calls are shown as the
 * app's own dialogs, without the page address as title. Without an Activity to show a dialog in,
 * WebView's default handling is kept.
 */
open class CustomWebChromeClient(private val context: Context) : WebChromeClient() {

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        val activity = context as? Activity ?: return false
        if (activity.isFinishing) return false
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
            .setOnCancelListener { result.cancel() }
            .show()
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        val activity = context as? Activity ?: return false
        if (activity.isFinishing) return false
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> result.cancel() }
            .setOnCancelListener { result.cancel() }
            .show()
        return true
    }
}
