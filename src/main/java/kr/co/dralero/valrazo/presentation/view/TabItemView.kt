package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * One tab of a HorizontalScrollTabView: a radio button drawn only by its background and text
 * (no radio circle), checked when its tab is selected.
 */
class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    init {
        buttonDrawable = null
    }
}
