/*
 * Binding adapters that set a view's start, end and top margin and its elevation from float pixel
 * values, such as those from resources.getDimension. Each margin adapter truncates the float to
 * whole pixels (12.7f becomes 12) and assigns the params back to the view.
 */
package ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

/**
 * Binding adapters for view dimensions given as float pixels (resources.getDimension).
 */
object ViewFloatBindingAdapter {

    @JvmStatic
    @BindingAdapter("marginStart")
    fun setMarginStart(view: View, marginStart: Float) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = marginStart.toInt()
        // Assigning the params back requests a new layout, which editing them in place does not.
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("marginEnd")
    fun setMarginEnd(view: View, marginEnd: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = marginEnd.toInt()
        view.layoutParams = params
    }

    @JvmStatic
    @BindingAdapter("topMargin")
    fun setTopMargin(view: View, topMargin: Float) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topMargin.toInt()
        view.layoutParams = params
    }

    /** Lifts the view by [elevation] pixels (0 lays it flat). */
    @JvmStatic
    @BindingAdapter("viewFloat")
    fun setViewFloat(view: View, elevation: Float) {
        view.elevation = elevation
    }
}
