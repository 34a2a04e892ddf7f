/*
 * Wraps a non-cancelable AlertDialog.Builder behind the chainable ValraZoDialog API and adds a
 * neutral button that the interface lacks. Each setter forwards to the builder and returns this.
 * Button clicks call the listener stored in a field and pass it the params map built with
 * putParam, so listeners can read values attached after construction. The dialog is built lazily
 * by getDialog, create or show and then cached, so the title, message and buttons must be set
 * before the first of those calls. Back-key dismissal is installed by default and is lost if
 * setOnKeyListener is called.
 */
package kr.co.dralero.valrazo.presentation.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import functions.LazyItemContent
import java.util.HashMap
import logging.Logger2

open class AlertDialogWrapper(context: Context) : ValraZoDialog {

    /**
     * setCancelable(false) stops the default cancel-on-back and outside-touch behavior, so this
     * key listener is what lets the back key close the dialog.
     */
    private val builder = AlertDialog.Builder(context).setCancelable(false)
        .setOnKeyListener { dg, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK) {
                // Dismiss, not cancel, so the back key fires any dismiss listener but no cancel
                // listener.
                dg.dismiss()
            }
            // Returning false leaves the key event unconsumed, so the dialog's own key handling
            // still runs after the dismiss.
            false
        }
    private var dialog: AlertDialog? = null
    private var positiveListener: LazyItemContent? = null
    private var negativeListener: LazyItemContent? = null
    private var neutralListener: LazyItemContent? = null
    private val params: HashMap<String, Any> = HashMap()

    override fun getDialog(): AlertDialog {
        if (dialog == null) {
            // Built once; later calls return this cached instance even if the builder has changed
            // since.
            dialog = builder.create()
        }
        return dialog!!
    }

    /** The built dialog, for callers that show it themselves. */
    fun create(): AlertDialog = getDialog()

    override fun isShowing(): Boolean {
        // False before the dialog exists; this check does not create it.
        return dialog?.isShowing ?: false
    }

    override fun putParam(key: String, o: Any): AlertDialogWrapper {
        params[key] = o
        return this
    }

    override fun setMessage(messageRes: Int): AlertDialogWrapper {
        builder!!.setMessage(messageRes)
        return this
    }

    override fun setMessage(message: CharSequence): AlertDialogWrapper {
        builder!!.setMessage(message)
        return this
    }

    override fun setPositiveButton(messageRes: Int, listener: LazyItemContent?): AlertDialogWrapper {
        // The label is resolved through the builder's context, which is the context passed to the
        // constructor.
        return setPositiveButton(builder!!.context.getText(messageRes), listener)
    }

    override fun setPositiveButton(message: CharSequence?, listener: LazyItemContent?): AlertDialogWrapper {
        positiveListener = listener
        // The lambda reads positiveListener when the button is pressed, so a later
        // setPositiveButton call replaces the listener, including for an already created dialog.
        builder!!.setPositiveButton(message) { dialog, id -> positiveListener?.invoke(dialog, id, params) }
        return this
    }

    override fun setNegativeButton(messageRes: Int, listener: LazyItemContent?): AlertDialogWrapper {
        return setNegativeButton(builder!!.context.getText(messageRes), listener)
    }

    override fun setNegativeButton(message: CharSequence?, listener: LazyItemContent?): AlertDialogWrapper {
        // Kept in a field so the click lambda calls whichever listener was set last.
        negativeListener = listener
        builder!!.setNegativeButton(message) { dialog, id ->
            negativeListener?.invoke(dialog, id, params)
        }
        return this
    }

    /**
     * This is not part of ValraZoDialog, so only callers holding this concrete type can add a
     * neutral button.
     */
    fun setNeutralButton(messageRes: Int, listener: LazyItemContent?): AlertDialogWrapper {
        return setNeutralButton(builder!!.context.getText(messageRes), listener)
    }

    fun setNeutralButton(message: CharSequence?, listener: LazyItemContent?): AlertDialogWrapper {
        neutralListener = listener
        // Follows the same pattern as the positive and negative buttons, with neutralListener read
        // at click time.
        builder!!.setNeutralButton(message) { dialog, id -> neutralListener?.invoke(dialog, id, params) }
        return this
    }

    override fun setOnKeyListener(listener: DialogInterface.OnKeyListener): AlertDialogWrapper {
        // This replaces the back-key listener installed at construction, so the supplied listener
        // must handle the back key itself if the dialog should still close on it.
        builder!!.setOnKeyListener(listener)
        return this
    }


    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener): AlertDialogWrapper {
        builder!!.setOnDismissListener(listener)
        return this
    }

    override fun setTitle(titleRes: Int): AlertDialogWrapper {
        builder!!.setTitle(titleRes)
        return this
    }

    override fun setTitle(title: CharSequence): AlertDialogWrapper {
        builder!!.setTitle(title)
        return this
    }


    override fun show() {
        // Ensures the dialog exists before the guarded show; any exception from show is logged and
        // not rethrown.
        getDialog()
        try {
            getDialog().show()
        } catch (ignore: Exception) {
            Logger2.logger.e(ignore)
        }
    }
}
