/*
 * Shows a product's functional materials in a divided list bound to the activity-scoped
 * ProductDetailViewModel, plus two click actions. After the view is created, the fragment observes
 * the view model's functionalMaterials and pushes each emitted list into a lazily built adapter.
 * One click handler logs a UI_CLICK event and opens a help bottom sheet. The other logs an event
 * and launches an activity for the full material list of the current productId. Both events go
 * through logUiClick, which tags them with a "ui_name" value.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.divider.MaterialDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FunctionalMaterialBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import app.navigation.ColorIntentFactory
import app.res.ColorRes
import app.res.StringRes
import app.model.Material

@AndroidEntryPoint
class FunctionalMaterialFragment : Hilt_FunctionalMaterialFragment() {
    lateinit var binding: FunctionalMaterialBinding

    val viewModel by activityViewModels<ProductDetailViewModel>()

    private val adapter: FunctionalMaterialAdapter by lazy {
        FunctionalMaterialAdapter()
    }

    /**
     * Dividers are 1dp thick and inset 20dp on each side, and none is drawn after the last row.
     * The lazy block calls requireContext, so it must first run while the fragment is attached.
     */
    val decoration: MaterialDividerItemDecoration by lazy {
        MaterialDividerItemDecoration(
            requireContext(),
            MaterialDividerItemDecoration.VERTICAL,
        ).apply {
            setDividerColorResource(requireContext(), ColorRes.gray11)
            dividerThickness = 1.dpToPx()
            dividerInsetStart = 20.dpToPx()
            dividerInsetEnd = 20.dpToPx()
            isLastItemDecorated = false
        }
    }

    /**
     * Built once and reused, so showInfoPopup can check whether this same instance is already
     * added.
     */
    val infoPopup: SimpleTextBottomSheetDialog by lazy {
        SimpleTextBottomSheetDialog.newInstance(
            getString(StringRes.infopopup_materialtitle),
            getString(StringRes.infopopup_materialmessage)
        )
    }

    @Inject
    lateinit var createFunctionalMaterialListIntent: ColorIntentFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FunctionalMaterialBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeMaterials()
        setUpViews()
    }

    private fun observeMaterials() {
        viewModel.functionalMaterials.observe(viewLifecycleOwner) { updateMaterials(it) }
    }

    /**
     * The list goes into the adapter first, and the adapter is then set on the RecyclerView on
     * every emission, so no adapter is attached until the first list arrives.
     */
    private fun updateMaterials(materials: List<Material>) {
        adapter.updateMaterials(materials)
        binding.recyclerView.adapter = adapter
    }

    private fun setUpViews() {
        // Called once per view creation from onViewCreated, so each new view gets a single divider
        // decoration.
        binding.recyclerView.addItemDecoration(decoration)
        binding.setClickListenerF {
            logUiClick(requireContext(), "food_material_help_btn")
            showInfoPopup()
        }
        binding.setClickListenerG {
            logUiClick(requireContext(), "all_food_material_view_btn")
            // A tap with no productId yet is logged but opens nothing.
            val productId = viewModel.productId.value ?: return@setClickListenerG
            val intent = createFunctionalMaterialListIntent.createIntent(requireContext(), productId)
            startActivity(intent)
        }
    }

    fun logUiClick(context: Context, uiName: String) {
        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to uiName))
    }

    fun showInfoPopup() {
        // Skips the show call while this instance is still attached, so repeated taps do not add
        // the same dialog twice.
        if (infoPopup.isAdded) return

        infoPopup.show(childFragmentManager, null)
    }
}
