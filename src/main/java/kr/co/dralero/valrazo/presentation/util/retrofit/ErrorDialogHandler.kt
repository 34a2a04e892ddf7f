/*
 * Shows at most one alert, on the activity most recently passed to the ActivityTracker callback,
 * for NetworkErrorListener calls. When a different activity is reported, any open dialog is
 * dismissed and the new activity is stored. Both listener methods go through observeOnMainThread
 * before building the dialog. A message that arrives while a dialog is showing is dropped.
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
import javax.inject.Singleton
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import logging.Logger2

@Singleton
class ErrorDialogHandler @Inject constructor(@ApplicationContext applicationContext: Context) : NetworkErrorListener {

    private val context = applicationContext

    /**
     * showErrorWithRetry reads this property when the button is clicked, so a later assignment
     * changes what an already open dialog runs.
     */
    var onConfirm: () -> Unit = { }
    private var currentActivity: Activity? = null
    private var dialog: AlertDialog? = null

    init {
        registerActivityCallbacks()
    }

    private fun registerActivityCallbacks() {
        // The cast throws ClassCastException if the injected context is not an Application.
        ActivityTracker.register(context as Application) {
            if (currentActivity != it) {
                dismissDialog()
                currentActivity = it
            }
        }
    }

    fun dismissDialog() {
        try {
            this.dialog?.dismiss()
            dialog = null
            // Once currentActivity is cleared, showDialog does nothing until the tracker reports
            // another activity.
            currentActivity = null
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    fun showDialog(
        message: String,
        onConfirm: () -> Unit,
    ) {
        try {
            if (dialog == null || dialog?.isShowing == false) {
                // With no stored activity, or one that is finishing, the message is discarded.
                if (currentActivity?.isFinishing == true) return

                val builder = AlertDialogBuilder(currentActivity ?: return)
                builder.setMessage(message)
                builder.setPositiveButton(StringRes.check) { dialog, _, _ ->
                    dialog.dismiss()
                    onConfirm()
                }
                dialog = builder.create()
                dialog?.show()
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    override fun showError(message: String) {
        Single.just(Unit).observeOnMainThread().subscribe(
            {
                showDialog(message = message, onConfirm = { })
            },
            ErrorConsumers.create()
        )
    }

    override fun showErrorWithRetry(message: String) {
        Single.just(Unit).observeOnMainThread().subscribe(
            {
                showDialog(message = message, onConfirm = { onConfirm() })
            },
            ErrorConsumers.create()
        )
    }
}
