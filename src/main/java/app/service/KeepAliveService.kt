/*
 * Keeps a shared running flag in the companion object; stop asks the system to stop the service
 * only when that flag is set.
 */
package app.service

import android.app.Service
import android.content.Context
import android.content.Intent

abstract class KeepAliveService : Service() {

    companion object {
        /**
         * Read by isActive, start and stop; this class never assigns it.
         */
        var isRunning: Boolean = false

        fun isActive(): Boolean {
            return isRunning
        }

        fun start(appContext: Context) {
            // Only checks the running state; nothing is started from here.
            if (isActive()) return
        }

        fun stop(appContext: Context) {
            if (!isActive()) return
            appContext.stopService(Intent(appContext, KeepAliveService::class.java))
        }
    }
}
