/*
 * Shows a message with a single positive button labelled StringRes.check, whose click is forwarded
 * to an optional listener set through setListener. The companion helpers build, fill and show one
 * in a single call, with or without a callback on the button.
 */
package kr.co.dralero.valrazo.presentation.dialog

import android.content.Context
import functions.LazyItemContent
import app.res.StringRes

class MessageDialog(context: Context) : AlertDialogBuilder(context) {
    private var clickListener: LazyItemContent? = null

    init {
        // Registered in init, but clickListener is read at click time, so a listener set later
        // with setListener still runs. With no listener set, the click calls nothing from this
        // class.
        setPositiveButton(StringRes.check) { dialog, which, params -> if (clickListener != null) clickListener!!.invoke(dialog, which, params) }
    }

    fun setListener(listener: LazyItemContent): MessageDialog {
        clickListener = listener
        return this
    }

    companion object {
        fun showMessage(context: Context, messageRes: Int) {
            MessageDialog(context).setMessage(messageRes).show()
        }

        fun showMessage(context: Context, message: CharSequence) {
            MessageDialog(context).setMessage(message).show()
        }

        fun showMessageWithCallback(context: Context, message: CharSequence, callback: () -> Unit) {
            // The callback ignores the dialog, button id and params that the listener receives.
            MessageDialog(context)
                .setListener { _, _, _ -> callback() }
                .setMessage(message)
                .show()
        }
    }
}
