/*
 * Shows a video ad product through a data-bound layout tied to its own view model. `setProduct`
 * updates the view model's observable field, and the binding refreshes the layout from it.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.databinding.VideoAdProductBinding
import kr.co.dralero.valrazo.presentation.view.BaseBindingView
import app.lorlezo.LorleZoProduct

class LorleZoVideoAdView(
    context: Context,
    attrs: AttributeSet? = null
) : BaseBindingView<LorleZoVideoAdViewModel>(context, attrs) {
    private val binding: VideoAdProductBinding
    /**
     * Declared before the `init` block, so it is already set when the block binds it to the
     * layout.
     */
    override var viewModel: LorleZoVideoAdViewModel = LorleZoVideoAdViewModel()

    fun setProduct(videoAdProduct: LorleZoProduct) {
        viewModel!!.setProduct(videoAdProduct)
    }

    init {
        // Inflated without a parent and then added as this view's child.
        binding = VideoAdProductBinding.inflate(LayoutInflater.from(context))
        binding.viewModel = viewModel
        addView(binding.root)
    }

    interface OnVideoAdClickListener {
        fun onVideoAdClick(view: View, videoAdProduct: LorleZoProduct, position: Int)
    }
}
