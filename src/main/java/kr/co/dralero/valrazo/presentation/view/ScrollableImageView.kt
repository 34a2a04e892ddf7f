package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Banner image at the top of a collapsing app bar (home, shopping home, award home, LorleZo). The
 * screens pass every app bar offset change (AppBarLayout offset, 0 when expanded down to
 * -totalScrollRange when collapsed) to setScrollOffset; the image then moves at half the app bar's
 * speed, so it scrolls away behind the content more slowly than the bar (parallax).
 */
class ScrollableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var appBarTranslation = 0f

    private var listTranslation = 0f

    fun setScrollOffset(offset: Int, totalScrollRange: Int) {
        // The view state starts at (0, 0) before the app bar has been measured: nothing to move.
        if (totalScrollRange <= 0) return
        val clamped = offset.coerceIn(-totalScrollRange, 0)
        appBarTranslation = -clamped * PARALLAX_MULTIPLIER
        translationY = appBarTranslation + listTranslation
    }

    /**
     * A list below scrolled by [dy] (positive = down): the view slides out by the scrolled
     * distance, at most its own height, and comes back as the list scrolls up (shopping home's
     * back-to-top button).
     */
    fun updateScroll(dy: Int) {
        listTranslation = (listTranslation + dy).coerceIn(0f, height.toFloat())
        translationY = appBarTranslation + listTranslation
    }

    /** Back to the resting place after a reload: the list is at its top again. */
    fun reset() {
        listTranslation = 0f
        translationY = appBarTranslation
    }

    private companion object {
        const val PARALLAX_MULTIPLIER = 0.5f
    }
}
