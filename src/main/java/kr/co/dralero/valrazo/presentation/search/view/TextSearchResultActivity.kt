/*
 * Shows text search results for a query taken from the launching intent, with a results fragment
 * placed under a Compose top bar. onCreate reads the intent extras, adds the fragment only when
 * none has been restored, builds the top bar and then collects view-model events. A positive
 * selection request switches the screen into a pick mode. In that mode, follow-up searches are
 * started for a result, and a matching result is forwarded to this activity's caller before it
 * finishes. The nested factory builds the launch intent with the same extra keys that the activity
 * reads.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityTextSearchResultBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchActionViewModel
import logging.Logger2
import app.dto3.SearchTab
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ProductFilterIntentFactory
import app.navigation.ReportNavigator
import app.navigation.ReviewListNavigator
import kr.co.dralero.valrazo.R

@AndroidEntryPoint
class TextSearchResultActivity : HiltTextSearchResultActivity(), SearchResultClickListener, TextSearchResultFragment.OnTextSearchResultTabListener {

    @Inject lateinit var createBrandIntent: BrandIntentFactory2
    @Inject lateinit var createMainIntent: MainTabIntentFactory
    @Inject lateinit var createSearchHomeIntent: ReportNavigator
    @Inject lateinit var createProductIntent: ListNavigator
    @Inject lateinit var createTextSearchResultIntent: ProductFilterIntentFactory
    @Inject lateinit var createSearchSuggestionsIntent: ReviewListNavigator

    private var toolbarView: Toolbar? = null

    val binding by lazy { ActivityTextSearchResultBinding.inflate(layoutInflater) }

    private val viewModel: SearchActionViewModel by viewModels()
    private var searchQuery: String = ""
    /**
     * Read lazily because the intent is only available once the activity exists. A missing extra
     * gives 0, and any value of 0 or below means normal browsing rather than pick mode.
     */
    private val selectionRequest by lazy { intent.getIntExtra(EXTRA_SELECTION_REQUEST, 0) }
    /**
     * Starts as ALL, is overwritten from the tab extra and then kept up to date by the fragment
     * through onTabChanged. It is the default tab for new searches and for the suggestions screen.
     */
    private var currentTab: SearchTab = SearchTab.ALL

    override val toolbar: Toolbar?
        get() = toolbarView

    /**
     * Only the brand index is used; it opens the brand screen.
     */
    override fun onResultClicked(brandIndex: Int, productName: String?, categoryCode: String?) {
        startActivity(createBrandIntent.createIntent(this, brandIndex))
    }

    override fun onTabChanged(tab: SearchTab) {
        currentTab = tab
    }

    /**
     * Cancelled results and results without data or extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        val extras = data.extras ?: return
        // Pass the selected product back to the caller
        if ((requestCode == 89 ||
                        requestCode == 91 ||
                        requestCode == 92 ||
                        requestCode == 93)
        ) {
            // The product value is copied into a fresh intent under the same key. A nested search
            // screen started with one of these request codes hands its pick back here, and this
            // screen passes it on to its own caller in the same way.
            val encryptedProductId = extras.getString(EXTRA_PRODUCT_INDEX)

            val intent = Intent().apply {
                putExtra(EXTRA_PRODUCT_INDEX, encryptedProductId)
            }

            setResult(RESULT_OK, intent)
            finish()
        } else {
            return
        }
    }

    override fun onBackPressed() {
        // Logged before the default back handling. The top bar's back button also comes through
        // here, since it is wired to onBackPressed.
        logEnumEvent(AnalyticsLogger.EventName.SCREEN_BACK, bundleOf("ui_name" to "back_btn"))
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Zero for both animations turns off the open transition.
        overridePendingTransition(0, 0)

        // Must run before setupCompose, because the top bar reads searchQuery, which is set here.
        applyIntentExtras(intent)

        // The home button appears only outside pick mode. For example, selectionRequest 0 shows it
        // and 91 hides it.
        val isHomeAvailable = selectionRequest <= 0
        setupCompose(isHomeAvailable)

        observeViewModelState()
    }

    private fun observeViewModelState() {
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            viewModel.events.collect(EventCollector(this@TextSearchResultActivity))
        }
    }

    private fun applyIntentExtras(intent: Intent) {
        val intentTab = intent.getStringExtra(EXTRA_CATEGORY)
        val intentOrder = intent.getStringExtra(EXTRA_ORDER_ID)
        val selectedTabId = intent.getStringExtra(EXTRA_TAB_ID)
        // Falls back to ALL when the tab extra is absent or fromId yields null.
        currentTab = selectedTabId
            ?.let { tabId -> SearchTab.fromId(tabId) }
            ?: SearchTab.ALL

        // A missing or blank query throws, so the screen never opens without a query.
        val rawQuery = requireNotNull(intent.getStringExtra(EXTRA_QUERY))
        require(rawQuery.isNotBlank())

        searchQuery = rawQuery

        try {
            // A fragment restored by the fragment manager keeps its own state.
            if (supportFragmentManager.findFragmentById(R.id.content_container) != null) return
            val newFragment = TextSearchResultFragment.newInstance(
                searchQuery = rawQuery,
                categoryCode = intentTab,
                orderId = intentOrder,
                selectionRequest = selectionRequest,
                currentTab = currentTab
            )

            supportFragmentManager.beginTransaction().apply {
                // The fragment's hash code is used as its tag.
                replace(R.id.content_container, newFragment, newFragment.hashCode().toString())
                commit()
            }

        } catch (e: IllegalStateException) {
            // An IllegalStateException from the transaction is logged instead of crashing the
            // activity.
            Logger2.e(e)
        }
    }

    private fun setupCompose(isHomeAvailable: Boolean) {
        // The lambdas read searchQuery, currentTab and selectionRequest when clicked, so they see
        // the latest tab chosen in the fragment.
        binding.composeHeader.setContent(
            content = {
                TextSearchResultTopBar(
                    isHomeAvailable = isHomeAvailable,
                    query = searchQuery,
                    onBackClick = ::onBackPressed,
                    onHomeClick = {
                        logEnumEvent(
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "actionbar_home"),
                        )
                        val intent = createMainIntent.createIntent(this@TextSearchResultActivity, null, null, false)
                        startActivity(intent)
                    },
                    onSearchClick = {
                        val intent = createSearchSuggestionsIntent.openReviewList(
                            this@TextSearchResultActivity,
                            searchQuery,
                            selectionRequest > 0,
                            currentTab,
                            selectionRequest,
                        )

                        if (selectionRequest > 0) {
                            startActivityForResult(intent, selectionRequest)
                        } else {
                            startActivity(intent)
                        }
                    },
                )
            },
        )
    }

    /**
     * Opens a new result screen for the keyword. An explicit tab overrides the current one; for
     * example, startSearch("x") reuses currentTab.id. The order id is always null, and
     * selectionRequest is forwarded so the new screen stays in pick mode and its result returns
     * here.
     */
    fun startSearch(keyword: String, tab: SearchTab? = null, categoryCode: String? = null) {
        val tabId = tab?.id ?: currentTab.id
        val intent = createTextSearchResultIntent.createIntent(
            this,
            keyword,
            categoryCode,
            null,
            tabId,
            selectionRequest,
        )

        if (selectionRequest > 0) {
            startActivityForResult(intent, selectionRequest)
        } else {
            startActivity(intent)
        }
    }

    /**
     * Intent contract for [TextSearchResultActivity].
     */
    class TextSearchResultIntentFactory @Inject constructor() : ProductFilterIntentFactory {
        override fun createIntent(
            context: Context,
            query: String,
            categoryCode: String?,
            orderId: String?,
            tabId: String?,
            selectionRequest: Int,
        ): Intent {
            // The query and selection request are always written. Optional values are written only
            // when non-null, so the reading side's getStringExtra returns null for them.
            return Intent(context, TextSearchResultActivity::class.java).apply {
                putExtra(EXTRA_QUERY, query)
                categoryCode?.let { putExtra(EXTRA_CATEGORY, it) }
                orderId?.let { putExtra(EXTRA_ORDER_ID, it) }
                tabId?.let { putExtra(EXTRA_TAB_ID, it) }
                putExtra(EXTRA_SELECTION_REQUEST, selectionRequest)
            }
        }
    }

    companion object {
        /**
         * These keys are read in applyIntentExtras and written by the factory, so both sides must
         * keep them identical.
         */
        private const val EXTRA_QUERY = "searchQuery"
        private const val EXTRA_CATEGORY = "selectedCategoryCode"
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_TAB_ID = "extra_tab_id"
        private const val EXTRA_SELECTION_REQUEST = "selectionRequest"

        /**
         * The same key is read from incoming results and written to the outgoing result.
         */
        private const val EXTRA_PRODUCT_INDEX = "encryptedProductId"
    }
}
