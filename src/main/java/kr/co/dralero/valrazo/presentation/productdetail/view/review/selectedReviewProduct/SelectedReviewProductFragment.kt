/*
 * Shows the product picked within a multi-product group and lets the user switch it through a
 * picker dialog. Both view models are scoped to the host activity, so this fragment shares their
 * state with the activity's other fragments. Data flows one way: each productDetail emission goes
 * into reviewViewModel.updateProducts. The resulting products list decides whether the view is
 * shown, and selectedProduct is bound into the layout. Tapping the thumbnail opens
 * ProductSelectDialog, and the chosen item goes back through reviewViewModel.selectProduct.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.selectedReviewProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReviewProductBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductSelectDialog
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel
import kr.co.dralero.valrazo.R

@AndroidEntryPoint
class SelectedReviewProductFragment : Hilt_SelectedReviewProductFragment() {

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ReviewProductBinding

    /**
     * activityViewModels returns the activity's instance, so the state outlives this fragment's
     * view.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val reviewViewModel: ReviewProductViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReviewProductBinding.inflate(inflater, container, false)
        // Ties the binding's LiveData observation to the view lifecycle, so updates stop when the
        // view is destroyed even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use binding and viewLifecycleOwner, so they can only run after onCreateView
        // has returned a view.
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        binding.ivSummaryThumbnail.setOnClickListener {
            showProductPicker()
            logSummaryClick()
        }
    }

    private fun observeViewModel() {
        productDetailViewModel.productDetail.observe(viewLifecycleOwner) {
            // The non-null assertion throws if productDetail ever emits null.
            reviewViewModel.updateProducts(it!!)
        }

        reviewViewModel.products.observe(viewLifecycleOwner) {
            // isVisible = false makes the view GONE, so a group with 0 or 1 products shows
            // nothing; for example, size 1 hides the view and size 2 shows it.
            binding.root.isVisible = it.size > 1
        }

        reviewViewModel.selectedProduct.observe(viewLifecycleOwner) {
            // Rebinds on every selection change, including the initial value replayed when
            // observation starts.
            binding.product = it
        }
    }

    private fun showProductPicker() {
        // The lambda receives the item chosen in the dialog; the selection is logged only there,
        // separately from the thumbnail click. The dialog is shown with an empty tag.
        ProductSelectDialog.newInstance(getString(R.string.product_select_to_view)
        ) {
            reviewViewModel.selectProduct(it)
            logItemClick()
        }.show(parentFragmentManager, "")
    }

    private fun logSummaryClick() {
        requireContext().logEnumEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "ingredient_summary_product_in_group_btn"
        ))
    }

    private fun logItemClick() {
        requireContext().logEnumEvent(AnalyticsLogger.EventName.UI_CLICK, bundleOf(
            "ui_name" to "ingredient_summary_product_in_group_item"
        ))
    }
}
