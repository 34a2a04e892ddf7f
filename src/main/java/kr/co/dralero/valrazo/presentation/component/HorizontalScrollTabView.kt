/*
 * A horizontally scrolling row of radio-style text tabs, rebuilt from a list of labels, with one
 * tab checked. setTabItems clears the radio group, creates one TabItemView per label with shared
 * styling and a 16dp left margin, and wires each click to the caller's listener with that tab's
 * index. It then calls setChecked, which checks the child at the position and registers a
 * CheckedTabScrollListener on the group's view tree. The listener therefore runs on a later layout
 * pass, after the new tabs are laid out.
 */
package kr.co.dralero.valrazo.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import app.databinding.HorizontalScrollTabBinding
import app.res.ColorRes
import app.res.DrawableRes
import app.res.OnItemClickListener
import kr.co.dralero.valrazo.presentation.util.DimenUtil.dpToPx
import kr.co.dralero.valrazo.presentation.view.TabItemView
import androidx.core.content.ContextCompat

class HorizontalScrollTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated without attaching, so init must add the root itself exactly once.
     */
    private val binding = HorizontalScrollTabBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        binding.itemScrollView.run {
            setDisableLeftFadingEdge(true)
        }
    }

    fun setTabItems(items: List<String>, selectedPosition: Int, itemClickListener: OnItemClickListener) {
        binding.itemRadioButtonGroup.run {
            // Clearing the check after removal leaves the group no stale checked id from the old
            // tabs.
            removeAllViews()
            clearCheck()
        }

        // Each tab captures its own index, so clicks report positions matching the items list
        // order.
        items.forEachIndexed { index, content ->
            TabItemView(context).run {
                isClickable = true
                gravity = Gravity.CENTER_VERTICAL
                background = ContextCompat.getDrawable(context, DrawableRes.component_tab_selector)
                setTextColor(ContextCompat.getColorStateList(context, ColorRes.component_text_mint_selector))
                text = content
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                layoutParams = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply { setMargins(dpToPx(context, 16), 0, 0, 0) }

                setOnClickListener {
                    // Passes the group, the clicked tab and its index.
                    itemClickListener.onItemClick(binding.itemRadioButtonGroup, this, index)
                }

                binding.itemRadioButtonGroup.addView(this)
            }
        }

        // An empty items list fails here, because there is no child to check.
        setChecked(selectedPosition)
    }

    fun setChecked(position: Int) {
        binding.itemRadioButtonGroup.run {
            // Position must be within 0 until the child count: getChildAt returns null otherwise
            // and reading id throws.
            check(getChildAt(position).id)
            // A new listener is added on each call, carrying the group, this view and the
            // position.
            viewTreeObserver.addOnGlobalLayoutListener(CheckedTabScrollListener(this, this@HorizontalScrollTabView, position))
        }
    }
}
