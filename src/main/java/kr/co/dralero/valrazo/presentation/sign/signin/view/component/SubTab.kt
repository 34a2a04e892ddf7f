package kr.co.dralero.valrazo.presentation.sign.signin.view.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The secondary tab strip under a screen's toolbar (terms/privacy, scrapped reviews/contents):
 * a TabLayout that callers fill from their ViewPager with setupWithViewPager.
 */
class SubTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr)
