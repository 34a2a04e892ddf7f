/*
 * Shows a full-screen, transparent, non-cancelable dialog that closes itself five seconds after
 * each start. onStart arms that timer on a main-thread scope, and onStop and dismiss cancel it.
 * dismiss closes the window only while the activity is not finishing and the dialog is showing.
 */
package kr.co.valrazo.designsystem.simulator.component.loadingspinner

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import app.res.LayoutIds
import app.res.StyleRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSpinnerDialog(
    private val activity: Activity
) : AlertDialog(activity, StyleRes.LoadingProgressTheme) {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob()+Dispatchers.Main)
    private var dismissJob: Job? = null

    override fun dismiss() {
        dismissJob?.cancel()
        dismissJob = null
        if (!activity.isFinishing && isShowing) super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and setContentView, because window features cannot be
        // requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.dialog_loading_lottie)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setWindowAnimations(StyleRes.dialog_fade_inout)
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first makes each restart reset the countdown to a full 5,000 ms instead of
        // stacking timers.
        dismissJob?.cancel()
        dismissJob = scope.launch {
            delay(5_000L)
            if (!activity.isFinishing && !activity.isDestroyed)
                dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissJob?.cancel()
        dismissJob = null
    }

    companion object {
        fun show(activity: Activity): LoadingSpinnerDialog {
            return create(activity).apply {
                if (!activity.isFinishing)
                    show()
            }
        }

        fun create(activity: Activity): LoadingSpinnerDialog {
            return LoadingSpinnerDialog(activity).apply {
                // Back presses and outside taps then cannot close it, so only dismiss or the timer
                // can.
                setCancelable(false)
            }
        }
    }
}
