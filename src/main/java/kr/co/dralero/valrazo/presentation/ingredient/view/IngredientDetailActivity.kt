/*
 * Shows a product's ingredient details in three tabs (safety, purpose group, skin type), with a
 * ViewPager2 kept in step with a TabLayout. The product id, optional sub product id, entry point
 * name and edit flag arrive as intent extras, which IngredientDetailIntentFactory writes under the
 * same keys. The view model's state sets the order of steps: tabs are built only once a product is
 * loaded, either in onCreate when the state survived or in the loadProduct success callback from
 * onResume, and restoreTab always runs after setupTabs. A Compose spinner follows the view model's
 * loading flag, and tab selections feed the screen type extras and click analytics.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityIngredientDetailBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.valrazo.designsystem.component.loadingspinner.ContentLoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import app.navigation.HistoryIntentFactory
import app.navigation.ProductListNavigator
import app.res.StringRes

@AndroidEntryPoint
class IngredientDetailActivity : HiltIngredientDetailActivityBase() {
    /**
     * Builds the intent for the FAQ screen opened by the toolbar button.
     */
    @Inject
    lateinit var createFaqIntent: HistoryIntentFactory

    private val viewModel: IngredientDetailViewModel by viewModels()

    override var pageTitle: String? = "product_ingredient_list"
    override val toolbar: Toolbar get() = binding.toolbarWrapper.getToolbar()

    private val binding: ActivityIngredientDetailBinding by lazy {
        ActivityIngredientDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reads 0 when the extra is absent.
     */
    private val productId: Int by lazy { intent.getIntExtra("productId", 0) }

    // 0 means no sub product was passed
    private val subProductId: Int? by lazy {
        intent.getIntExtra("subProductId", 0).takeUnless { it == 0 }
    }

    private val clickedViewName: String? by lazy {
        intent.getStringExtra("clickedViewName")
    }

    /**
     * Defaults to true, so editing is shown unless the caller turns it off; the value is passed to
     * every tab fragment.
     */
    private val showIngredientEdit: Boolean by lazy {
        intent.getBooleanExtra("showIngredientEdit", true)
    }

    // While true, tab selections are not logged as user clicks
    private var tabSelectionSuppressed = true

    /**
     * Positions must match the order of TAB_TITLE_IDS and the index mappings in logTabClick,
     * sendScreenType and getTabIndexFor. Only the safety tab receives subProductId, and any
     * position past 2 throws.
     */
    private val pagerAdapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = TAB_TITLE_IDS.size

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> IngredientDetailSafetyFragment.newInstance(productId, subProductId, showIngredientEdit)
                1 -> IngredientDetailPurposeGroupFragment.newInstance(productId, showIngredientEdit)
                2 -> IngredientDetailSkinTypeFragment.newInstance(productId, showIngredientEdit)
                else -> throw IllegalStateException("Not supported position : $position")
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarWrapper) {
            addBackButton()
            setTitle("\uc131\ubd84")
            addButton(CustomToolbarWrapper.ToolbarButton.FAQ) {
                EventTracker.logEnumEvent(
                    this@IngredientDetailActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("event_name_hint" to "actionbar_help_btn"),
                )
                startActivity(createFaqIntent.createIntent(this@IngredientDetailActivity))
            }
        }
    }

    /**
     * Skipped while the activity is finishing, so no dialog is attached to a closing window; the
     * positive button closes the screen.
     */
    private fun showApiErrorDialog() {
        if (isFinishing) return
        AlertDialogBuilder(this)
            .setTitle(StringRes.empty_state_api_error)
            .setMessage(StringRes.empty_state_retry_later)
            .setPositiveButton(StringRes.dialog_positive) { _, _, _ -> finish() }
            .create()
            .show()
    }

    private fun setupTabs() {
        TabLayoutUtil.setup(binding.tabLayout)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // The screen type is updated on every selection, including programmatic ones,
                // while a click event is logged only when selections are not suppressed.
                sendScreenType(tab.position)
                if (!tabSelectionSuppressed) {
                    logTabClick(tab.position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
        binding.pager.adapter = pagerAdapter
        // Attaching creates the tabs, and the first tab added is selected. That fires
        // onTabSelected while the flag still holds its initial true, so the screen type becomes
        // "safety" and no click is logged.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position -> tab.text = getString(TAB_TITLE_IDS[position]) }.attach()
    }

    private fun initSpinner() {
        binding.spinner.setContent {
            val coroutineScope = rememberCoroutineScope()
            val isLoading = viewModel.loading.observeAsState()
            val spinnerState = remember { LoadingSpinnerState() }
            ContentLoadingSpinner(
                state = spinnerState,
                modifier = Modifier.fillMaxSize(),
            )
            // The effect restarts each time the loading value changes; null is treated like false
            // and hides the spinner.
            LaunchedEffect(isLoading.value) {
                if (isLoading.value == true) {
                    spinnerState.show(coroutineScope)
                } else {
                    spinnerState.hide()
                }
            }
        }
    }

    private fun logTabClick(tabPosition: Int) {
        val uiName = when (tabPosition) {
            0 -> "safety_tab"
            1 -> "purpose_group_tab"
            2 -> "skintype_tab"
            else -> null
        }
        if (uiName != null) {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to uiName),
            )
        }
    }

    /**
     * setCurrentItem without smooth scrolling moves the pager at once, and the mediator selects
     * the matching tab inside this call, so the flag wraps it and only later user selections count
     * as clicks. For example, "summary_skintype" maps to index 2: the skin type tab is selected
     * and the screen type is set to "skintype", with no click event. If the target is the tab
     * already selected, no selection fires.
     */
    private fun restoreTab() {
        tabSelectionSuppressed = true
        binding.pager.setCurrentItem(getTabIndexFor(clickedViewName), false)
        tabSelectionSuppressed = false
    }

    /**
     * A null or unrecognised name falls back to the safety tab.
     */
    private fun getTabIndexFor(clickedViewName: String?): Int {
        return when (clickedViewName) {
            "summary_safe" -> 0
            "summary_purpose_group" -> 1
            "summary_skintype" -> 2
            else -> 0
        }
    }

    private fun sendScreenType(tabPosition: Int) {
        val screenType = when (tabPosition) {
            0 -> "safety"
            1 -> "purpose_group"
            2 -> "skintype"
            else -> null
        }
        // Replaces extras with a bundle holding only screen_type, which is null for a position
        // outside 0 to 2.
        extras = (
            bundleOf(
                "screen_type" to screenType,
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        initSpinner()
        // A retained view model already holds the loaded product, so onResume takes the refresh
        // branch and the tabs must be built here.
        if (viewModel.state.value != null) {
            setupTabs()
            restoreTab()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.state.value == null) {
            viewModel.loadProduct(
                productId,
                subProductId,
                onSuccess = {
                    setupTabs()
                    restoreTab()
                },
                onFailure = ::showApiErrorDialog,
            )
        } else {
            // Refreshes the ingredient state for the product already held, with empty callbacks,
            // so a failure here shows no dialog. The non-null assertion relies on the check in the
            // branch above.
            viewModel.fetchIngredientState(
                viewModel.state.value!!.product,
                productId,
                subProductId,
                {},
                {},
            )
        }
    }

    /**
     * The extra keys written here must match the ones the lazy properties read.
     */
    class IngredientDetailIntentFactory @Inject constructor() : ProductListNavigator {
        override fun openProductList(
            context: Context,
            productId: Int,
            subProductId: Int?,
            clickedViewName: String?,
            showIngredientEdit: Boolean
        ): Intent {
            return Intent(context, IngredientDetailActivity::class.java).apply {
                putExtra("productId", productId)
                putExtra("subProductId", subProductId)
                putExtra("clickedViewName", clickedViewName)
                putExtra("showIngredientEdit", showIngredientEdit)
            }
        }
    }

    companion object {
        /**
         * The order sets both the tab order and the pager's item count.
         */
        private val TAB_TITLE_IDS = arrayOf(
            StringRes.ingredientdetailtab_safety,
            StringRes.ingredientdetailtab_purposegroup,
            StringRes.ingredientdetailtab_skintype,
        )
    }
}
