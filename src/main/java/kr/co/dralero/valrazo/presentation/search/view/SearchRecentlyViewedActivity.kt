/*
 * Hosts a Compose search bar above a fragment container. The container starts with the recently
 * viewed list and switches to autocomplete results as the user types. Submitting a keyword
 * launches the text search result screen, and any product chosen there is passed back to this
 * activity's caller. viewModel.selectedIndex is read from the launching intent and reused in three
 * places: as the recently viewed fragment's argument, as a search intent argument and as the
 * request code. While the search bar's composition is alive, viewModel.clearAction holds a lambda
 * that clears focus.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.app.Activity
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import app.databinding.SearchRecentlyViewedBinding
import app.dto3.SearchTab
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchTabState
import kr.co.dralero.valrazo.presentation.view.compose.search_bar.SearchBar
import app.navigation.BrandIntentFactory2
import app.navigation.ProductFilterIntentFactory
import kr.co.dralero.valrazo.R

class SearchRecentlyViewedActivity : SearchRecentlyViewedActivityHiltBase(){
    /**
     * Inflated lazily on first access, which is setContentView in onCreate. composeView is used
     * only after that.
     */
    private val binding: SearchRecentlyViewedBinding by lazy {
        SearchRecentlyViewedBinding.inflate(layoutInflater)
    }
    /**
     * Activity-scoped view model that holds selectedIndex and clearAction, both of which this
     * class writes.
     */
    private val viewModel : SearchTabState by viewModels()

    /**
     * Builds the intent that startTextSearch launches for a submitted keyword.
     */
    @Inject
    lateinit var createTextSearchResultIntent: ProductFilterIntentFactory

    @Inject
    lateinit var searchIntentLauncher: BrandIntentFactory2

    companion object {

        /**
         * Sent as search_contents_option in both submit events, since this screen always searches
         * without a tab.
         */
        private val ALL_TAB_ID = SearchTab.ALL.id
    }
    /**
     * Returns null because the search bar is drawn by Compose in binding.composeView, not by a
     * Toolbar.
     */
    override val toolbar: Toolbar? get() {
        return null
    }

    /**
     * Pops the autocomplete fragment if it is on the back stack, and otherwise does the default
     * back action. The SCREEN_BACK event is logged in both cases, and also when handleSearchInput
     * calls this method.
     */
    override fun onBackPressed() {
        if (0 < supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }

        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.SCREEN_BACK, bundleOf(
                "ui_name" to "back_btn"
            )
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun setSearchToolbar(){
        binding.composeView.setContent {
            // No ripple configuration; the indication is a ripple with a transparent color.
            CompositionLocalProvider(
                LocalRippleConfiguration provides null,
                LocalIndication provides ripple(color = Color(0xFFFFFF)),
            ){
                // The same source is passed to SearchBar so that its focus state can be collected
                // below.
                val interactionSource = remember { MutableInteractionSource() }
                val textState = remember {
                    mutableStateOf(
                        TextFieldValue(),
                    )
                }

                val focusManager = LocalFocusManager.current
                // Remembered so that the same lambda instance survives recompositions. It is
                // reassigned to the view model on each recomposition, so the view model can clear
                // the bar's focus.
                val clearAction = remember { { focusManager.clearFocus() } }
                viewModel.clearAction = clearAction

                // On each keystroke, onValueChange stores the new value and calls
                // showSearchResults, which swaps the autocomplete fragment for the new text.
                SearchBar(
                    value = textState.value,
                    onValueChange = { newValue ->
                        textState.value = newValue
                        showSearchResults(newValue.text)
                    },
                    onBack = ::onBackPressed,
                    onSearch = { input -> handleSearchInput(false, input) },
                    onActionSearch = { input -> handleSearchInput(true, input) },
                    onClear = { trackSearchClear() },
                    placeholder = stringResource(R.string.enter_search_word),
                    interactionSource = interactionSource,
                )
                // Runs once on first composition. With the initial empty TextFieldValue the
                // trimmed text is empty, so no fragment is shown.
                LaunchedEffect(Unit) { showSearchResults(textState.value.text) }

                val isFocused = remember { mutableStateOf(false) }
                val focusedState by interactionSource.collectIsFocusedAsState()
                LaunchedEffect(focusedState) {
                    isFocused.value = focusedState
                }

                // On dispose, clearAction is reset to a no-op so the view model no longer holds a
                // lambda over this composition's focus manager.
                DisposableEffect(Unit) {
                    onDispose {
                        viewModel.clearAction = {}
                    }
                }
            }
        }
    }

    private fun initRequestCode() {
        // Falls back to -1 when the extra is absent.
        viewModel.selectedIndex = intent.getIntExtra("extraRequestCode", -1)
    }

    private fun initViews() {
        setSearchToolbar()
        showRecentlyViewedFragment()
    }

    /**
     * initRequestCode must run before initViews, because showRecentlyViewedFragment reads
     * selectedIndex.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initRequestCode()
        initViews()
    }

    private fun showSearchResults(text: String) {
        // The trim drops leading and trailing characters up to and including the space, which
        // covers control characters too. "  shoe\t" becomes "shoe", and "   " becomes empty, so no
        // transaction is made.
        val searchKeyword = text.trim { it <= ' ' }

        if (searchKeyword.isNotEmpty()) {
            val fragmentTag = SearchProductAutocompleteFragment.toString()
            // Read before the transaction. On the first keystroke "a" the count is 0, so the
            // fragment is added to the back stack. On "ab" the count is 1, so the fragment is only
            // replaced, and one back press returns to the recently viewed list.
            val isAddToBackStack = 0 < supportFragmentManager.backStackEntryCount

            // commitAllowingStateLoss lets the swap go through even after the state has been
            // saved, at the cost of losing it on restore.
            supportFragmentManager.beginTransaction().apply {

                val fragment = SearchProductAutocompleteFragment.newInstance(
                    userSearchQuery = searchKeyword,
                    isSuggestion = false
                )

                replace(R.id.container, fragment, fragmentTag)

                // Only the first autocomplete screen goes on the back stack.
                if (isAddToBackStack.not()) {
                    addToBackStack(fragmentTag)
                }
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Called from onCreate, so a recreated activity replaces the container's fragment again.
     */
    private fun showRecentlyViewedFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                SearchProductRecentlyViewedFragment.newInstance(viewModel.selectedIndex)
            )
        }.commit()
    }

    /**
     * Callers in this class pass only the keyword, so searchTab and categoryCode stay null.
     * selectedIndex goes into the intent and also serves as the request code.
     */
    private fun startTextSearch(searchKeyword: String, searchTab: SearchTab? = null, categoryCode: String? = null) {
        val intent = createTextSearchResultIntent.createIntent(
            this,
            searchKeyword,
            categoryCode,
            null,
            searchTab?.id,
            viewModel.selectedIndex
        )

        // The result arrives in onActivityResult under the same request code.
        startActivityForResult(intent, viewModel.selectedIndex)
    }

    /**
     * byKeyboard decides only which analytics event is logged. The event is logged even when the
     * trimmed keyword is empty.
     */
    private fun handleSearchInput(byKeyboard: Boolean, text: String) {
        val searchKeyword = text.trim { it <= ' ' }

        if (byKeyboard) {
            trackActionBarSearch(searchKeyword)
        } else {
            trackSearchSubmit(searchKeyword)
        }

        // For example, an input of " bag " logs "bag", starts the search and, if autocomplete is
        // on the stack, pops it. An all-blank input only logs.
        if (searchKeyword.isNotEmpty()) {
            startTextSearch(searchKeyword)
            // Besides popping the autocomplete screen, this logs a SCREEN_BACK event. It runs only
            // while the back stack holds an entry, so the activity stays open for the result.
            if (0 < supportFragmentManager.backStackEntryCount) {
                onBackPressed()
            }
        }
    }

    /**
     * Logged when the search bar's clear action fires.
     */
    private fun trackSearchClear() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "event_name_hint" to "search_term_clear",
                "ui_name" to "actionbar"
            )
        )
    }

    /**
     * Differs from trackActionBarSearch only in ui_name, which records that the on-screen search
     * button was used.
     */
    private fun trackSearchSubmit(searchKeyword: String) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW, bundleOf(
                "ui_name" to "search_bar_search_btn",
                "method" to "search_term",
                "search_term" to searchKeyword,
                "search_contents_option" to ALL_TAB_ID
            )
        )
    }

    private fun trackActionBarSearch(searchKeyword: String) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW, bundleOf(
                "ui_name" to "actionbar_search_key",
                "method" to "search_term",
                "search_term" to searchKeyword,
                "search_contents_option" to ALL_TAB_ID
            )
        )
    }

    private fun trackEditComplete() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "event_name_hint" to "search_term_edit_complete"
            )
        )
    }

    private fun trackEditStart() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "event_name_hint" to "search_term_edit_start"
            )
        )
    }

    /**
     * Any other request code, a non-OK result, null data or missing extras leaves this activity
     * open with no result set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the selected product from the search screens back to the caller.
        when (requestCode) {
            89,
            91,
            92,
            93 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // encryptedProductId is copied as-is into a new intent, so it is null there if
                    // the extra was absent. finish then returns that intent to this activity's
                    // caller.
                    data.extras?.let { b ->
                        val encryptedProductId = b.getString("encryptedProductId")
                        val result = Intent()
                        result.putExtra("encryptedProductId", encryptedProductId)
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
            }
        }
    }

}
