package kr.co.dralero.valrazo.presentation.custom

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Lays the items out in one horizontal row that scrolls sideways (flex row, no wrapping); used by the
 * product lists of the product detail recommend sections.
 */
class HorizontalFlexboxLayoutManager(context: Context) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.NOWRAP)
