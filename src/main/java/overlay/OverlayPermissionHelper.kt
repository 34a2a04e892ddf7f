package overlay

import android.content.Context
import android.content.Intent
import android.provider.Settings
import devtool.DevToolSwitches
import javax.inject.Inject
import launcher.ActivityLauncher

/**
 * 오버레이 권한 확인 및 오버레이 서비스 관리 헬퍼
 */
class OverlayPermissionHelper @Inject constructor(
    private val getLogDevToolUseCase: DevToolSwitches
) {
    
    /**
     * 오버레이 권한이 있는지 확인
     */
    fun hasOverlayPermission(context: Context): Boolean {
        // Settings.canDrawOverlays needs API 23 or higher. Callers must run on that level.
        return Settings.canDrawOverlays(context)
    }
    
    // Overlay service management
    
    /**
     * 오버레이 서비스 중지
     */
    fun stopService(
        context: Context,
        backupToggleState: ((Boolean) -> Unit)? = null
    ) {
        // Stops OverlayService first, then reports false so any saved toggle matches the stopped
        // service.
        context.stopService(Intent(context, OverlayService::class.java))
        backupToggleState?.invoke(false)
    }
    
    /**
     * 권한 거부 콜백에 false 전달
     */
    fun dismiss(
        context: Context,
        activityLauncher: ActivityLauncher? = null,
        onPermissionDenied: ((Boolean) -> Unit)? = null
    ) {
        // Only sends false to the callback. With a null callback this does nothing.
        onPermissionDenied?.invoke(false)
    }
}
