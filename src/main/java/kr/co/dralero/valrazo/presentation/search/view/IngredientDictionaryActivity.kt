/*
 * An ingredient search screen built around one text field and three content states: entrance,
 * autocomplete suggestions and search results. Entrance and suggestion fragments replace each
 * other in one container with no back stack. Each search pushes a result fragment onto a second,
 * back-stacked container, and setResultVisible shows exactly one of the two containers. viewState
 * records which state is on screen, and onBackPressed reads it with the back stack count to pick
 * what to show next. A request counter drops stale suggestion replies.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

import base.LoggingFragment

import app.databinding.IngredientDictionaryBinding

import javax.inject.Inject

import kr.co.dralero.valrazo.data.model.SearchQuery
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.search.IngredientDictionaryEntranceFragment
import kr.co.dralero.valrazo.presentation.search.IngredientSearchResultFragment
import kr.co.dralero.valrazo.presentation.search.SearchIngredientAutocompleteFragment
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchSuggestionViewModel
import kr.co.dralero.valrazo.presentation.util.DebounceTextWatcher
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.hideKeyboard

import app.navigation.PointNavigator

import org.json.JSONArray

import app.res.StringRes
import app.res.ViewIds
import app.scheduling.observeOnMainThread

class IngredientDictionaryActivity : IngredientDictionaryActivityHiltBase(),
        SearchIngredientAutocompleteFragment.OnAutocompleteKeywordListener {

    /**
     * Created in setupListeners. search, replaceContent and setKeywordText all use it, so it must
     * exist before any of them run.
     */
    private lateinit var textWatcher: DebouncedTextWatcher

    override val toolbar: Toolbar
        get() = binding.ingreDicToolbar.getToolbar()

    /**
     * Holds one of the three FRAGMENT_ACTIVITY_STATE constants. It is 0 only until showEntrance
     * runs in onCreate, and onBackPressed's else branch covers that case.
     */
    private var viewState = 0
    private var screenName = "ingredient_dictionary"

    /**
     * Collects each debounced keyword. It is reset to null on pause and when the field loses
     * focus.
     */
    private var recentKeywords: JSONArray? = null
    /**
     * The last trimmed keyword that created a result fragment, or the one restored from the back
     * stack. search compares against it to avoid pushing a duplicate result.
     */
    private var lastKeyword: String? = null
    /**
     * Bumped by every suggestion fetch and every search. A suggestion reply is applied only if the
     * counter still equals the value captured for its request.
     */
    private var autocompleteRequest = 0
    private lateinit var fragmentManager: FragmentManager
    private var entranceFragment: IngredientDictionaryEntranceFragment? = null

    private val binding: IngredientDictionaryBinding by lazy {
        IngredientDictionaryBinding.inflate(layoutInflater)
    }
    @Inject
    lateinit var userDataManager : UserDataManager

    private val viewModel by viewModels<SearchSuggestionViewModel>()

    companion object {
        private const val FRAGMENT_ACTIVITY_STATE_ENTRANCE = 1
        private const val FRAGMENT_ACTIVITY_STATE_AUTOCOMPLET = 2
        private const val FRAGMENT_ACTIVITY_STATE_RESULT = 3
    }
    /**
     * Always reports screenName; assignments are discarded.
     */
    override var pageTitle: String?
        get() {
            return screenName
        }
        set(value) {}

    override fun onListScrolled() {
        hideKeyboard()
    }

    /**
     * Searches with the chosen suggestion's text. A null item or text skips the search, but the
     * event is still logged, with a null term.
     */
    override fun onKeywordSelected(
        userKeyword: String?,
        position: Int,
        item: SearchQuery?
    ) {
        item?.text?.let{search(it)}
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.INGREDIENT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "search_term_autocomplete_item",
                "search_term" to item?.text
            )
        )
    }

    private fun loadAutocomplete(userKeyword: String) {
        val items = ArrayList<Any?>()
        // Example: two quick fetches capture 1 and 2. If reply 1 arrives after fetch 2 started,
        // the counter is 2, so reply 1 is ignored.
        val request = ++autocompleteRequest

        viewModel.fetchSuggestions(userKeyword)
                .observeOnMainThread()
                .subscribeResult({
                    // A reply for a request superseded by a newer request or a search is ignored.
                    if (request == autocompleteRequest) {
                        items.addAll(it.map{suggestions ->  SearchQuery(suggestions.keyword) })
                        val fragment = SearchIngredientAutocompleteFragment.newInstance(userKeyword, items)
                        // Shows suggestions in the replace container and sets viewState to
                        // autocomplete. The error handler is empty, so a failed fetch leaves the
                        // current content as it is.
                        replaceContent(fragment, FRAGMENT_ACTIVITY_STATE_AUTOCOMPLET)
                    }
                }, { })
    }

    override fun onBackPressed() {
        // Read before any pop, so in the result state it counts the entry that is popped below.
        val backStackEntryCount = fragmentManager.backStackEntryCount
        when (viewState) {
            FRAGMENT_ACTIVITY_STATE_ENTRANCE -> if (!handleBackStack(viewState, backStackEntryCount)) {
                super.onBackPressed()
            }
            FRAGMENT_ACTIVITY_STATE_AUTOCOMPLET,
            FRAGMENT_ACTIVITY_STATE_RESULT -> {
                if (viewState == FRAGMENT_ACTIVITY_STATE_RESULT) {
                    // Removes the top result before handleBackStack decides what is left. With two
                    // results (count 2), 2 > 1 shows the earlier one with its keyword. With one
                    // result, 1 > 1 fails and the entrance is shown.
                    fragmentManager.popBackStackImmediate()
                }
                if (handleBackStack(viewState, backStackEntryCount)) {
                    return
                }
                showEntrance()
                return
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Returns true when a result still on the back stack is brought back into view with its
     * keyword. For entrance and autocomplete, at least one entry must exist, and viewState becomes
     * result. For result, more than one entry must exist, because the caller has already popped
     * the top one.
     */
    private fun handleBackStack(state: Int, backStackEntryCount: Int): Boolean {
        when (state) {
            FRAGMENT_ACTIVITY_STATE_AUTOCOMPLET,
            FRAGMENT_ACTIVITY_STATE_ENTRANCE -> if (backStackEntryCount > 0) {
                setResultVisible(true)
                restoreKeyword()
                viewState = FRAGMENT_ACTIVITY_STATE_RESULT

                return true
            }
            FRAGMENT_ACTIVITY_STATE_RESULT -> if (backStackEntryCount > 1) {
                setResultVisible(true)
                restoreKeyword()
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.ingreDicToolbar.addBackButton()
        binding.ingreDicToolbar.setTitle(StringRes.ingredient_dictionary)

        // Must precede showEntrance, which uses textWatcher through replaceContent and
        // setKeywordText.
        setupListeners()
        initFragmentManager()
        showEntrance()
    }

    override fun onPause() {
        if (recentKeywords != null) {
            recentKeywords = null
        }
        super.onPause()
    }

    private fun initFragmentManager() {
        fragmentManager = supportFragmentManager
    }

    /**
     * Acts only when an EditText has focus. Clearing that focus fires the field's focus listener,
     * whose else branch nulls recentKeywords.
     */
    fun hideKeyboard() {
        val focused = this.currentFocus
        if (focused is EditText) {
            focused.hideKeyboard(this)
            focused.clearFocus()
        }
    }

    fun search(keyword: String) {
        // Drops any pending debounced change so a suggestion fetch cannot fire after the search.
        textWatcher.cancel()

        val str = keyword.trim()

        if (str.isEmpty()) {
            ToastUtil.showToast(this, StringRes.ingredient_name_toast)
            return
        }
        // Invalidates suggestion replies still in flight, so they cannot replace the result.
        autocompleteRequest++

        val needCreateResult: Boolean
        // For a repeated keyword, a new fragment is pushed only if no result fragment is still
        // attached. Otherwise the existing one is just made visible.
        if (str == lastKeyword) {
            var resultExisted = false
            val fragmentManager = fragmentManager
            val fragments = fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is IngredientSearchResultFragment) {
                    resultExisted = true
                    break
                }
            }
            needCreateResult = !resultExisted
        } else {
            needCreateResult = true
        }

        if (needCreateResult) {
            userDataManager.saveKeyword(str)

            val fg = IngredientSearchResultFragment()
            // The same string is used as the fragment tag and the back stack entry name. This lets
            // restoreKeyword find the fragment from the entry name.
            val tag = fg.hashCode().toString()

            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(ViewIds.ingre_dic_contents_container_with_back_stack, fg, tag)
            fragmentTransaction.addToBackStack(tag)
            fragmentTransaction.commit()
            // Runs the transaction now so the fragment is attached before its keyword is set and
            // loading starts.
            fragmentManager.executePendingTransactions()
            setResultVisible(true)

            setKeywordText(binding.ingreDicSearchEditText, str)
            fg.keyword = str
            fg.loadSearchResults(true)
            viewState = FRAGMENT_ACTIVITY_STATE_RESULT
            lastKeyword = str
        } else {
            setResultVisible(true)
            viewState = FRAGMENT_ACTIVITY_STATE_RESULT
        }
    }

    /**
     * Detaches the debounced watcher while setting text, so programmatic text never triggers
     * suggestions. ClearButtonWatcher stays attached, so the clear button still updates.
     */
    private fun setKeywordText(editText: EditText, text: String) {
        editText.removeTextChangedListener(textWatcher)
        editText.setText(text)
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Creates a new entrance fragment on every call and empties the field.
     */
    private fun showEntrance() {
        entranceFragment = IngredientDictionaryEntranceFragment()
        replaceContent(entranceFragment!!, FRAGMENT_ACTIVITY_STATE_ENTRANCE)
        setKeywordText(binding.ingreDicSearchEditText, "")
    }

    private fun setupListeners() {
        // Text changes are acted on only after 700 ms without further typing.
        textWatcher = DebouncedTextWatcher(700)

        val editText = binding.ingreDicSearchEditText
        editText.addTextChangedListener(ClearButtonWatcher())
        editText.addTextChangedListener(textWatcher)
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                EventTracker.logEnumEvent(
                    this,
                    AnalyticsLogger.EventName.INGREDIENT_SEARCH_RESULT_VIEW,
                    bundleOf(
                        "ui_name" to "search_key",
                        "search_term" to editText.text.toString()
                    )
                )
                search(editText.text.toString())
                true
            } else {
                false
            }
        }

        // On gaining focus, a non-empty field fetches suggestions again. An empty field while
        // suggestions are showing returns to the entrance.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val keyword = editText.text
                        .toString().trim()
                if (keyword.isEmpty()) {
                    if (viewState == FRAGMENT_ACTIVITY_STATE_AUTOCOMPLET) {
                        showEntrance()
                    }
                } else {

                    loadAutocomplete(keyword)

                }
            } else {
                recentKeywords = null
            }
        }

        // Empties the field. The debounced watcher then shows the entrance.
        binding.ingreDicEditTextClearButton.setOnClickListener { editText.setText("") }

        binding.ingreDicSearchBtn.setOnClickListener {
            hideKeyboard()
            val keyword = binding.ingreDicSearchEditText.text.toString()
            search(keyword)
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.INGREDIENT_SEARCH_RESULT_VIEW,
                bundleOf(
                    "ui_name" to "search_btn",
                    "search_term" to keyword
                )
            )
        }
    }

    private fun replaceContent(
        fragment: LoggingFragment,
        fragmentState: Int
    ) {
        // Cancels pending debounced text so it cannot replace the content again right after this
        // switch.
        textWatcher.cancel()

        val transaction = fragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.ingre_dic_contents_container_with_replace,
            fragment
        )
        // commitAllowingStateLoss lets the commit go through even after state has been saved. The
        // asynchronous suggestion callback can call this at such a time.
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
        viewState = fragmentState
        setResultVisible(false)
    }

    /**
     * true shows the back-stacked result container and hides the replace container; false does the
     * reverse.
     */
    private fun setResultVisible(visible: Boolean) {
        binding.ingreDicContentsContainerWithReplace
            .visibility = if (visible) View.GONE else View.VISIBLE
        binding.ingreDicContentsContainerWithBackStack
            .visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * Takes the top back stack entry, whose name is the tag set in search, and finds its result
     * fragment. If that fragment has a keyword, it is put back in the field with the cursor at the
     * end, and lastKeyword is updated to match.
     */
    private fun restoreKeyword() {
        val backStackCount = fragmentManager.backStackEntryCount
        if (backStackCount - 1 >= 0) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(backStackCount - 1)
            val tag = backStackEntry.name
            val fragment: IngredientSearchResultFragment? =
                if (tag != null)   fragmentManager.findFragmentByTag(tag) as? IngredientSearchResultFragment else null
            fragment?.let {
                val keyword = it.keyword
                if (keyword != null) {
                    setKeywordText(binding.ingreDicSearchEditText, keyword)
                    binding.ingreDicSearchEditText.setSelection(keyword.length )
                    lastKeyword = keyword
                }
            }
        }
    }

    /**
     * Makes the clear button visible while the field has text, and INVISIBLE when empty so its
     * layout space is kept. Visibility is only assigned when it actually changes.
     */
    private inner class ClearButtonWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            val newVisibility = if (length > 0) View.VISIBLE else View.INVISIBLE
            if (binding.ingreDicEditTextClearButton
                            .visibility != newVisibility) {
                binding.ingreDicEditTextClearButton
                    .visibility = newVisibility
            }
        }
    }

    private inner class DebouncedTextWatcher(delayMillis: Long) :
            DebounceTextWatcher(delayMillis) {
        public override fun onDebouncedTextChanged(s: Editable) {

            // Debounced changes arriving while the activity is not resumed are dropped.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }

            val keyword = binding.ingreDicSearchEditText
                    .text.toString().trim()
            if (keyword.isEmpty()) {
                showEntrance()
            } else if (keyword.isNotEmpty()) {
                loadAutocomplete(keyword)
            }
            // Creates the array lazily, then appends every debounced keyword, including an empty
            // one.
            if (recentKeywords == null) {
                recentKeywords = JSONArray()
            }
            recentKeywords!!.put(keyword)
        }
    }

    /**
     * Implements PointNavigator by returning an explicit intent that opens this activity.
     */
    class IntentFactory @Inject constructor() : PointNavigator {
        override fun openPoints(context: Context): Intent {
            return Intent(context, IngredientDictionaryActivity::class.java)
        }
    }
}
