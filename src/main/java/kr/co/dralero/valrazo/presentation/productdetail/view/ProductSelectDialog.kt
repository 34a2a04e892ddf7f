/*
 * Shows a list of product summaries and reports the one the user picks. It reads the list from the
 * product detail view model shared with the host activity and sends each update to the list
 * adapter. A tap on a row runs the listener given at creation and then dismisses the dialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import logging.Logger
import app.model.ProductSummary

class ProductSelectDialog : ProductInfoFragmentBase() {

    private var productSelectListener: ((ProductSummary) -> Unit)? = null

    override var title: String = "제품 선택"
        set(value) {
            field = value
        }

    /**
     * Scoped to the activity, so it reads the same productDetail data as the screen that opened
     * the dialog.
     */
    private val viewModel: ProductDetailViewModel by activityViewModels()

    private fun setupAdapter() {
        binding.optionList.adapter = ProductDetailAdapter {
            selectProduct(it)
        }
    }

    private fun observeProducts() {
        viewModel.productDetail.observe(viewLifecycleOwner) {
            updateAdapter(it.productSummaries)
        }
    }

    /**
     * The safe cast means an update does nothing if the list has no adapter of this type.
     */
    private fun updateAdapter(products: List<ProductSummary>) {
        (binding.optionList.adapter as? ProductDetailAdapter)?.submitList(products)
    }

    fun selectProduct(product: ProductSummary) {
        Logger.debug("product click:: $product")
        productSelectListener?.invoke(product)
        // The listener is called before dismiss, so it sees the choice while the dialog still
        // exists.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before observing, so the first list emitted already has an adapter to
        // receive it.
        setupAdapter()
        observeProducts()
    }

    companion object {
        /**
         * The listener is kept in a field rather than in the fragment's arguments, and can be
         * null, in which case a pick only dismisses the dialog.
         */
        fun newInstance(
            title: String,
            listener: ((ProductSummary) -> Unit)?,
        ): ProductSelectDialog {
            val fragment = ProductSelectDialog()
            fragment.title = title
            fragment.productSelectListener = listener
            return fragment
        }
    }
}
