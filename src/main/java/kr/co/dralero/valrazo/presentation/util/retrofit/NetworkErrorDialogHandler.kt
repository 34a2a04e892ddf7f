/*
 * Answers ErrorDialogListener.showError with a titled network-error alert on the activity last
 * passed to the ActivityTracker callback. Reporting a different activity dismisses the current
 * dialog and stores the new activity. showError goes through observeOnMainThread before building
 * the dialog. A message is dropped while a dialog is showing, or when no usable activity is
 * stored.
 */
package kr.co.dralero.valrazo.presentation.util.retrofit

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import app.res.StringRes
import app.scheduling.observeOnMainThread
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Single
import errors.ErrorConsumers
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder

class NetworkErrorDialogHandler @Inject constructor(@ApplicationContext applicationContext: Context) : ErrorDialogListener {

    private val context = applicationContext

    private var currentActivity: Activity? = null
    private var dialog: AlertDialog? = null

    init {
        registerActivityCallbacks()
    }

    private fun registerActivityCallbacks() {
        ActivityTracker.register(context as Application) {
            if (currentActivity != it) {
                dismissDialog()
                currentActivity = it
            }
        }
    }

    fun dismissDialog() {
        // dismiss is skipped for a missing or finishing activity, but both fields are cleared
        // either way. A later showError then waits until the tracker reports an activity.
        if (currentActivity != null && currentActivity?.isFinishing == false) dialog?.dismiss()

        dialog = null
        currentActivity = null
    }

    override fun showError(message: String) {
        Single
            .just(Unit)
            .observeOnMainThread()
            .subscribe(
                {
                    showNetworkErrorDialog(message)
                },
                ErrorConsumers.create()
            )
    }

    private fun showNetworkErrorDialog(message: String) {
        if (dialog == null || dialog?.isShowing == false) {
            if (currentActivity?.isFinishing == true) return

            val builder = AlertDialogBuilder(currentActivity ?: return)
            builder.setTitle(StringRes.network_error_title)
            builder.setMessage(message)
            // The button only closes the dialog; no retry callback is offered here.
            builder.setPositiveButton(StringRes.check) { dialog, _, _ ->
                dialog.dismiss()
            }
            dialog = builder.create()
            dialog?.show()
        }
    }
}
