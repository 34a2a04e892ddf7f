/*
 * Tags Crashlytics reports with a semicolon-joined user string and with the installed WebView
 * version. setInitialUserInfo sets that string before any user is known, and updateUserId swaps in
 * a real id later. Both build the string through buildUserInfo, so its field order is the same in
 * both.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.AppInfoStore

object CrashlyticsHelper {

    @JvmStatic
    fun setInitialUserInfo(context: Context) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("old_user", "")
            setCustomKey("user_migration", "")
            setUserId(buildUserInfo(null, context))
        }
    }

    @JvmStatic
    fun updateUserId(userId: String?, context: Context) {
        FirebaseCrashlytics.getInstance().setUserId(buildUserInfo(userId, context))
    }

    /**
     * Set webview version for crashlytics
     */
    @JvmStatic
    fun setWebViewVersionKey() {
        val packageInfo = WebView.getCurrentWebViewPackage()
        FirebaseCrashlytics.getInstance().setCustomKey("webview_version", packageInfo?.versionName ?: "")
    }

    /**
     * Builds the user ID. (user ID ; model ; fingerprint ; SDK_INT ; AppInfoStore.getVersionCode())
     */
    fun buildUserInfo(userId: String?, context: Context): String {
        val deviceInfo = "${Build.MODEL};${Build.FINGERPRINT};${Build.VERSION.SDK_INT};${AppInfoStore.getVersionCode(context)}"
        // A null userId is interpolated as the text null, e.g.
        // "null;<model>;<fingerprint>;34;120".
        return "$userId;$deviceInfo"
    }

}
