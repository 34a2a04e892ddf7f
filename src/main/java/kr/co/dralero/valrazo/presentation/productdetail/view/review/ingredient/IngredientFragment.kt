/*
 * Shows the ingredient section of a product's review tab, and loads ingredient data only when the
 * activity's product detail is a cosmetic. The activity-scoped option view model supplies the
 * selected product. The fragment listens for that selection only between onResume and onPause, and
 * each selection clears pending requests before it refreshes or loads. The fragment-scoped
 * ingredient view model's state drives the description container, which also gets the name, brand
 * and image from the product detail. Clicks in that container log UI events and open either an
 * info dialog or a sub-product sheet, and the sheet's choice goes back to the ingredient view
 * model.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentIngredientBinding
import app.model.ProductType
import kr.co.dralero.valrazo.domain.shopping.usecase.ReviewProductEntity
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.SimpleTextBottomSheetDialog
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel

@AndroidEntryPoint
class IngredientFragment : Hilt_IngredientFragment() {

    /**
     * Activity-scoped, so this fragment reads the same product detail and selection as the rest of
     * the activity's screens.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so ingredient state is dropped together with the fragment.
     */
    private val ingredientViewModel: IngredientViewModel by viewModels()
    private val optionViewModel: ReviewProductViewModel by activityViewModels()

    /**
     * Lazy, so the title and text pair is read once, on first show, and the cached dialog keeps
     * that content even if the pair changes later.
     */
    private val ingredientDialog: SimpleTextBottomSheetDialog by lazy {
        ingredientViewModel.ingredientInfoPopup.run {
            SimpleTextBottomSheetDialog.newInstance(first, second)
        }
    }

    private val subProductSheet: SubProductSelectDialog by lazy {
        SubProductSelectDialog.newInstance()
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentIngredientBinding

    private val productObserver = Observer<ReviewProductEntity> {
        onProductSelected(it)
    }

    private fun onProductSelected(reviewProductEntity: ReviewProductEntity) {
        // Cleared before the product type check, so pending requests are dropped even for
        // non-cosmetic products.
        ingredientViewModel.clearRequests()
        // Ingredients are only loaded for cosmetic products
        if (productDetailViewModel.productDetail.value?.productType?.value == ProductType.COSMETIC.value) {
            // Observing again in onResume redelivers the latest selection, so a match with the
            // loaded product id only refreshes instead of starting a fresh load.
            if (ingredientViewModel.state.value?.productId == reviewProductEntity.id) {
                ingredientViewModel.refreshIngredients()
            } else {
                ingredientViewModel.loadIngredients(reviewProductEntity.id)
            }
        }
    }

    private fun bindSubProductSelection() {
        // Touching the lazy sheet here creates it when the view is created, before any click can
        // show it.
        subProductSheet.setClickListener { subProduct, _ ->
            ingredientViewModel.selectSubProduct(subProduct.id)
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "sub_product_option",
                    "item_id" to subProduct.id
                )
            )
        }
    }

    private fun bindDescriptionListeners() {
        binding.descriptionContainer.apply {
            setOnIngredientInfoButtonClickListener {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "ingredient_help_btn")
                )
                showIngredientDialog()
            }

            setSubProductNameClickListener {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "sub_product_btn")
                )
                showSubProductSheet()
            }
        }
    }

    private fun showIngredientDialog() {
        // Showing a dialog fragment that is already added throws, so a quick double tap is
        // ignored.
        if (!ingredientDialog.isAdded) {
            ingredientDialog.show(childFragmentManager, null)
        }
    }

    private fun showSubProductSheet() {
        if (!subProductSheet.isAdded) {
            subProductSheet.show(childFragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentIngredientBinding.inflate(inflater, container, false).apply {
            // Lets binding expressions in the layout observe LiveData for as long as the view
            // lives.
            lifecycleOwner = viewLifecycleOwner
            binding = this
        }.root

    override fun onPause() {
        super.onPause()
        // Paired with the observe call in onResume, so only one registration is active at a time
        // and selections made while paused are not handled.
        optionViewModel.selectedProduct.removeObserver(productObserver)
    }

    override fun onResume() {
        super.onResume()
        optionViewModel.selectedProduct.observe(viewLifecycleOwner, productObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ingredientViewModel.state.observe(viewLifecycleOwner) {
            binding.descriptionContainer.apply {
                setSummaries(it.summaries)
                // Product detail values are read at the moment each state emission arrives, not
                // observed, so later changes to them show only on the next ingredient state
                // update.
                bind(
                    it.productId,
                    productName = productDetailViewModel.productDetail.value?.goodsDescription,
                    productBrand = productDetailViewModel.productDetail.value?.productInfo?.name,
                    productImageUrl = productDetailViewModel.productDetail.value?.mainImageUrl,
                    subProductId = it.subProductId
                )
            }
        }
        binding.adTrackingTestView.setImpressionListener {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_IMPRESSION,
                bundleOf("ui_name" to "ingredient_bottom_margin")
            )
        }
        // Both listeners are attached once per created view, after the binding exists.
        bindDescriptionListeners()
        bindSubProductSelection()
    }
}
