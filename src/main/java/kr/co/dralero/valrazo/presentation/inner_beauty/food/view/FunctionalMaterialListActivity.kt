/*
 * Shows the functional materials of one product as a list. The product id arrives as an intent
 * extra and is handed to FoodViewModel before loading. Each materials emission rebuilds the list
 * as a title row followed by the material rows. The screen slides up on entry and slides down on
 * exit, including on system back. A toolbar with close and FAQ buttons, a divider decoration and a
 * scroll-to-top button complete the screen, and a failure dialog appears when the view model
 * reports an error.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.food.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import base.LoadingViewModel
import databinding.ActivityFunctionalMaterialListBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.inner_beauty.food.viewmodel.FoodViewModel
import app.model.Material
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.productdetail.view.FunctionalMaterialAdapter
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import app.navigation.ColorIntentFactory
import app.navigation.HistoryIntentFactory
import app.res.AnimResources
import app.res.ColorRes
import app.res.StringRes

public class FunctionalMaterialListActivity() :
        HiltFunctionalMaterialListActivity(),
        ScrollToTopHost {
    private val viewModel: FoodViewModel by viewModels()
    /**
     * Inflated lazily on first access; setContentView in onCreate touches it first, and the
     * toolbar getter and setup methods reuse that same instance.
     */
    private val binding: ActivityFunctionalMaterialListBinding by lazy {
        ActivityFunctionalMaterialListBinding.inflate(layoutInflater)
    }
    /**
     * Field injected, so it must not be read before injection has run; it is only used from the
     * FAQ button handler.
     */
    @Inject
    public lateinit var createFaqIntent: HistoryIntentFactory

    private val titleAdapter: MaterialTitleAdapter by lazy { MaterialTitleAdapter() }
    private val materialAdapter: FunctionalMaterialAdapter by lazy { FunctionalMaterialAdapter() }
    private val itemDecoration: RecyclerView.ItemDecoration by lazy {
        DividerDecoration(this, 1.dp, 20.dp, 20.dp, 1, ColorRes.gray11)
    }
    public var screenName: String = "food_material_list"

    /**
     * Returns the Toolbar held inside the custom wrapper, not the wrapper view itself.
     */
    public override val toolbar: Toolbar?
        get() {
            return binding.toolbar.getToolbar();
        }

    /**
     * The order matters. The transition is applied right after super.onCreate so the entry
     * animation takes effect, and the product id is stored before loadMaterials requests data.
     * Observers attached afterwards still receive the latest value, because LiveData replays it on
     * observe.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransition()
        setContentView(binding.root)
        initProductId()
        setupToolbar()
        setupRecyclerView()
        setupScrollToTopButton(binding.scrollToTopButton, binding.functionalMaterialListView)
        loadMaterials()
        observeViewModel()
    }

    public fun setupTransition() {
        overridePendingTransition(AnimResources.slide_in_up, AnimResources.no_anim)
        // Replaces the default back handling so that finishing is followed by the slide-down exit
        // animation; the callback is bound to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            overridePendingTransition(AnimResources.no_anim, AnimResources.slide_out_down)
        }
    }

    private fun loadMaterials() {
        viewModel.loadMaterials()
    }

    private fun initProductId() {
        // A missing extra yields 0, which is passed on unchanged as the selected id.
        viewModel.selectedId = intent.getIntExtra("productId", 0)
    }

    private fun setupToolbar() {
        val wrapper = binding.toolbar
        wrapper.addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
        wrapper.setTitle(StringRes.functionalmateriallist_title)
        // Each tap logs a UI click analytics event with a hint naming the help button, then opens
        // the FAQ screen through the injected factory.
        wrapper.addButton(CustomToolbarWrapper.ToolbarButton.FAQ) {
            logEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("event_name_hint" to "actionbar_help_btn"))
            startActivity(createFaqIntent.createIntent(this))
        }
    }

    private fun setupRecyclerView() {
        binding.functionalMaterialListView.addItemDecoration(itemDecoration)
    }

    private fun observeViewModel() {
        viewModel.materials.observe(this) { list ->
            updateMaterials(list)
        }
        // Only events whose value is an ErrorInfo open the failure dialog; other values are
        // ignored.
        viewModel.error.observe(this) { event ->
            if (event.value is LoadingViewModel.ErrorInfo) {
                showDataReceiveFailDialog()
            }
        }
    }

    /**
     * Each call builds and assigns a new ConcatAdapter, so the title row always shows the current
     * count; for example, 5 materials formats the title string with 5.
     */
    private fun updateMaterials(materials: List<Material>) {
        materialAdapter.updateMaterials(materials)
        titleAdapter.submitList(listOf(getString(StringRes.functionalmaterial_title, materials.size)))
        binding.functionalMaterialListView.adapter = ConcatAdapter(titleAdapter, materialAdapter)
    }

    /**
     * Builds an intent for this activity that carries the product id under the same productId key
     * that initProductId reads.
     */
    public class FaqIntentFactory @Inject constructor() : ColorIntentFactory {
        public override fun createIntent(context: Context, productId: Int): Intent {
            return Intent(context, FunctionalMaterialListActivity::class.java).apply { putExtra("productId", productId); };
        }
    }

    public companion object
}
