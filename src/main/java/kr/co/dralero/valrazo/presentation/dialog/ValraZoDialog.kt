package kr.co.dralero.valrazo.presentation.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import functions.LazyItemContent

/**
 * The app's message dialog: title, message, a positive and a negative button whose handlers get
 * the parameters put with [putParam]. The dialog itself is built on first [getDialog] or [show].
 */
interface ValraZoDialog {
    fun getDialog(): AlertDialog
    fun isShowing(): Boolean
    fun putParam(key: String, o: Any): ValraZoDialog
    fun setMessage(messageRes: Int): ValraZoDialog
    fun setMessage(message: CharSequence): ValraZoDialog
    fun setPositiveButton(messageRes: Int, listener: LazyItemContent?): ValraZoDialog
    fun setPositiveButton(message: CharSequence?, listener: LazyItemContent?): ValraZoDialog
    fun setNegativeButton(messageRes: Int, listener: LazyItemContent?): ValraZoDialog
    fun setNegativeButton(message: CharSequence?, listener: LazyItemContent?): ValraZoDialog
    fun setOnKeyListener(listener: DialogInterface.OnKeyListener): ValraZoDialog
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener): ValraZoDialog
    fun setTitle(titleRes: Int): ValraZoDialog
    fun setTitle(title: CharSequence): ValraZoDialog
    fun show()
}
