/*
 * A list row with a collapse button: the click listener is wired once at construction, and each
 * click runs the callback given to setOnCollapse and then logs a UI click named
 * goods_description_collapse.
 */
package app.goods.view

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoodsCollapseBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent

class GoodsDescriptionCollapseViewHolder(private val binding: GoodsCollapseBinding) : RecyclerView.ViewHolder(binding.root) {

    private val requireContext: Context
        get() = binding.root.context

    /**
     * Stays null until setOnCollapse is called, so earlier clicks neither run a callback nor log.
     */
    private var onCollapse: (() -> Unit)? = null

    init {
        bindClickListener()
    }

    fun setOnCollapse(onCollapse: () -> Unit) {
        this.onCollapse = onCollapse
    }

    private fun onCollapseClick(view: View) {
        onCollapse?.run {
            invoke()
            collapse()
        }
    }

    /**
     * Only logs the analytics event; calling it directly does not run the collapse callback.
     */
    fun collapse() {
        requireContext.logEnumEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "goods_description_collapse"))
    }

    fun bindClickListener() = with(binding) {
        collapseButton.setOnClickListener(::onCollapseClick)
    }
}
