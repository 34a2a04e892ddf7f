package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Back-to-top button of a list. Hidden while the list is at its top; once the list leaves the
 * top it shows at once when immediatelyVisible is set, otherwise only while the user scrolls up.
 * The click action is the screen's (it scrolls the list back and hides the button).
 */
class ScrollTopButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var immediatelyVisible = false
    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val atTop = !recyclerView.canScrollVertically(-1)
            visibility = when {
                atTop -> INVISIBLE
                immediatelyVisible || dy < 0 -> VISIBLE
                else -> INVISIBLE
            }
        }
    }

    fun setImmediatelyVisible(visible: Boolean) {
        immediatelyVisible = visible
    }

    /**
     * For a page that scrolls its own view (make-up collection): the page shows the button once it
     * has left the top, then this applies the list's rule to the scroll delta dy (negative while
     * scrolling up): it stays only when immediatelyVisible is set or the user scrolls up.
     */
    fun onScroll(dy: Int) {
        if (visibility == VISIBLE) {
            visibility = if (immediatelyVisible || dy < 0) VISIBLE else INVISIBLE
        }
    }

    /**
     * Keeps the button at the same place on screen while the host's app bar collapses: the page
     * reaches below the screen by the part of the app bar still shown (totalScrollRange + offset,
     * offset running from 0 to -totalScrollRange), so the button is raised by that much.
     */
    fun updateOffset(offset: Int, totalScrollRange: Int) {
        translationY = -(totalScrollRange + offset).toFloat()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        visibility = INVISIBLE
    }
}
