package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * What a JavaScript bridge works with: the activity hosting the web view, a context for resources
 * and system services, and a main-thread scope for UI work (bridge methods are called on a WebView
 * thread).
 */
interface ActivityContextProvider {
    val activity: Activity

    val context: Context
        get() = activity

    /** The activity's lifecycle scope, so launched work stops with the activity. */
    val coroutineScope: CoroutineScope
        get() = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
}
