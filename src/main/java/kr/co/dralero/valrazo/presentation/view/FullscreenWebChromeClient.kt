/*
 * Shows a WebView's fullscreen custom view on top of the host activity and removes it again, and
 * forwards file-chooser, load-progress and console events to hooks on the owning ValraZoWebView.
 * onShowCustomView wraps the view in a black full-size FrameLayout added to the activity's decor
 * view, hides the action bar and sets fullscreen flags. onHideCustomView reverses those steps and
 * notifies the WebView's callback. The two methods share the customView, customViewContainer and
 * customViewCallback fields, and a non-null customView marks fullscreen as active.
 */
package kr.co.dralero.valrazo.presentation.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import app.bridge.BridgeAction
import compat.ColorResolver
import kr.co.dralero.valrazo.presentation.custom.CustomWebChromeClient
import logging.Logger
import app.res.ColorRes

internal class FullscreenWebChromeClient(private val context: Context, private val valraZoWebView: ValraZoWebView) :
    CustomWebChromeClient(context) {
    /**
     * Held so onHideCustomView can tell the WebView that the custom view is gone.
     */
    private var customViewCallback: CustomViewCallback? = null
    private var originalOrientation: Int? = null
    /**
     * Non-null only while a custom view is shown, and used as the guard in both show and hide.
     */
    private var customView: View? = null
    /**
     * Wrapper added to the decor view, so hide can remove the wrapper together with the view
     * inside it.
     */
    private var customViewContainer: FrameLayout? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one custom view is kept at a time, so a second request is refused at once by
        // reporting it as hidden.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // Nothing happens unless the context is an Activity whose decor view is a FrameLayout.
        activity?.let { activity ->
            (activity.window?.decorView as? FrameLayout)?.let {
                val frameLayout = FrameLayout(activity)
                frameLayout.setBackgroundColor(ColorResolver.getColor(context, ColorRes.black))
                frameLayout.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                frameLayout.addView(view)
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    LollipopFixedWebViewGlobalLayoutListener(
                        view,
                        view,
                        activity
                    )
                )
                customViewContainer = frameLayout
                it.addView(frameLayout)
                customView = view
                customViewCallback = callback
                activity.actionBar?.hide()
                // Applied to the decor view so that the status bar is hidden while the custom view
                // covers the screen.
                it.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            // If the decor view was not a FrameLayout, customView is still null here, so the
            // listener receives null with true.
            valraZoWebView.getOnScreenModeChangedListenerOf()?.invoke(customView, true)
        }
    }

    override fun onHideCustomView() {
        // Ignores a hide request when nothing is shown, so the listener is not notified twice.
        if (customView == null) return
        val activity = this.activity
        if (activity != null) {
            (activity.window?.decorView as? FrameLayout)?.let { decorView ->
                decorView.removeView(customViewContainer)
                customViewContainer = null
                customView = null
                // Called after the fields are cleared, so a re-entrant show call is accepted
                // rather than refused.
                customViewCallback?.onCustomViewHidden()
                originalOrientation?.let {
                    activity.requestedOrientation = it
                }
                activity.actionBar?.show()
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        // When the decor view was found, customView was set to null above, so the listener
        // receives null with false.
        valraZoWebView.getOnScreenModeChangedListenerOf()?.invoke(
            customView,
            false
        )
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // With no dispatcher the method returns false, and the WebView treats the chooser as
        // unhandled.
        try {
            (valraZoWebView.getDispatchViewIntent()
                ?: return false)(BridgeAction.OnShowFileChooser(filePathCallback, fileChooserParams))
        } catch (e: Exception) {
            // Failures are ignored; the request still counts as handled
        }
        // Once a dispatcher exists, the request is reported as handled even if dispatching threw.
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 100 percent the page-loaded listener runs, then setPageLoadedListener(null) is called
        // so that a later 100 report does not run it again.
        if (newProgress == 100) valraZoWebView.getOnPageLoadedProgressListenerOf()?.let {
            it()
            valraZoWebView.setPageLoadedListener(null)
        }
        // The general progress listener gets every value, including 100.
        valraZoWebView.onProgressChangeListener?.invoke(newProgress)
    }

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        Logger.root.tag("ConsoleMessage")
            .log("${message?.message()} -- From line ${message?.lineNumber()} of ${message?.sourceId()}")
        return super.onConsoleMessage(message)
    }

    /**
     * Null when the context is not an Activity, and then show and hide change no views.
     */
    private val activity: Activity?
        get() = context as? Activity
}
