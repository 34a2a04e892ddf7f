/*
 * A FlexboxLayout that caps how many flex lines it keeps. The limit comes from the fixMaxLine XML
 * attribute, which is read once at construction, and it is applied each time the base class asks
 * for its line list.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayout
import app.res.StyleableRes

class MaxLineFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to one line, both when there are no attributes and when fixMaxLine is unset.
     */
    private var maxLine: Int = 1

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableRes.MaxLineFlexboxLayout)
            if (a != null) {
                maxLine = a.getInt(StyleableRes.MaxLineFlexboxLayout_fixMaxLine, 1)
                a.recycle()
            }
        }
    }

    // Drops every line beyond maxLine so they are neither measured nor laid out
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val size = flexLines.size
        if (size > maxLine) {
            // subList is a view over the base class's list, so clearing it removes the extra lines
            // in place; with maxLine 2 and 5 lines, indices 2 to 4 are removed.
            flexLines.subList(maxLine, size).clear()
        }
        return flexLines
    }

}
