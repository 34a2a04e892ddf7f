/*
 * Fills a LazyColumn with one item per sub menu, followed by one spacer item. It passes the shared
 * scroll, selection and dispatch state down to each sub menu item. The spacer's constraints and
 * measured size are passed through so it can take up the height the sub menus leave free.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.bridge.UiIntent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.menu.CategoryEntry
import app.menu.CategoryMenu
import kotlinx.coroutines.CoroutineScope

internal class SubMenuLazyListContent(
    private val subMenus: List<CategoryEntry>,
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val subMenuScrollState: LazyListState,
    private val menus: List<CategoryMenu>,
    private val vibrate: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val scrollEventEnabled: MutableState<Boolean>,
    private val menuSelectedIndex: MutableIntState,
    private val menuScrollTo: suspend (index: Int, snap: Boolean) -> Unit,
    private val constraints: Constraints,
    private val maxSize: IntSize,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumnScope: LazyListScope) {
        with(lazyColumnScope) {
            // Created once per invocation and shared by every item lambda, so each item only
            // supplies its item scope and index.
            val subMenuItemsContent = SubMenuItemsContent(
                subMenus = subMenus,
                dispatchViewIntent = dispatchViewIntent,
                subMenuScrollState = subMenuScrollState,
                menus = menus,
                vibrate = vibrate,
                coroutineScope = coroutineScope,
                scrollEventEnabled = scrollEventEnabled,
                menuSelectedIndex = menuSelectedIndex,
                menuScrollTo = menuScrollTo,
            )
            // Keys come from SubMenuKeyProvider over the same list, which lets Compose keep item
            // state when entries move.
            items(
                count = subMenus.size,
                key = SubMenuKeyProvider(subMenus),
                itemContent = { index -> subMenuItemsContent(this, index) },
            )

            // Added after the sub menu items, so it is always the last item of the list.
            val spacerItemContent = SpacerItemContent(constraints = constraints, maxSize = maxSize)
            item(
                content = { spacerItemContent(this) },
            )
        }
    }
}
