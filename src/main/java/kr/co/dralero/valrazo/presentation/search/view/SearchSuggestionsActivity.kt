/*
 * Hosts a search screen whose Compose search bar lives inside a view-binding layout, while a
 * fragment below it is swapped as the text changes. onCreate copies intent extras into the view
 * model, then builds the bar. Every edit passes through handleTextChange, which updates the text
 * state and replaces the fragment via setFragment. Submitting goes through submitSearch and
 * navigateToSearch, which start the result screen and then finish this one. The tab id and
 * selected index stored on viewModel are read again by the logging and navigation code, and
 * SearchIntentFactory writes the same extras that this screen reads.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import databinding.ActivitySearchSuggestionsBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker as LoggerHelper
import kr.co.dralero.valrazo.presentation.search.SearchProductRecommendFragment
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState
import kr.co.dralero.valrazo.presentation.view.compose.search_bar.SearchBar
import app.dto3.SearchTab
import app.navigation.BrandIntentFactory2
import app.navigation.ListNavigator
import app.navigation.ProductFilterIntentFactory
import app.navigation.ReviewListNavigator
import kr.co.dralero.valrazo.R

class SearchSuggestionsActivity : SearchSuggestionsActivityHiltBase() {

    val binding: ActivitySearchSuggestionsBinding by lazy { ActivitySearchSuggestionsBinding.inflate(layoutInflater) }

    @Inject
    lateinit var logger: BrandIntentFactory2

    @Inject
    lateinit var navigator: ListNavigator

    @Inject
    lateinit var createTextSearchResultIntent: ProductFilterIntentFactory

    private val viewModel: SearchTabState by viewModels()

    /**
     * Passing zero animations removes the exit transition; onCreate does the same for the enter
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override val toolbar: Toolbar? get() {
        return null
    }

    /**
     * The SearchBar back action also routes here, so both the system back and the bar's back
     * button log SCREEN_BACK after the screen starts closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn"),
        )
    }

    /**
     * readIntentExtras must run before initTopBar so that tabId and selectedIndex are set before
     * any search can be submitted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(binding.root)
        readIntentExtras()
        initTopBar()
    }

    /**
     * This returns an empty string when the extra is absent or null. submitSearch compares the
     * typed term against this value.
     */
    fun getQueryExtra(): String {
        return intent.getStringExtra(EXTRA_QUERY) ?: ""
    }

    /**
     * For example, if the text goes from "ab" with the cursor at 2 to "ab" with the cursor at 0,
     * the composition is cleared and no fragment is swapped. Going to "abc" keeps the composition
     * and shows autocomplete for "abc".
     */
    fun handleTextChange(
        previousState: TextFieldValue,
        newState: TextFieldValue,
        onSearchTermChange: (TextFieldValue) -> Unit,
    ) {
        // A pure selection change drops the composition range
        val finalCompose = if (previousState.text == newState.text && previousState.selection != newState.selection) {
            null
        } else {
            newState.composition
        }

        // The fragment is refreshed whenever the text changes. It is also refreshed when the text
        // is blank, so an empty start, where "" is replaced by "", still shows the recommend
        // fragment.
        if (newState.text.isNotBlank() && previousState.text == newState.text) {
            // no-op
        } else {
            setFragment(newState.text)
        }

        val nextState = newState.copy(
            composition = finalCompose,
        )
        onSearchTermChange(nextState)
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun initTopBar() {
        binding.topBar.setContent {
            // Providing a null ripple configuration and a ripple whose color has zero alpha
            // removes the visible press feedback inside the bar.
            CompositionLocalProvider(
                LocalRippleConfiguration provides null,
                LocalIndication provides ripple(color = Color(0x00FFFFFF)),
            ) {
                val interactionSource = remember { MutableInteractionSource() }
                val focusRequester = remember { FocusRequester() }
                val focusManager = LocalFocusManager.current
                // The remembered lambda keeps the focus manager from the first composition. It is
                // written to the view model on each recomposition so that code outside this block
                // can clear focus.
                val clearAction = remember { { focusManager.clearFocus() } }
                viewModel.clearAction = clearAction
                val searchTerm = remember { mutableStateOf(TextFieldValue()) }
                val searchTermValue = searchTerm.value
                val searchPlaceholder = stringResource(R.string.enter_search_word)

                SearchBar(
                    value = searchTermValue,
                    onValueChange = { newValue ->
                        handleTextChange(searchTerm.value, newValue) { searchTerm.value = it }
                    },
                    onSearch = { submitSearch(it, false) },
                    onClear = { logSearchCleared() },
                    onBack = { onBackPressed() },
                    placeholder = searchPlaceholder,
                    onActionSearch = { submitSearch(it, true) },
                    interactionSource = interactionSource,
                    focusRequester = focusRequester,
                )
                // Starts with the query passed in the intent
                LaunchedEffect(Unit) {
                    // This runs once when the bar enters composition. The cursor is placed after
                    // the last character of the intent query, and going through handleTextChange
                    // also picks the first fragment.
                    val query = getQueryExtra()
                    handleTextChange(searchTerm.value, TextFieldValue(query, TextRange(query.length))) {
                        searchTerm.value = it
                    }
                }
                // hasBeenFocused stops the initially unfocused state from logging an edit-complete
                // event before any edit has started.
                var hasBeenFocused by remember { mutableStateOf(false) }
                val focusState = interactionSource.collectIsFocusedAsState()
                // Keyed on the focus value, this restarts on every focus change and logs a start
                // on gain and a complete on each later loss.
                LaunchedEffect(focusState.value) {
                    if (focusState.value) {
                        hasBeenFocused = true
                        logSearchEditStart()
                    } else if (hasBeenFocused) {
                        logSearchEditComplete()
                    }
                }
                // Focus is requested once on first composition so that the field is active when
                // the screen opens; there is nothing to release on dispose.
                DisposableEffect(Unit) {
                    focusRequester.requestFocus()
                    onDispose { }
                }
            }
        }
    }

    /**
     * The trim drops every character at or below a space, including control characters. When the
     * trimmed query is empty and skipRecommend is set, the current fragment stays in place.
     */
    private fun setFragment(searchTerm: String) {
        val query = searchTerm.trim { it <= ' ' }
        if (query.isNotEmpty()) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_container, SearchProductAutocompleteFragment.newInstance(query))
            transaction.commit()
        } else if (!shouldSkipRecommend()) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.content_container, SearchProductRecommendFragment.newInstance())
            transaction.commit()
        }
    }

    /**
     * A missing or null tab extra falls back to SearchTab.ALL.id, and a missing request code
     * becomes -1.
     */
    private fun readIntentExtras() {
        val tabId = intent.getStringExtra(EXTRA_TAB_ID) ?: SearchTab.ALL.id
        viewModel.tabId = tabId

        val selectedIndex = intent.getIntExtra(EXTRA_REQUEST_CODE, -1)
        viewModel.selectedIndex = selectedIndex
    }

    /**
     * A term equal to the intent query closes the screen without logging. For example, opened with
     * "shoes", submitting " shoes " just finishes. An empty term that differs from the query is
     * logged, but the screen stays open.
     */
    fun submitSearch(searchTerm: String, isImeAction: Boolean) {
        val trimmedQuery = searchTerm.trim { it <= ' ' }
        if (getQueryExtra() == trimmedQuery) {
            finish()
            return
        }

        if (isImeAction) {
            logActionBarSearch(trimmedQuery)
        } else {
            logSearchButtonClick(trimmedQuery)
        }

        if (trimmedQuery.isNotEmpty()) {
            navigateToSearch(trimmedQuery)
            finish()
        }
    }

    /**
     * An explicit searchTab overrides the stored tab id. FLAG_ACTIVITY_FORWARD_RESULT passes the
     * result screen's result back to this screen's caller, which works because this screen
     * finishes right after.
     */
    private fun navigateToSearch(
        query: String,
        searchTab: SearchTab? = null,
        categoryCode: String? = null,
    ) {
        val tabId = searchTab?.id ?: viewModel.tabId
        val intent = createTextSearchResultIntent.createIntent(
            this,
            query,
            categoryCode,
            null,
            tabId,
            viewModel.selectedIndex,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
    }

    private fun logSearchCleared() {
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "search_term_clear",
                "ui_name" to "actionbar",
            ),
        )
    }

    private fun logSearchEditStart() {
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("event_name_hint" to "search_term_edit_start"),
        )
    }

    private fun logSearchEditComplete() {
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("event_name_hint" to "search_term_edit_complete"),
        )
    }

    /**
     * This differs from logSearchButtonClick only in ui_name, which separates keyboard submits
     * from button submits.
     */
    private fun logActionBarSearch(searchTerm: String) {
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "actionbar_search_key",
                "method" to "search_term",
                "search_term" to searchTerm,
                "search_contents_option" to viewModel.tabId,
            ),
        )
    }

    private fun logSearchButtonClick(searchTerm: String) {
        LoggerHelper.logEnumEvent(
            this,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "search_bar_search_btn",
                "method" to "search_term",
                "search_term" to searchTerm,
                "search_contents_option" to viewModel.tabId,
            ),
        )
    }

    /**
     * This returns false when the extra is absent.
     */
    fun shouldSkipRecommend(): Boolean {
        return intent.getBooleanExtra(EXTRA_SKIP_RECOMMEND, false)
    }

    /**
     * These keys are shared by SearchIntentFactory, which writes them, and readIntentExtras,
     * getQueryExtra and shouldSkipRecommend, which read them.
     */
    companion object {
        const val EXTRA_QUERY = "extraQuery"
        const val EXTRA_SKIP_RECOMMEND = "extraSkipRecommend"
        const val EXTRA_TAB_ID = "extraTabId"
        const val EXTRA_REQUEST_CODE = "extraRequestCode"
    }

    /**
     * This builds the intent that opens this screen. A null searchTab stores a null tab id, which
     * this screen reads as the ALL tab.
     */
    class SearchIntentFactory @Inject constructor() : ReviewListNavigator {
        override fun openReviewList(
            context: Context,
            query: String,
            skipRecommend: Boolean,
            searchTab: SearchTab?,
            requestCode: Int?,
        ): Intent {
            return Intent(context, SearchSuggestionsActivity::class.java).apply {
                putExtra(EXTRA_QUERY, query)
                putExtra(EXTRA_SKIP_RECOMMEND, skipRecommend)
                putExtra(EXTRA_TAB_ID, searchTab?.id)
                putExtra(EXTRA_REQUEST_CODE, requestCode)
            }
        }
    }
}
