package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A screen with a scroll-to-top button over a list: the button shows once the list has left its
 * top and scrolls it back on a tap.
 */
interface ScrollToTopHost {
    fun setupScrollToTopButton(button: View, recyclerView: RecyclerView) {
        button.visibility = View.GONE
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                button.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        })
        button.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
    }
}
