package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder

/**
 * Tells the user that the request failed for want of a network connection; the button only
 * closes the dialog.
 */
fun Activity.showNetworkException() {
    if (isFinishing) return
    AlertDialogBuilder(this)
        .setTitle(StringRes.network_error_title)
        .setMessage(StringRes.network_error_message)
        .setPositiveButton(StringRes.check) { dialog, _, _ -> dialog.dismiss() }
        .show()
}
