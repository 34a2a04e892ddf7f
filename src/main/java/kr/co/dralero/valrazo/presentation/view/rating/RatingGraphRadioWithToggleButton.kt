/*
 * A selectable rating-filter chip meant to sit directly inside a RatingGraphRadioGroup. A click on
 * the label or the touch area does nothing until a listener is set. Once one is set, the click
 * toggles the chip through the parent group and then reports the new checked state, the label text
 * and the view's tag parsed as an Int. The isChecked setter is the one place that restyles the
 * label, so every state change goes through it.
 */
package kr.co.dralero.valrazo.presentation.view.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.RatingGraphRadioBinding
import app.res.ColorRes
import app.res.DrawableRes
import compat.ColorResolver
import review3.FilterInfo

class RatingGraphRadioWithToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching to this view; init adds the root explicitly as the only child.
     */
    private val binding: RatingGraphRadioBinding by lazy {
        RatingGraphRadioBinding.inflate(LayoutInflater.from(context), this, false)
    }
    private var checked: Boolean = false

    init {
        // The listener is looked up on each click, so it can be set after construction. Without
        // one, clicks neither toggle nor style the chip.
        val listener = OnClickListener {
            filterCheckedListener?.let {
                toggleSelection()
                // filterInfo is read after toggling, so it carries the new state. The tag must be
                // a String holding an integer, or toInt throws.
                with(filterInfo) { it.onFilterChecked(isChecked, name, value.toInt()) }
            }
        }
        binding.run {
            label.setOnClickListener(listener)
            touchArea.setOnClickListener(listener)
        }
        addView(binding.root)
    }

    private fun toggleSelection() {
        // Toggling off only asks the parent group to clear. Toggling on requires the parent to be
        // a RatingGraphRadioGroup, clears the siblings first and then marks this chip checked.
        if (checked) {
            (parent as? RatingGraphRadioGroup)?.clearCheck()
        } else {
            (parent as RatingGraphRadioGroup).clearCheck()
            isChecked = true
        }
    }

    var isChecked: Boolean
        get() = checked
        set(checked) {
            // Styling runs even when the value is unchanged, so assigning the same value
            // re-applies the colors.
            if (this.checked != checked) {
                this.checked = checked
            }
            binding.label.apply {
                if (this@RatingGraphRadioWithToggleButton.checked) {
                    setTextColor(ColorResolver.getColor(context, ColorRes.primary90))
                    setBackgroundResource(DrawableRes.round_corners_mint_padding_10)
                } else {
                    setTextColor(ColorResolver.getColor(context, ColorRes.warm_gray_3))
                    setBackgroundResource(DrawableRes.round_corners_gray_ea_padding_8)
                }
            }
        }

    /**
     * Rebuilt on every read from the current state, label text and tag.
     */
    private val filterInfo
        get() = FilterInfo(checked, binding.label.text.toString(), tag as String)

    private var filterCheckedListener: OnFilterCheckedListener? = null

    fun setFilterCheckedListener(listener: OnFilterCheckedListener) {
        this.filterCheckedListener = listener
    }

    interface OnFilterCheckedListener {
        fun onFilterChecked(checked: Boolean, name: String, value: Int)
    }
}
