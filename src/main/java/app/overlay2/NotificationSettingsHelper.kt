/*
 * Opens the system notification settings screen for this app through a launcher the caller
 * supplies, then reacts when control returns. setEventHandler must run before show, or show
 * launches nothing. hide checks whether notifications are enabled: if they are off it runs the
 * setOnCancel callback, and if they are on it passes true to the setOnChange callback.
 */
package app.overlay2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class NotificationSettingsHelper @Inject constructor(
    @ActivityContext private val context: Context
) : OverlayController {

    /**
     * Stays null until setEventHandler runs, and show skips launching while it is null.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Both callbacks default to no-ops, so calling hide before the setters has no effect.
     */
    private var showDialogCallback: () -> Unit = {}

    private var alarmSettingCallback: (Boolean) -> Unit = {}

    override fun setOnChange(appAlarmSettingCallbackToWeb: (Boolean) -> Unit) {
        this.alarmSettingCallback = appAlarmSettingCallbackToWeb
    }

    override fun setEventHandler(activityResultLauncher: ActivityResultLauncher<Intent>) {
        this.activityLauncher = activityResultLauncher
    }

    override fun setOnCancel(showAppAlarmSettingDialog: () -> Unit) {
        this.showDialogCallback = showAppAlarmSettingDialog
    }

    override fun show() {
        val intent = Intent()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Below API 26, the package name and uid go under the plain "app_package" and
            // "app_uid" keys instead of EXTRA_APP_PACKAGE.
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo?.uid)
        }

        activityLauncher?.launch(intent)
    }

    override fun hide() {
        if (isVisible().not()) showDialogCallback.invoke()
        else alarmSettingCallback.invoke(true)
    }

    /**
     * Reports whether the app may post notifications, not whether any screen is shown.
     */
    override fun isVisible(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    companion object
}
