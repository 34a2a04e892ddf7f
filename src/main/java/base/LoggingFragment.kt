package base

import android.os.Bundle
import androidx.fragment.app.Fragment
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.FirehoseLogger

/**
 * Base fragment for logging screen views.
 */
open class LoggingFragment() : Fragment() {

    protected open val screenName: String? = null
    protected var extras: Bundle? = null

    /**
     * Log screen view event.
     * Called from [onResume].
     */
    private fun logScreenView() {
        // Skips logging when the fragment is not attached to an activity.
        val activity = activity ?: return
        EventTracker.logScreenView(activity, screenName, extras)
    }

    /**
     * End logging for this screen.
     * Called from [onStop].
     */
    protected fun endLogging() {
        FirehoseLogger.getInstance(activity)
            .flush()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another view.
        logScreenView()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only when the fragment is destroyed.
        endLogging()
    }

}
