/*
 * A list row showing a description image that expands on tap: bind sizes the image view through
 * ImageCacheCheck, loads the URL and stores the callback, and a tap on the info layout runs that
 * callback and then logs a UI click named goods_description_expand.
 */
package app.goods.view

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoodsCollapseImageBinding
import app.image2.ImageLoader
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent

class GoodsDescriptionExpandViewHolder(private val binding: GoodsCollapseImageBinding) : RecyclerView.ViewHolder(binding.root), ImageCacheCheck {

    private val requireContext: Context
        get() = binding.root.context

    /**
     * Replaced on every bind, so a recycled holder runs only its latest row's callback; null
     * before the first bind, when taps do nothing.
     */
    private var onExtend: (() -> Unit)? = null

    init {
        bindClickListener()
    }

    fun bind(imgUrl: String, onExtend: () -> Unit) {
        applyImageSize(binding.imageView, imgUrl)
        ImageLoader.load(binding.imageView, imgUrl)
        this.onExtend = onExtend
    }

    private fun onExtendClick(view: View) {
        onExtend?.let {
            it.invoke()
            expand()
        }
    }

    fun expand() {
        requireContext.logEnumEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "goods_description_expand"))
    }

    fun bindClickListener() = with(binding) {
        infoLayout.setOnClickListener(::onExtendClick)
    }
}
