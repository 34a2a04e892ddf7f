/*
 * Adds an inline "new folder" entry to the folder list dialog. A name row goes at the top of the
 * body and a cancel/confirm bar goes at the bottom. Tapping the row switches both into editing
 * mode, and cancel switches them back. Confirm cleans the typed text and hands any non-blank
 * result to the subclass through onNameSubmitted. The `editing` flag is the only state shared
 * between the row click, the buttons and show, and show always returns the dialog to the
 * non-editing state.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.res.DrawableRes
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels

abstract class AbstractFolderNameDialog(context: Context) : FolderListDialog(context) {

    /**
     * The row is built eagerly and its click handler starts editing. While the input field is
     * visible, taps on the field itself go to the EditText instead.
     */
    private val inputRow: FolderNameRow = FolderNameRow(context).apply { setOnClickListener { startEditing() } }
    /**
     * It is an inner class so its buttons can call stopEditing and submitName on this dialog. The
     * lazy value is first created in setupContent.
     */
    val actionBar: ActionButtonBar by lazy { ActionButtonBar(context) }

    /**
     * Guards startEditing against repeated taps, because entering editing clears the input text.
     */
    private var editing = false

    override fun setupContent() {
        super.setupContent()
        // Index 0 places the name row above the existing children of body, and the action bar is
        // appended after them.
        body.addView(inputRow, 0)
        body.addView(actionBar)
    }

    fun stopEditing() {
        editing = false
        inputRow.setEditing(false)
        actionBar.visibility = View.GONE
    }

    override fun show() {
        super.show()
        // super.show creates the dialog on first use, which runs setupContent, so the row and bar
        // already exist when they are reset here.
        stopEditing()
    }

    open fun startEditing() {
        if (editing) return

        editing = true
        inputRow.setEditing(true)
        actionBar.visibility = View.VISIBLE
    }

    private fun submitName() {
        // The text goes through InputValidator.lineRemoved and is then trimmed, so input made only
        // of spaces becomes blank and triggers the toast. Submitting does not leave editing mode;
        // that is left to onNameSubmitted.
        val name = InputValidator.lineRemoved(inputRow.folderName).trim()
        if (name.isNotBlank()) onNameSubmitted(name)
        else ToastUtil.show(context, StringRes.enter_folder_name)
    }

    /**
     * Receives only non-blank, trimmed names.
     */
    abstract fun onNameSubmitted(name: String)

    /**
     * A horizontal row holding an icon, a label and the input. The label and input share the same
     * weight-1 slot, and only one of them is visible at a time.
     */
    class FolderNameRow(context: Context) : LinearLayout(context) {
        val input: FolderNameInput = FolderNameInput(context)
        val addLabel = AddFolderLabel(context)
        val folderName: String
            get() = input.text.toString()

        init {
            val mp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            layoutParams = mp
            setBackgroundResource(DrawableRes.border_bottom_gray_ee)
            // Padding is 20dp on the left and 15dp on the other three sides.
            setPadding(context.dpToPixels(20), context.dpToPixels(15), context.dpToPixels(15), context.dpToPixels(15))

            val icon = ImageView(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            lp.gravity = Gravity.CENTER_VERTICAL
            icon.layoutParams = lp
            icon.setImageResource(DrawableRes.folder_icon_new_favorite_product_folder)

            addView(icon)
            addView(addLabel)
            addView(input)


            // Every row starts in the non-editing state, showing the label.
            setEditing(false)
        }

        fun setEditing(editing: Boolean) {
            if (editing) {
                addLabel.visibility = View.GONE
                input.visibility = View.VISIBLE
                // Entering editing clears any earlier text. Focus is requested before
                // showSoftInput so the keyboard attaches to this field.
                input.setText("")
                input.requestFocus()
                input.setTextColor(Color.BLACK)

                val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            } else {
                addLabel.visibility = View.VISIBLE
                // Leaving editing only swaps visibility; it neither clears the text nor hides the
                // keyboard.
                input.visibility = View.GONE
            }
        }

        class FolderNameInput(context: Context) : AppCompatEditText(context) {
            init {
                val mp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                mp.gravity = Gravity.CENTER_VERTICAL

                layoutParams = mp
                setPadding(context.dpToPixels(10), 0, 0, 0)
                setBackgroundColor(Color.TRANSPARENT)
                textSize = 15f
                maxLines = 1
                setLines(1)
                inputType = InputType.TYPE_CLASS_TEXT
                hint = context.getString(StringRes.enter_folder_name)
                includeFontPadding = false
                isCursorVisible = true
                // Replaces any existing filters and caps the input at 20 characters, pasted text
                // included.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            }
        }

        // Uses the same zero-width, weight-1 layout as the input, so swapping the two does not
        // shift the row.
        class AddFolderLabel(context: Context) : AppCompatTextView(context) {
            init {
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                lp.gravity = Gravity.CENTER_VERTICAL

                layoutParams = lp
                setPadding(context.dpToPixels(10), 0, 0, 0)
                includeFontPadding = false
                textSize = 15f
                text = "새폴더 추가"
            }
        }
    }

    inner class ActionButtonBar(context: Context) : LinearLayout(context) {
        init {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundResource(DrawableRes.border_top_gray)
            // The 1dp top padding leaves the top border drawable visible above the buttons.
            setPadding(0, context.dpToPixels(1), 0, 0)

            addView(ActionButton(context).apply {
                text = "취소"
                setOnClickListener { stopEditing() }
            })

            addView(FrameLayout(context).apply {
                // A 1dp-wide, full-height divider sits between the two equal-weight buttons.
                layoutParams = LinearLayout.LayoutParams(context.dpToPixels(1), ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundColor(Color.parseColor("#eeeeee"))
            })

            addView(ActionButton(context).apply {
                text = "확인"
                setOnClickListener { submitName() }
            })
        }

        inner class ActionButton(context: Context) : AppCompatTextView(context) {
            init {
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                layoutParams = lp
                gravity = Gravity.CENTER
                setBackgroundResource(DrawableRes.list_click_mint)
                setPadding(0, context.dpToPixels(10), 0, context.dpToPixels(10))
                textSize = 15f
            }
        }
    }
}
