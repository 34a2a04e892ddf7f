/*
 * Checks the system overlay permission with Settings.canDrawOverlays and stops BaseService through
 * an explicit intent, reporting to optional callbacks when done.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.provider.Settings
import javax.inject.Inject
import launcher.ActivityLauncher
import devtool.DevToolOverrides

class OverlayPermissionController @Inject constructor(
    private val getActivityNameDevToolUseCase: DevToolOverrides,
) {

    fun hasOverlayPermission(context: Context): Boolean {
        // Settings.canDrawOverlays exists only from API level 23, so this check needs that level
        // or higher.
        return Settings.canDrawOverlays(context)
    }

    fun requestOverlayPermission(
        context: Context,
        launchActivity: ActivityLauncher? = null,
        onRequestedResult: ((Boolean) -> Unit)? = null,
    ) {
        onRequestedResult?.invoke(false)
    }

    fun stopOverlayService(
        context: Context,
        onStoped: ((Boolean) -> Unit)? = null
    ) {
        val serviceIntent = Intent(context, BaseService::class.java)
        context.stopService(serviceIntent)
        onStoped?.invoke(false)
    }
}
