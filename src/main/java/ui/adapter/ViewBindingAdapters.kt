package ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.BindingAdapter

/**
 * Binding adapters the generated binding classes call for plain view properties.
 */
object ViewBindingAdapters {

    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("checked")
    fun setChecked(view: CompoundButton, checked: Boolean) {
        if (view.isChecked != checked) {
            view.isChecked = checked
        }
    }

    @JvmStatic
    @BindingAdapter("marginEnd")
    fun setMarginEnd(view: View, marginEnd: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = marginEnd
        view.layoutParams = params
    }

    /**
     * Step dots: one child per step up to [maxProgress] (missing ones are added as plain Views
     * sized like the first), the first [progress] of them selected.
     */
    @JvmStatic
    @BindingAdapter("progress", "maxProgress")
    fun setupIndicatorDots(layout: ViewGroup, progress: Int, maxProgress: Int) {
        while (layout.childCount < maxProgress) {
            val dot = View(layout.context)
            val template = layout.getChildAt(0)?.layoutParams
            dot.layoutParams = if (template != null) {
                ViewGroup.MarginLayoutParams(template.width, template.height)
            } else {
                ViewGroup.MarginLayoutParams(DOT_SIZE_PX, DOT_SIZE_PX)
            }
            layout.addView(dot)
        }
        for (index in 0 until layout.childCount) {
            val dot = layout.getChildAt(index)
            dot.visibility = if (index < maxProgress) View.VISIBLE else View.GONE
            dot.isSelected = index < progress
        }
    }

    private const val DOT_SIZE_PX = 12
}
