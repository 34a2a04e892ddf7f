package permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kr.co.dralero.valrazo.R

/**
 * One runtime permission of a screen: asks for it under [requestCode] (the code the screen's
 * onRequestPermissionsResult checks), or, once the user chose "don't ask again", opens the app's
 * settings page where it can still be granted.
 */
class PermissionHelper(
    private val activity: Activity?,
    val permission: String,
    val requestCode: Int,
) {
    /** Told when the permission is already granted, or handed the permission to request. */
    interface Callback {
        fun onGranted()
        fun requestPermission(permission: String?)
    }

    /** Answer of the rationale dialog: the permission to request (null when declined), then dismissal. */
    interface Listener {
        fun onResult(permission: String?)
        fun onDismiss()
    }

    var callback: Callback? = null

    fun requiredPermission(): String = permission

    fun isGranted(): Boolean = activity != null &&
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Granted: the callback hears onGranted. Otherwise the system asks, or, with
     * [openSettingsInstead] (the system will no longer ask), the app's settings page opens.
     */
    fun requestPermission(openSettingsInstead: Boolean = false) {
        val activity = activity ?: return
        when {
            isGranted() -> callback?.onGranted()
            openSettingsInstead -> activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            )
            callback != null -> callback?.requestPermission(permission)
            else -> ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }

    /**
     * The system prompt was declined: the user hears that the screen needs the permission. The next
     * request of a screen that passes openSettingsInstead opens the settings page.
     */
    fun onPermissionDenied() {
        val activity = activity ?: return
        Toast.makeText(activity, R.string.permission_denied_message, Toast.LENGTH_SHORT).show()
    }
}
