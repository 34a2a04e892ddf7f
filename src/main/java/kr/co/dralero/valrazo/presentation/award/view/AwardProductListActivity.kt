/*
 * Shows the ranked product list for one award, optionally narrowed to a category, and lets the
 * user change that category. On create and on each new intent, restoreAwardSelection picks the
 * award index and category code from saved state or intent extras, passes the code to the adapter
 * and asks the view model to load products. LiveData observers then fill the toolbar title, the
 * category selector and the list, and drive the loading spinner and the error dialog. A category
 * picked in the popup updates the same two fields and triggers another load. The nested factory
 * writes the intent extras that restoreAwardSelection reads.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.LoadingViewModel
import app.category.Category
import app.category.CategoryUtils
import com.appsflyer.AppsFlyerLib
import app.databinding.AwardProductListBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardProductListViewModel
import kr.co.dralero.valrazo.presentation.common.popup.CategoryPopup
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.AwardProductListIntentFactory
import app.navigation.ListNavigator
import app.navigation.SearchIntentFactory
import app.product4.ProductCardEntity
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringRes

class AwardProductListActivity : Hilt_AwardProductListActivity() {
    companion object {
        /**
         * A null or empty code gives the label for all departments. Otherwise the first segment
         * from splitCode picks a baby/maternity or men prefix, and the last segment itself, not a
         * looked-up name, is put before the department suffix. When splitCode yields a single
         * segment, it serves as both root and name.
         */
        fun formatDepartmentLabel(code : String?) : String {
            if (code.isNullOrEmpty())
                return "전체 부문"

            val codes = CategoryUtils.splitCode(code)

            val rootCode = codes.first()
            val prefixLabel =
                when {
                    CategoryUtils.isBaby(rootCode) -> "베이비&임산부 "
                    CategoryUtils.isMen(rootCode) -> "남성 "
                    else -> ""
                }
            return prefixLabel + codes.last() + " 부문"
        }
    }

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes and
     * its LiveData re-delivers the last value to the new observers.
     */
    private val viewModel : AwardProductListViewModel by viewModels()

    /**
     * Created only when the loading observer first needs it.
     */
    private val loadingSpinner by lazy { LoadingSpinnerDialog.create(this) }

    /**
     * Built lazily, on the first filter open, so the injected repositories are set before use.
     * setAwardConfig is applied again on each open, so it always sees the current awardIndex.
     */
    private val filterPopup by lazy {
        CategoryPopup(this, productRepository, categoryRepository).apply {
            setListener(object : CategoryPopup.CategorySelectListener {
                override fun onCategorySelected(category: Category) {
                    // codeOrEmpty keeps categoryCode non-null; an empty string stands for no
                    // category filter throughout this class.
                    this@AwardProductListActivity.categoryCode = category.codeOrEmpty
                    awardListAdapter.setAwardCode(this@AwardProductListActivity.categoryCode)
                    // Reloads with the award that is current at selection time, because awardIndex
                    // is read inside the callback and not captured when the popup is built.
                    viewModel.loadProducts(awardIndex, this@AwardProductListActivity.categoryCode)
                    // The reloaded list replaces the old contents, so the view jumps back to the
                    // top instead of keeping a scroll offset from the previous category.
                    binding.rvAwardProduct.scrollToPosition(0)

                    EventTracker.logEnumEvent(this@AwardProductListActivity, AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "event_name_hint" to "award_product_filter_and_sort",
                            "ui_name" to "award_category_option",
                            "category_code" to this@AwardProductListActivity.categoryCode)
                    )
                }
            })
            setAwardConfig(awardIndex)
            setSelectAllEnabled(false)
        }
    }

    @Inject
    lateinit var productRepository : ProductRepositoryImpl

    @Inject
    lateinit var categoryRepository : CategoryRepositoryImpl

    @Inject
    lateinit var createProductDetailIntent : ListNavigator

    @Inject
    lateinit var createProductRankRuleIntent : SearchIntentFactory

    private lateinit var binding : AwardProductListBinding

    /**
     * Stays 0 until saved state or an intent extra of at least 1 sets it; while it is 0,
     * restoreAwardSelection does not load.
     */
    private var awardIndex = 0
    private var categoryCode : String = ""

    private lateinit var awardListAdapter : AwardProductAdapter

    /**
     * True while the list is dragging or settling; read by onScrolled to decide whether the
     * category selector may stay visible.
     */
    private var isScrolling = false

    private var screenName = "award"

    override var pageTitle: String? = screenName

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super. onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_award_product_list)
        binding.lifecycleOwner = this

        logProductListView()
        setupToolbar()
        setupRecyclerView()
        observeViewModel()

        // This must run after setupRecyclerView(), because restoring a category calls
        // awardListAdapter.setAwardCode() and the adapter is only assigned there.
        restoreAwardSelection(intent, savedInstanceState)
    }

    /**
     * Calls restoreAwardSelection without a bundle, so only the intent extras are used, and a
     * repeat of the current award and category does not reload.
     */
    override fun onNewIntent(intent : Intent) {
        super.onNewIntent(intent)

        restoreAwardSelection(intent)
        logProductListView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * These keys are read back by restoreAwardSelection, where saved state takes precedence over
     * the launching intent.
     */
    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("award_index", awardIndex)
        outState.putString("category_code", categoryCode)
    }

    private fun observeViewModel() {
        viewModel.products.observe(this) { products ->
            val binding = binding

            val awardMetaInfo = products.awardMetaInfo

            binding.toolbarWrapper.setTitle(awardMetaInfo.name)

            val categorySelectBinding = binding.awardCategorySelect
            categorySelectBinding.viewModel = awardMetaInfo
            // The label comes from this activity's categoryCode, not from the loaded products, so
            // it reflects the last selection even before its results arrive.
            categorySelectBinding.label.text = formatDepartmentLabel(categoryCode)
            // Forces the binding to apply now, so the meta info and label are updated together
            // with the adapter below.
            categorySelectBinding.executePendingBindings()

            awardListAdapter.setAwardProducts(products)
        }

        viewModel.loading.observe(this) { isLoading ->
            if (isLoading)
                loadingSpinner.show()
            else
                loadingSpinner.dismiss()
        }

        viewModel.error.observe(this) { error ->
            val errorEvent = error.consume()
            errorEvent?.let {
                when (it) {
                    is LoadingViewModel.NoErrorInfo -> {
                        showDataReceiveFailDialog()
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.addBackButton()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.rvAwardProduct

        awardListAdapter = AwardProductAdapter()
        awardListAdapter.setProductListener(object : AwardProductAdapter.AwardProductListener {
            override fun onProductClick(item : ProductCardEntity, position : Int) {
                // A missing productId is passed as 0. REORDER_TO_FRONT brings an existing instance
                // of the target activity forward rather than stacking another one.
                startActivity(createProductDetailIntent.openTypedList(this@AwardProductListActivity, item.productId ?: 0, null, null, false).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                })

                EventTracker.logEnumEvent(this@AwardProductListActivity, AnalyticsLogger.EventName.PRODUCT_CLICK,
                    bundleOf(
                        "ui_name" to "award_product_item",
                        "promotion_id" to awardIndex,
                        "item_type" to "product",
                        "item_id" to item.productId)
                )
            }

            override fun onRuleDetailClick(url: String) {
                startActivity(createProductRankRuleIntent.createIntent(this@AwardProductListActivity, url, getString(StringRes.awardrule_title)))
                EventTracker.logEnumEvent(this@AwardProductListActivity, AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "award_description",
                        "item_id" to awardIndex)
                )
            }

            override fun onSeeAllClick() {
                openCategoryFilter()
            }
        })
        // An empty categoryCode is logged as null rather than as an empty string, so unfiltered
        // impressions carry no category value.
        awardListAdapter.setOnItemImpression { index, itemId ->
            EventTracker.logEnumEvent(
                this@AwardProductListActivity,
                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                bundleOf(
                    "ui_name" to "award_product_item",
                    "index" to index,
                    "promotion_id" to awardIndex,
                    "item_id" to itemId,
                    "category_code" to categoryCode.takeUnless { it.isEmpty() },
                    "item_type" to "product"
                )
            )
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AwardProductListActivity)

            adapter = awardListAdapter
        }

        // The divider is added only when the drawable resolves; otherwise the list has no
        // separators.
        ContextCompat.getDrawable(this, DrawableRes.itemproductcommon_diver)?.let {
            val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(it)
            }
            recyclerView.addItemDecoration(divider)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView : RecyclerView, newState : Int) {
                super.onScrollStateChanged(recyclerView, newState)

                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView : RecyclerView, dx : Int, dy : Int) {
                super.onScrolled(recyclerView, dx, dy)

                val categorySelectView = binding.awardCategorySelect.root

                // Adapter position of the topmost attached child, which changes as rows are
                // recycled.
                val firstViewPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))

                // The category selector is shown only once the list has scrolled past its first item
                if (firstViewPosition < 1 || (firstViewPosition != 1 && !isScrolling)) {
                    categorySelectView.visibility = View.GONE
                }
                else {
                    categorySelectView.visibility = View.VISIBLE
                }
            }
        })

        binding.awardCategorySelect.label.setOnClickListener {
            openCategoryFilter()
        }
    }


    /**
     * The first call here builds the lazy popup. The current category is set before show() so the
     * popup opens on the active selection.
     */
    private fun openCategoryFilter() {
        filterPopup.setAwardConfig(awardIndex)
        filterPopup.setSelectedCategory(categoryCode)
        filterPopup.show()

        EventTracker.logEnumEvent(this@AwardProductListActivity, AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_category_filter_btn")
        )
    }

    private fun logProductListView() {
        // Sent with no event values, once on create and again on every new intent.
        AppsFlyerLib.getInstance().logEvent(this, "view_award_product_list", null)
    }

    private fun restoreAwardSelection(intent : Intent?, savedInstanceState : Bundle? = null) {

        // After recreation the saved bundle wins over the intent. A missing award_index reads as
        // 0, and the category is applied only if it was saved.
        if (savedInstanceState != null) {
            awardIndex = savedInstanceState.getInt("award_index")
            savedInstanceState.getString("category_code")?.let {
                categoryCode = it
                awardListAdapter.setAwardCode(categoryCode)
            }
        }
        else {
            // A null intent or an award index below 1 returns before extras and the load, so the
            // screen keeps whatever it had, possibly nothing.
            if (intent == null) return

            val extraAwardIndex = intent.getIntExtra("awardIndex", 0)

            if (extraAwardIndex < 1) return

            val extraCategoryCode = intent.getStringExtra("categoryCode")

            // Skips only when both award and category match. A null extra category never matches,
            // so an intent without one reloads with the category reset to empty; for example,
            // award 3 with category "" reloads when an intent for award 3 has no category.
            if (awardIndex == extraAwardIndex && extraCategoryCode != null && categoryCode == extraCategoryCode)
                return

            awardIndex = extraAwardIndex
            categoryCode = extraCategoryCode ?: ""
            awardListAdapter.setAwardCode(categoryCode)
        }

        // Replaces the screen extras with the award index chosen above, on both the saved-state
        // and the intent path.
        extras = bundleOf(
            "screen_item_id" to awardIndex
        )
        // Both branches reach this load once they have passed their early returns.
        viewModel.loadProducts(awardIndex, categoryCode)
    }




    /**
     * Writes the extras under the same keys that restoreAwardSelection reads. A null category is
     * left out entirely, which the activity treats as an empty code.
     */
    class AwardProductListIntentFactoryImpl @Inject constructor() : AwardProductListIntentFactory {
        override fun createIntent(context: Context, awardIndex: Int, categoryCode: String?): Intent =
            Intent(context, AwardProductListActivity::class.java).apply {
                putExtra("awardIndex", awardIndex)
                categoryCode?.let { putExtra("categoryCode", it) }
            }
    }
}
