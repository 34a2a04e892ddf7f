package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The page indicator row under the image pagers (product detail images, LorleZo banners); the
 * layouts place it and the bindings hold it, no caller sets anything on it.
 */
class ValraZoIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
