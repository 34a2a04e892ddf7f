/*
 * Radio-button form of the same chip, with no button drawable, a selector background and text
 * colour, and centred text. As a RadioButton, tapping one that is already checked does not uncheck
 * it.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import kr.co.dralero.valrazo.R

class UserPropertyRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RadioButton(context, attrs, defStyleAttr) {
    init {
        isClickable = true
        buttonDrawable = null
        setTextColor(ContextCompat.getColorStateList(context, R.color.user_property_selector))
        setBackgroundResource(R.drawable.user_property_selector)
        gravity = Gravity.CENTER
    }
}
