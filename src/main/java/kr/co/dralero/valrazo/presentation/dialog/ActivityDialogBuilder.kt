/*
 * Builds an AlertDialog for an activity that is held only weakly, through a chainable
 * ValraZoDialog API whose setters forward to one AlertDialog.Builder and return this. The builder
 * is made once at construction and only if the activity is still reachable then. If it is not,
 * every setter does nothing and getDialog throws. Button clicks go through stored listeners that
 * also receive the shared params map, so values added with putParam before a click reach the
 * listener. The dialog is created lazily on the first getDialog or show, and builder changes after
 * that point do not reach it.
 */
package kr.co.dralero.valrazo.presentation.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import functions.LazyItemContent
import java.lang.ref.WeakReference
import java.util.HashMap
import android.app.AlertDialog.Builder as DialogBuilder
import logging.Logger2

open class ActivityDialogBuilder(
    private val weakActivity: WeakReference<Activity>
) : ValraZoDialog {

    private var dialog: AlertDialog? = null
    private var positiveListener: LazyItemContent? = null
    private var negativeListener: LazyItemContent? = null
    private val params = HashMap<String, Any>()

    /**
     * Null when the activity was already cleared at construction, which turns every later builder
     * call into a no-op.
     */
    private val dialogBuilder = weakActivity.get()?.let { DialogBuilder(it) }

    override fun getDialog(): AlertDialog {
        if (dialog == null) {
            // Created once and cached; later calls return the same instance.
            dialog = dialogBuilder?.create()
        }
        // When dialogBuilder is null, dialog is still null here and the non-null assertion throws
        // a NullPointerException.
        return dialog!!
    }

    override fun isShowing(): Boolean {
        // Reports false until the dialog has been created, without creating it.
        return dialog?.isShowing ?: false
    }

    override fun putParam(key: String, o: Any): ActivityDialogBuilder {
        // A repeated key replaces the earlier value; the map is read only when a button listener
        // runs.
        params[key] = o
        return this
    }

    override fun setMessage(messageRes: Int): ActivityDialogBuilder {
        dialogBuilder?.setMessage(messageRes)
        return this
    }

    override fun setMessage(message: CharSequence): ActivityDialogBuilder {
        dialogBuilder?.setMessage(message)
        return this
    }

    override fun setPositiveButton(messageRes: Int, listener: LazyItemContent?): ActivityDialogBuilder {
        // If the activity is gone, getText is skipped and the button is set with a null label.
        return setPositiveButton(weakActivity.get()?.getText(messageRes), listener)
    }

    override fun setPositiveButton(message: CharSequence?, listener: LazyItemContent?): ActivityDialogBuilder {
        // The click lambda reads this field at click time, so it always calls the most recently
        // set positive listener.
        this.positiveListener = listener
        dialogBuilder?.setPositiveButton(message) { dialog, id ->
            this.positiveListener?.invoke(dialog, id, params)
        }
        return this
    }

    override fun setNegativeButton(messageRes: Int, listener: LazyItemContent?): ActivityDialogBuilder {
        return setNegativeButton(weakActivity.get()?.getText(messageRes), listener)
    }

    override fun setNegativeButton(message: CharSequence?, listener: LazyItemContent?): ActivityDialogBuilder {
        // Stored the same way as the positive listener; the lambda looks it up when the button is
        // pressed.
        this.negativeListener = listener
        dialogBuilder?.setNegativeButton(message) { dialog, id ->
            this.negativeListener?.invoke(dialog, id, params)
        }
        return this

    }

    override fun setOnKeyListener(listener: DialogInterface.OnKeyListener): ActivityDialogBuilder {
        dialogBuilder?.setOnKeyListener(listener)
        return this
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener): ActivityDialogBuilder {
        dialogBuilder?.setOnDismissListener(listener)
        return this
    }

    override fun setTitle(titleRes: Int): ActivityDialogBuilder {
        dialogBuilder?.setTitle(titleRes)
        return this
    }

    override fun setTitle(title: CharSequence): ActivityDialogBuilder {
        dialogBuilder?.setTitle(title)
        return this
    }

    override fun show() {
        // This call sits outside the try, so an exception from a missing builder propagates to the
        // caller; only failures of show itself are caught.
        getDialog()
        try {
            getDialog().show()
        } catch (ignore: Exception) {
            // The exception is logged and not rethrown, so a failed show leaves the caller running
            // with no dialog on screen.
            Logger2.logger.e(ignore)
        }
    }


}
