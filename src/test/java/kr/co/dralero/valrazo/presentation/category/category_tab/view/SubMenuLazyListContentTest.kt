/*
 * Renders the sub-menu list on its own inside a LazyColumn through a Compose test rule, taps two
 * rows by their text, and checks which intents reached the dispatch callback and in what order. A
 * rule chain first registers a launcher activity for ComponentActivity with Robolectric's package
 * manager, and only then lets the compose rule start its host activity. The other parameters get
 * no-op lambdas, fresh state holders and fixed sizes, so the dispatched list is the only thing
 * observed.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import app.bridge.UiIntent
import app.menu.CategoryMenu
import app.menu.DividerSubMenu
import app.menu.HeaderSubMenu
import app.menu.PlainTextSubMenu
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.ErrorIntent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sub menu list of the category tab (SubMenuLazyListContent -> SubMenuItemsContent): each entry
 * is drawn by its type, and a tap on a header or a plain text row dispatches that entry.
 */
@RunWith(RobolectricTestRunner::class)
class SubMenuLazyListContentTest {
    /**
     * The rule is not annotated itself and is applied only through the chain below, so it starts
     * after the host activity is registered.
     */
    private val compose = createComposeRule()

    // The build merges no library manifests: the compose rule's host activity is registered first.
    private val hostActivity = object : ExternalResource() {
        // addActivityIfNotPresent leaves an existing entry as it is, so this also runs when the
        // activity is already known.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val name = ComponentName(context, ComponentActivity::class.java)
            val packageManager = shadowOf(context.packageManager)
            packageManager.addActivityIfNotPresent(name)
            // Gives the registered activity a MAIN/LAUNCHER filter, so intents with that action
            // and category resolve to it.
            packageManager.addIntentFilterForActivity(
                name,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /**
     * outerRule runs hostActivity.before() ahead of the compose rule and tears down in the reverse
     * order.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    @Test fun tapsOnHeaderAndPlainTextRowsDispatchTheirEntries() {
        // The assertion compares against ErrorIntent built from this same header object, and
        // parentMenuIndex 0 points at the single menu built below.
        val header = HeaderSubMenu(11, "valrazo://category/11", "스킨케어", "", 1, parentMenuIndex = 0)
        val plainText = PlainTextSubMenu(12, "valrazo://category/12", "토너")
        // The divider has a negative id and no text, so it cannot be found by text, but the list
        // still holds three entries.
        val subMenus = listOf(header, DividerSubMenu(-11), plainText)
        val menus = listOf(CategoryMenu(1, "기초", subMenus, subMenuStartIndex = 0))
        // Records every intent passed to dispatchViewIntent, in call order.
        val dispatched = mutableListOf<UiIntent>()
        compose.setContent {
            LazyColumn(
                content = SubMenuLazyListContent(
                    subMenus = subMenus,
                    dispatchViewIntent = { dispatched.add(it) },
                    subMenuScrollState = rememberLazyListState(),
                    menus = menus,
                    vibrate = {},
                    coroutineScope = rememberCoroutineScope(),
                    scrollEventEnabled = mutableStateOf(true),
                    menuSelectedIndex = mutableIntStateOf(0),
                    menuScrollTo = { _, _ -> },
                    constraints = Constraints(maxHeight = 800),
                    maxSize = IntSize(0, 300),
                ),
            )
        }

        // The rows are tapped in reverse of list order, so the expected list, plain text first,
        // also shows that dispatch follows the taps and not the positions.
        compose.onNodeWithText("토너").performClick()
        compose.onNodeWithText("스킨케어").performClick()

        // Both taps arrive wrapped as ErrorIntent of the tapped entry, for the header as well as
        // for the plain text row.
        assertEquals(listOf<UiIntent>(ErrorIntent(plainText), ErrorIntent(header)), dispatched)
    }
}
