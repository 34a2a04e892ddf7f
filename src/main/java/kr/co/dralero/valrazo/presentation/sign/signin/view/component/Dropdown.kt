/*
 * A sign-in form field that shows the chosen option as its hint text and opens a bottom sheet list
 * so the user can pick one. showOptions takes focus, shows the sheet and registers this view as
 * the sheet's click listener. A pick or a cancel comes back through onOptionClick or onCancel.
 * These update selectedIndex, state and the open flag, then forward to the caller's
 * OptionListener. Colours follow FieldState: FOCUSED while the view has focus, otherwise the
 * stored state.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding.DropdownBinding
import app.res.ColorRes
import app.res.LayoutIds
import compat.ColorResolver
import state.FieldState
import kr.co.dralero.valrazo.presentation.common.adapter.OptionListAdapter

class Dropdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), OptionListAdapter.OptionClickListener, View.OnFocusChangeListener {

    private lateinit var binding: DropdownBinding

    /**
     * True from showing the sheet until a pick or cancel comes back; showOptions returns early
     * while it is set, so a second tap does not stack sheets.
     */
    private var open = false
    /**
     * Position of the chosen option, or -1 when nothing is chosen; it is passed to the sheet to
     * mark the current choice.
     */
    var selectedIndex = -1
    /**
     * Last non-focus style; it is repainted when focus leaves or the sheet is cancelled.
     */
    private var state = FieldState.DEFAULT
    private var listener: OptionListener? = null
    /**
     * Created on the first showOptions and reused afterwards, so it keeps the title, options and
     * visible position from that first call.
     */
    private var sheet: OptionBottomSheet? = null

    init {
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.component_dropdown, this, true)
        onFocusChangeListener = this
        // Starts in DEFAULT, with the message line hidden.
        applyDefaultStyle()
    }

    var hint: String?
        get() = binding.tvHint.text.toString()
        set(hint) {
            binding.tvHint.text = hint
        }

    var title: String?
        get() = binding.tvTitle.text.toString()
        set(title) {
            binding.tvTitle.text = title
        }

    /**
     * Text colour and arrow background come from the two colour tables below. The message line is
     * shown only for ERROR and SUCCESS, tinted with the accent colour. Example: FOCUSED gives
     * gray3 text and a primary91 arrow, and hides the message.
     */
    private fun setColorStyle(option: FieldState) {
        binding.tvHint.setTextColor(getTextColor(option))
        binding.ivArrow.setBackgroundColor(getAccentColor(option))

        when (option) {
            FieldState.ERROR, FieldState.SUCCESS -> {
                binding.tvMessage.visibility = VISIBLE
                binding.tvMessage.setTextColor(getAccentColor(option))
            }
            else -> {
                binding.tvMessage.visibility = View.GONE
            }
        }
    }

    fun showOptions(fragmentManager: FragmentManager, title: String, options: List<String>, visiblePosition: Int, listener: OptionListener) {

        if (open) return

        // Dropping focus and then requesting it again makes onFocusChange apply the FOCUSED
        // colours while the sheet is up; the view must be focusable in touch mode for requestFocus
        // to succeed after a tap.
        clearFocus()
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()

        if (sheet == null) {
            sheet = OptionBottomSheet.newInstance(title, options, visiblePosition)
        }

        // A fragment with this tag already in the manager means a sheet is showing, so this
        // returns without setting open or the listener.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return

        val bottomSheet = sheet as OptionBottomSheet
        // Set on each call because the reused sheet stores only its bundle, and selectedIndex may
        // have changed since the last call.
        bottomSheet.setSelectedPosition(selectedIndex)
        bottomSheet.listener = this
        bottomSheet.show(fragmentManager, FRAGMENT_TAG)
        open = true
        this.listener = listener
    }

    /**
     * Called by the sheet's adapter. It stores the choice, writes the option text into the hint,
     * marks the field FILLED, tells the caller and then dismisses the sheet. Colours are not
     * repainted here; FILLED shows once focus changes.
     */
    override fun onOptionClick(adapter: OptionListAdapter, view: View, position: Int) {
        selectedIndex = position
        hint = adapter.getOption(position)
        state = FieldState.FILLED
        if (listener != null) listener!!.onOptionSelected(view, position)
        if (sheet != null) sheet!!.dismiss()
        // Undoes the touch-mode focusability set in showOptions.
        isFocusableInTouchMode = false
        open = false
    }

    /**
     * Reached through the sheet's listener on a dialog cancel or the cancel button. It repaints
     * the stored state, so an earlier choice stays FILLED and no choice stays DEFAULT.
     */
    override fun onCancel() {
        setColorStyle(state)
        isFocusableInTouchMode = false
        open = false
        if (listener != null) listener!!.onCancel()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            setColorStyle(FieldState.FOCUSED)
        } else {
            setColorStyle(state)
        }
    }

    fun reset() {
        selectedIndex = -1
        applyDefaultStyle()
    }

    fun applyDefaultStyle() {
        state = FieldState.DEFAULT
        setColorStyle(state)
    }

    fun applyFilledStyle() {
        state = FieldState.FILLED
        setColorStyle(state)
    }

    /**
     * An index of -1 clears the choice through reset and DEFAULT; any other index applies FILLED.
     * The hint text is written in both cases.
     */
    fun setSelectedOption(selectedIndex: Int, selectedText: String) {
        this.selectedIndex = selectedIndex
        hint = selectedText
        if (selectedIndex == -1) {
            reset()
        } else {
            applyFilledStyle()
        }
    }

    /**
     * ERROR shares the DEFAULT gray7 text; the error shows through the accent colour of the arrow
     * and message instead.
     */
    fun getTextColor(state: FieldState): Int {
        return when (state) {
            FieldState.ERROR, FieldState.DEFAULT -> ColorResolver.getColor(context, ColorRes.gray7)
            FieldState.SUCCESS, FieldState.FOCUSED, FieldState.FILLED -> ColorResolver.getColor(context, ColorRes.gray3)
            FieldState.DISABLED -> ColorResolver.getColor(context, ColorRes.warm_gray_3)
        }
    }

    fun getAccentColor(state: FieldState): Int {
        return when (state) {
            FieldState.ERROR -> ColorResolver.getColor(context, ColorRes.accent_1)
            FieldState.SUCCESS -> ColorResolver.getColor(context, ColorRes.primary90)
            FieldState.FOCUSED -> ColorResolver.getColor(context, ColorRes.primary91)
            FieldState.FILLED, FieldState.DEFAULT, FieldState.DISABLED -> ColorResolver.getColor(context, ColorRes.warm_gray_1)
        }
    }

    interface OptionListener {
        fun onOptionSelected(view: View, position: Int)
        fun onCancel()
    }

    companion object {
        /**
         * Used both to show the sheet and to detect a sheet that is already showing.
         */
        private const val FRAGMENT_TAG = "dropdown_fragment"
    }
}
