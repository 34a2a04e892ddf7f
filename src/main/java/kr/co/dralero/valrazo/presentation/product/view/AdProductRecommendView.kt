/*
 * A custom view that inflates one of two data-bound layouts chosen by a type code, forwards clicks
 * on that layout to a registered listener, and reports impressions of the recommended product. The
 * caller sets a provider, binds a layout, then calls requestProducts, which asks the provider for
 * data. When the view model's product field changes, the change callback attaches an impression
 * listener to the stored root view. The callback does nothing until trackingTargetView has been
 * assigned.
 */
package kr.co.dralero.valrazo.presentation.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import api.dto.AdProductRecommend
import app.databinding.AdProductRecommendTypeABinding
import app.databinding.AdProductRecommendTypeBBinding
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.view.BaseBindingView

class AdProductRecommendView(
    context: Context,
    attrs: AttributeSet?
) : BaseBindingView<AdProductRecommendViewModel>(context, attrs) {

    interface AdProductRecommendProvider {
        fun provide()
    }

    companion object {}

    override var viewModel = AdProductRecommendViewModel()

    var onImpressionEvent: ((View, product: AdProductRecommend) -> Unit)? = null

    private var productRecommendClickListener: AdProductRecommendView.AdProductRecommendClickListener? = null

    private val viewModelChangeCallback = ViewModelChangeCallback()

    lateinit var trackingTargetView: View

    /**
     * Throws if setProductRecommendProvider was not called first, because the view model's
     * provider is lateinit.
     */
    fun requestProducts() {
        viewModel.requestRecommendations( )
    }

    /**
     * Any code other than "A" or "B" inflates nothing, so no view is added and trackingTargetView
     * stays unset. Observation is still registered in that case.
     */
    fun bindLayoutForType(type: String) {
        val binding: ViewDataBinding?

        when (type) {
            "A" -> {
                binding = AdProductRecommendTypeABinding.inflate(LayoutInflater.from(context)).apply {
                    setViewModel(this@AdProductRecommendView.viewModel)
                }
            }
            "B" -> {
                binding = AdProductRecommendTypeBBinding.inflate(LayoutInflater.from(context)).apply {
                    setViewModel(this@AdProductRecommendView.viewModel)
                }
            }
            else ->
                binding = null
        }

        // Calling this again adds a second root and points trackingTargetView at the newer one.
        binding?.root?.let { root ->
            root.setOnClickListener { onProductClick(it) }
            addView(root)
            trackingTargetView = root
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.productsLiveData.run {
            // Remove first so the callback is registered only once.
            removeOnPropertyChangedCallback(viewModelChangeCallback)
            addOnPropertyChangedCallback(viewModelChangeCallback)
        }
    }

    /**
     * Clicks that arrive before any product is set are ignored.
     */
    private fun onProductClick(view: View) {
        val product = viewModel.productsLiveData.get()
            ?: return

        productRecommendClickListener?.run {
            onClick(view, product)
        }
    }

    private fun trackImpression(view: View, product: AdProductRecommend) =
        view.setImpressionListener {
            onImpressionEvent?.invoke(view, product)
        }

    fun setProductRecommendClickListener(onAdProductRecommendClickListener: AdProductRecommendClickListener) {
        productRecommendClickListener = onAdProductRecommendClickListener
    }

    /**
     * Must be called before requestProducts.
     */
    fun setProductRecommendProvider(adProductRecommendProvider: AdProductRecommendProvider) {
        viewModel.adAdProductRecommendProvider = adProductRecommendProvider
    }

    fun interface AdProductRecommendClickListener {
        fun onClick(view: View, product: AdProductRecommend)
    }

    private inner class ViewModelChangeCallback : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val product = viewModel.productsLiveData.get()
                ?: return
            // Reading an unassigned lateinit property would throw, for example when the type code
            // was unknown.
            if (!this@AdProductRecommendView::trackingTargetView.isInitialized) return

            trackImpression(trackingTargetView, product)
        }
    }
}
