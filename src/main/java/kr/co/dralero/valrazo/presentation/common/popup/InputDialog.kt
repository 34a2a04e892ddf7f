/*
 * Builds a text-entry dialog whose field value, hint and length limit can be set before or after
 * the dialog is created. Setters both store the value and apply it to the EditText, and onCreate
 * applies the stored values again once the layout is attached. The confirm and cancel buttons only
 * call the listener and never dismiss the dialog, and back presses are disabled, so the listener
 * decides when to close it. show() then focuses the field, moves the cursor to the end and asks
 * for the soft keyboard.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.databinding.PopupTextInputBinding

class InputDialog(context: Context, private val listener: Listener) : Dialog(context) {
    interface Listener {
        fun onConfirm(dialog: InputDialog, text: String)
        fun onCancel(dialog: InputDialog)
    }

    private val binding: PopupTextInputBinding by lazy {
        PopupTextInputBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Assigned in init, which forces the lazy binding to inflate at construction so the setters
     * can reach the field before onCreate.
     */
    private var editText: EditText
    private var text: CharSequence? = null
    private lateinit var editHint: CharSequence
    private lateinit var editInputFilter: Array<InputFilter>


    init {
        editText = binding.inputField
    }

    /**
     * Focus is cleared before the window goes away, so the field no longer holds focus once the
     * dialog is closed.
     */
    override fun dismiss() {
        editText.clearFocus()
        super.dismiss()
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is currently serving this field.
        if (imm.isActive(editText)) {
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }
    }

    fun setText(text: CharSequence?) {
        this.text = text
        editText.setText(text)
    }

    fun setHint(hint: CharSequence) {
        this.editHint = hint
        editText.hint = hint
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces all existing filters with a single length limit; for example, maxLength 10
        // truncates pasted text to 10 characters.
        editInputFilter = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.filters = editInputFilter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        editText.hint = editHint
        editText.setText(text)
        // Filters are reapplied only when setMaxLength was called; otherwise the field keeps its
        // default filters.
        if (this::editInputFilter.isInitialized) {
            editText.filters = editInputFilter
        }

        // secondaryText is wired to confirm and primaryText to cancel; the confirm callback
        // receives the field's current text as a String.
        binding.secondaryText.setOnClickListener {
            listener.onConfirm(this, editText.text.toString())
        }
        binding.primaryText.setOnClickListener {
            listener.onCancel(this)
        }
        // With cancel disabled, back presses and outside touches do not close the dialog, so only
        // the buttons lead to onCancel or onConfirm.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()

        // show keyboard
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Posting defers focus and the keyboard request until the view is attached after
        // super.show(), and setSelection puts the cursor after any preset text.
        editText.post {
            editText.requestFocus()
            editText.setSelection(editText.length())
            val inputMethodManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
