/*
 * Creates a new ComposeView each time it is invoked, with the ColorRes.white drawable as its
 * background and LinearLayout params that fill the parent in both directions, so it can be passed
 * wherever a () -> ComposeView supplier is expected.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import compat.ColorResolver
import app.res.ColorRes

class ComposeViewFactory(
    private val context: Context
) : (() -> ComposeView) {

    override fun invoke(): ComposeView {
        return ComposeView(context).apply {
            background = ColorResolver.getDrawable(context, ColorRes.white)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

}
