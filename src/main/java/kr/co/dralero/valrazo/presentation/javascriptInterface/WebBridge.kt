/*
 * Exposes native Android UI actions to JavaScript running in a WebView: toasts, snackbars, alert
 * and confirm dialogs, a force-update popup, a loading indicator and vibration. Each bridge method
 * takes one JSON string, parses it with Gson into one of the nested payload classes, and drops or
 * rejects input that fails to parse or has no message. Dialog and toast work is launched in the
 * coroutineScope from CoroutineScopeOwner, while loading and snackbar requests go out as UiIntent
 * values through uiIntentCallback. Alert and confirm report the user's choice back through succeed
 * and sendCallbackFailure, passing the original JSON string.
 */
package kr.co.dralero.valrazo.presentation.javascriptInterface

import android.app.AlertDialog
import android.content.DialogInterface
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import app.bridge.BridgeAction
import app.bridge.UiIntent
import kr.co.dralero.valrazo.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.vibrateIfNotSilenced
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import logging.Logger
import model.SnackBarIconState
import model.SnackBarLeftIcon
import wrapper.ActivityWrappers

/**
 * JavaScript Bridge 인터페이스
 * 
 * WebView의 JavaScript에서 Native 기능을 호출하기 위한 인터페이스입니다.
 */
interface WebBridge : WebBridgeCallbacks, CoroutineScopeOwner {

    /**
     * Bad JSON or a blank message is ignored and nothing is reported back to the page. Gson builds
     * objects without Kotlin null checks, so message can be null despite its type, which is why
     * isNullOrBlank is used.
     */
    @JavascriptInterface
    fun showToast(result: String) {
        val toast = try {
            Gson().fromJson(result, Toast::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (toast == null || toast.message.isNullOrBlank()) return

        // UI work is launched in coroutineScope rather than run directly on the thread that
        // invokes @JavascriptInterface methods.
        coroutineScope.launch {
            android.widget.Toast.makeText(context, toast.message, android.widget.Toast.LENGTH_SHORT).show()
        }
    }
    
    @JavascriptInterface
    fun vibrateDevice(result: String) {
        // The payload is only logged and does not affect what happens next.
        Logger.log(result)
        coroutineScope.launch {
            showNetworkErrorIfOffline()
        }
    }
    
    @JavascriptInterface
    fun showLoading(result: String) {
        // The payload is ignored, so every call sends the same ShowBackgroundProgress(false).
        // Nothing happens if uiIntentCallback is null.
        uiIntentCallback?.invoke(BridgeAction.ShowBackgroundProgress(false))
    }
    
    @JavascriptInterface
    fun dismissLoading(result: String) {
        uiIntentCallback?.invoke(BridgeAction.Dismiss)
    }
    
    @JavascriptInterface
    fun alert(result: String) {
        val alert = try {
            Gson().fromJson(result, Alert::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // Unlike showToast, invalid input is reported to the page as a failure with the raw
        // string.
        if (alert == null || alert.message.isNullOrBlank()) {
            sendCallbackFailure(result)
            return
        }

        coroutineScope.launch {
            val activity = activityRef?.get()
            // If the activity is gone or finishing, no dialog is shown and no callback fires, so
            // the page gets neither success nor failure.
            if (activity == null || activity.isFinishing) return@launch

            // Only a positive button exists. Cancelling with back or an outside touch closes the
            // dialog without calling succeed or sendCallbackFailure.
            AlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage(alert.message)
                .setPositiveButton(context.getString(R.string.dialog_positive)) { dialog, _ ->
                    succeed(result)
                    dialog.dismiss()
                }
                .show()
        }
    }
    
    @JavascriptInterface
    fun confirm(result: String) {
        val confirm = try {
            Gson().fromJson(result, Confirm::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (confirm == null || confirm.message.isNullOrBlank()) {
            sendCallbackFailure(result)
            return
        }

        coroutineScope.launch {
            // When context is an ActivityWrappers.ActivityContext, the dialog is built on the
            // referenced activity if there is one and falls back to context otherwise. Any other
            // context is used directly.
            val dialogContext = if (context is ActivityWrappers.ActivityContext) {
                activityRef?.get() ?: context
            } else {
                context
            }

            val activity = activityRef?.get()
            if (activity == null || activity.isFinishing) return@launch

            // The title is dropped when it is null or blank, and missing button texts fall back to
            // string resources. Positive calls succeed and negative calls sendCallbackFailure,
            // both with the original JSON, while cancelling calls neither.
            AlertDialog.Builder(dialogContext)
                .setTitle(confirm.title.takeUnless { it.isNullOrBlank() })
                .setMessage(confirm.message)
                .setPositiveButton(
                    confirm.positiveButtonText ?: dialogContext.getString(R.string.dialog_positive),
                    DialogInterface.OnClickListener { _, _ ->
                        succeed(result)
                    }
                )
                .setNegativeButton(
                    confirm.negativeButtonText ?: dialogContext.getString(R.string.dialog_negative),
                    DialogInterface.OnClickListener { _, _ ->
                        sendCallbackFailure(result)
                    }
                )
                .show()
        }
    }
    
    @JavascriptInterface
    fun showForceUpdatePopup(result: String) {
        val payload = try {
            Gson().fromJson(result, ForceUpdatePopup::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        // Each field falls back to its own string resource, so bad or partial input still produces
        // a popup. For example, {"title":"X"} gives title X with the default message.
        val title = payload?.title ?: context.getString(R.string.app_update_info)
        val message = payload?.message ?: context.getString(R.string.app_update_description)
        val forceUpdate = ForceUpdatePopup(title, message)

        coroutineScope.launch {
            val activity = activityRef?.get()
            if (activity != null && !activity.isFinishing) {
                AlertDialog.Builder(context)
                    .setTitle(forceUpdate.title)
                    .setMessage(forceUpdate.message)
                    .setPositiveButton(
                        context.getString(R.string.app_update_right_now),
                        DialogInterface.OnClickListener { _, _ ->
                            logForceUpdateConfirmShown()
                            // The confirm-button event is logged first, and then control passes to
                            // onForceUpdateDismissed on the implementing class.
                            onForceUpdateDismissed()
                        }
                    )
                    .setNegativeButton(
                        context.getString(R.string.app_update_cancel),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                    .create()
                    .apply { setCancelable(true) }
                    .show()
            }
            // This sits outside the activity check, so the event is logged even when no dialog was
            // shown.
            logForceUpdatePopupShown()
        }
    }
    
    @JavascriptInterface
    fun showSnackbar(result: String) {
        val payload = try {
            Gson().fromJson(result, SnackBar::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (payload == null || payload.message.isNullOrBlank()) return

        uiIntentCallback?.invoke(
            SnackBarViewIntent(
                message = payload.message,
                type = when (payload.type) {
                    SnackBar.SnackBarType.SUCCESS -> SnackBarLeftIcon.Icon(SnackBarIconState.Success)
                    SnackBar.SnackBarType.CAUTION -> SnackBarLeftIcon.Icon(SnackBarIconState.Error)
                    null -> SnackBarLeftIcon.None
                },
                actionText = payload.action?.text,
                actionUrl = payload.action?.url
            )
        )
    }
    
    /**
     * This is called only from the force-update popup's confirm button.
     */
    fun onForceUpdateDismissed()

    data class Toast(
        @SerializedName("message") val message: String
    )

    /**
     * The JSON keys "icon" and "link" map to type and action. showSnackbar sends a
     * SnackBarViewIntent built from this class, not the class itself.
     */
    data class SnackBar(
        @SerializedName("message") val message: String,
        @SerializedName("icon") val type: SnackBarType?,
        @SerializedName("link") val action: Action?
    ) : UiIntent {
        data class Action(
            @SerializedName("text") val text: String,
            @SerializedName("url") val url: String
        )

        enum class SnackBarType {
            @SerializedName("Success")
            SUCCESS,

            @SerializedName("Caution")
            CAUTION
        }
    }

    /**
     * A snackbar with its icon already resolved, ready for the UI layer behind uiIntentCallback.
     */
    data class SnackBarViewIntent(
        val message: String,
        val type: SnackBarLeftIcon,
        val actionText: String?,
        val actionUrl: String?
    ) : UiIntent

    /**
     * The JSON key cancelButtonText maps to the negative button and confirmButtonText maps to the
     * positive button.
     */
    data class Confirm(
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String,
        @SerializedName("cancelButtonText") val negativeButtonText: String?,
        @SerializedName("confirmButtonText") val positiveButtonText: String?
    )

    data class Alert(
        @SerializedName("message") val message: String
    )

    /**
     * Also holds the resolved title and message after defaults are applied in
     * showForceUpdatePopup.
     */
    data class ForceUpdatePopup(
        @SerializedName("title") val title: String,
        @SerializedName("message") val message: String
    )

    /**
     * Logs UI_SHOW, and the ui_name value tells this confirm click apart from the popup-shown
     * event.
     */
    private fun logForceUpdateConfirmShown() {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "force_update_popup_confirm_btn")
        )
    }

    private fun logForceUpdatePopupShown() {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "force_update_popup")
        )
    }

    private fun showNetworkErrorIfOffline() {
        // Vibrates only when both zen mode and silent mode are off.
        if (!context.isZenModeOn() && !context.isSilentMode()) {
            context.vibrateIfNotSilenced()
        }
    }
}
