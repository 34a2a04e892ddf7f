package overlay

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The dev tool's log overlay service. Nothing binds to it; OverlayPermissionHelper stops it when
 * the overlay is switched off.
 */
class OverlayService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
