/*
 * Shows a list of products inside an inflated container layout and routes item clicks to one
 * shared click listener. The view's state object is set as the layout's container handler, and
 * setProducts stores the list in that state's binding field rather than building views itself. The
 * static bindProducts, marked @JvmStatic so it can be called as a plain static method, rebuilds
 * any ViewGroup's children from a product list, with a thin divider between items.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.VideoProductContainerBinding
import app.lorlezo.LorleZoProduct
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.view.BaseBindingView
import app.res.ColorRes

class VideoAdProductListView(
    context: Context,
    attrs: AttributeSet?,
) : BaseBindingView<LorleZoBindingState>(context, attrs) {

    override var viewModel: LorleZoBindingState = LorleZoBindingState()
    private val binding: VideoProductContainerBinding

    init {
        // Inflated without a parent and then added as a child, so the container layout becomes
        // this view's only content.
        binding = VideoProductContainerBinding.inflate(LayoutInflater.from(context)).apply {
            // The layout reads from the same state object that setProducts writes to.
            containerHandler = viewModel
        }.also { addView(it.root) }
    }

    fun setItemClickListener(listener: LorleZoVideoAdView.OnVideoAdClickListener) {
        // Replaces any listener set earlier; the layout receives it through the binding's
        // itemHandler.
        binding.itemHandler = listener
    }

    /**
     * No views are built here; the list only reaches the screen through whatever the layout binds
     * to viewModel.binding.
     */
    fun setProducts(products: List<LorleZoProduct>) = viewModel.binding.set(products)

    companion object {
        /** 상품마다 뷰를 만들어 추가하고, 상품 사이에 구분선을 넣는다. */
        @JvmStatic
        fun bindProducts(
            viewGroup: ViewGroup,
            products: List<LorleZoProduct>?,
            listener: LorleZoVideoAdView.OnVideoAdClickListener?
        ) {
            // Clearing first makes repeated calls replace the old children instead of appending to
            // them; a null list leaves the group empty.
            viewGroup.removeAllViews()

            val context = viewGroup.context
            products?.let { list ->
                list.mapIndexed { index, product ->
                    LorleZoVideoAdView(context).apply {
                        setProduct(product)
                        // The product and its index are captured per item; with a null listener a
                        // click does nothing.
                        setOnClickListener { listener?.onVideoAdClick(it, product, index) }
                    }.also { view ->
                        viewGroup.addView(view)
                        // Dividers go only between items: three products give item, divider, item,
                        // divider, item (five children), and a single product gets none.
                        if (index != list.lastIndex) {
                            viewGroup.addView(View(context).apply {
                                // A full-width line one dp tall.
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    context.dpToPixels(1)
                                )
                                setBackgroundColor(ContextCompat.getColor(context, ColorRes.cool_gray_2))
                            })
                        }
                    }
                }
            }
        }
    }
}
