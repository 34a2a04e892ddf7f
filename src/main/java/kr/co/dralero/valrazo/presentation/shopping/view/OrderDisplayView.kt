/*
 * A FrameLayout that inflates a data-bound order layout, adds it as its child and binds its own
 * view model to it; the name is set and read through the view model's field, and click listeners
 * are handed on to the binding.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import databinding.OrderDisplayBinding

import kr.co.dralero.valrazo.presentation.shopping.viewmodel.OrderDisplayViewModel

class OrderDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so it already exists when the init block binds it, since property
     * initializers and init blocks run in source order.
     */
    val viewModel: OrderDisplayViewModel = OrderDisplayViewModel()
    lateinit var binding: OrderDisplayBinding

    companion object {}

    init {
        binding = OrderDisplayBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root)
            setViewModel(this@OrderDisplayView.viewModel)
        }
    }

    fun setOrderDisplayName(name: String?) {
        viewModel.orderDisplayName.set(name)
    }

    fun getOrderDisplayName(): String? = viewModel.orderDisplayName.get()

    fun setOnOrderClickListener(listener: View.OnClickListener?) {
        binding.setOnOrderClickListener(listener)
    }
}
