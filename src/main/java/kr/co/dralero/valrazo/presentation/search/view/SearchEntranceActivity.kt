/*
 * Hosts two search screens, product and ingredient, in one container and switches between them
 * with a Compose top bar that has two toggles. The nested SearchNavigator implementation builds
 * the launching intent, which carries the starting toggle index, a keyboard flag and a trend
 * group. onCreate sets the content view, builds the top bar and then reads the extras. The top
 * bar's LaunchedEffect puts the fragment for the selected index into the container. Each real
 * toggle change may give a short vibration and logs an analytics click.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.databinding.SearchEntranceBinding
import app.navigation.ReviewListNavigator
import app.navigation.SearchNavigator
import kr.co.dralero.valrazo.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.isSilentMode
import kr.co.dralero.valrazo.common.extension.isZenModeOn
import kr.co.dralero.valrazo.common.extension.vibrateIfNotSilenced
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchEntranceFragment

@AndroidEntryPoint
class SearchEntranceActivity : SearchEntranceActivityHiltBase() {

    @Inject
    lateinit var createSearchSuggestionsIntent: ReviewListNavigator

    /**
     * The binding is inflated on first access, which is setContentView in onCreate; later reads
     * reuse the same views.
     */
    val binding: SearchEntranceBinding by lazy {
        SearchEntranceBinding.inflate(layoutInflater)
    }

    /**
     * No platform Toolbar is supplied; the visible bar is the Compose one built in
     * setSearchToolbar.
     */
    override val toolbar: Toolbar? get() = null

    /**
     * Each fragment is created once with the activity and reused on every toggle switch, so a
     * value set on the product fragment stays on that instance.
     */
    val productFragment = SearchProductEntranceFragment.newInstance()
    val ingredientFragment = IngredientSearchEntranceFragment()

    private fun handleIntentExtras() {
        // When the extras are missing, the defaults of false and 0 give product search without the
        // keyboard.
        val showKeyboard = intent.getBooleanExtra("showKeyboard", false)
        val toggleIndex = intent.getIntExtra("toggleIndex", 0)

        // Toggle index 0 is the integrated (product) search
        if (toggleIndex == 0 && showKeyboard) {
            // With toggleIndex 0 and showKeyboard true, this starts the navigator's screen on top;
            // with toggleIndex 1 it is never started.
            startActivity(createSearchSuggestionsIntent.openReviewList(this, "", false, null, null))
        }

        // The group goes to the product fragment whichever toggle is selected; a missing or null
        // extra skips this.
        intent.getStringExtra("searchTrendGroup")?.let { group ->
            productFragment.setSearchTrendGroup(group)
        }
    }

    fun initSearchToolbar() {
        setSearchToolbar()
    }

    /**
     * This is called only after the selected toggle actually changes.
     */
    fun logToggleClick() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to SEARCH_METHOD_TOGGLE
            )
        )
    }

    /**
     * The back event is logged before the default back handling runs.
     */
    override fun onBackPressed() {
        EventTracker.logEnumEvent(
            this,
            AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf(
                "ui_name" to "back_btn"
            )
        )

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initSearchToolbar, which writes into
        // binding.composeView.
        setContentView(binding.root)
        initSearchToolbar()
        handleIntentExtras()
    }

    /**
     * replace swaps out whatever fragment the container holds, and commit does not run the
     * transaction at once.
     */
    fun showProductFragment() {
        supportFragmentManager.commit {
            replace(R.id.container, productFragment)
        }
    }

    fun showIngredientFragment() {
        supportFragmentManager.commit {
            replace(R.id.container, ingredientFragment)
        }
    }

    fun setSearchToolbar() {
        // This index only seeds the first selection; any value other than 0 shows the ingredient
        // fragment.
        val toggleIndex = intent.getIntExtra("toggleIndex", 0)
        binding.composeView.setContent {
            val options = listOf(
                stringResource(id = R.string.integrated_search),
                stringResource(id = R.string.ingredient_search)
            )

            // remember keeps the choice across recompositions but not across activity recreation,
            // which restarts from the intent's index.
            var selectedToggleIndex by remember {
                mutableIntStateOf(toggleIndex)
            }
            // Shows the fragment that matches the selected toggle
            LaunchedEffect(selectedToggleIndex) {
                // The effect also runs on first composition, so toggleIndex 1 shows the ingredient
                // fragment at once.
                if (selectedToggleIndex == 0) {
                    showProductFragment()
                } else {
                    showIngredientFragment()
                }
            }

            SearchEntranceTopBar(
                toggles = options,
                selectedToggleIndex = selectedToggleIndex,
                onToggleChange = { index ->
                    if (index != selectedToggleIndex) {
                        if (!isZenModeOn() &&
                            !isSilentMode()
                        ) {
                            vibrateIfNotSilenced(20L)
                        }
                        // Changing this state changes the LaunchedEffect key, which swaps the
                        // fragment.
                        selectedToggleIndex = index
                        logToggleClick()
                    }
                },
                // The bar's only other control is the back button; the search bar itself is in the
                // product fragment.
                onBackClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        }
    }

    companion object {
        const val SEARCH_METHOD_TOGGLE: String = "search_method_toggle"
    }

    /**
     * Maps ContentType to the toggle index that the activity reads: Ingredient gives 1 and every
     * other type gives 0.
     */
    class SearchEntranceIntentBuilder @Inject constructor() : SearchNavigator {
        override fun openSearch(
            context: Context,
            showKeyboard: Boolean,
            showStarterMission: Boolean,
            searchTrendGroup: String?,
            toggle: SearchNavigator.ContentType
        ): Intent {
            return Intent(context, SearchEntranceActivity::class.java).apply {
                putExtra("showKeyboard", showKeyboard)
                putExtra("showStarterMission", showStarterMission)
                // A null group is stored as a null extra, so getStringExtra returns null and the
                // activity skips it.
                putExtra("searchTrendGroup", searchTrendGroup)
                putExtra(
                    "toggleIndex",
                    if (toggle == SearchNavigator.ContentType.Ingredient) 1 else 0
                )
            }
        }
    }
}
