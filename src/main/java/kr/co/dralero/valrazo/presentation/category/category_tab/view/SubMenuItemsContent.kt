/*
 * Renders the sub menu at a given list index and picks the composable by the entry's type. Plain
 * text entries and headers get click handlers that dispatch intents. Headers also get a layout
 * callback, SubMenuLayoutHandler, which receives the shared scroll state, selected menu index,
 * scroll-lock flag and menu scroller so it can move the menu selection as headers pass the middle
 * of the list. Dividers render with no interaction.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.bridge.UiIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.menu.CategoryEntry
import app.menu.CategoryMenu
import app.menu.DividerSubMenu
import app.menu.HeaderSubMenu
import app.menu.PlainTextSubMenu
import kotlinx.coroutines.CoroutineScope

internal class SubMenuItemsContent(
    private val subMenus: List<CategoryEntry>,
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val subMenuScrollState: LazyListState,
    private val menus: List<CategoryMenu>,
    private val vibrate: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val scrollEventEnabled: MutableState<Boolean>,
    private val menuSelectedIndex: MutableIntState,
    private val menuScrollTo: suspend (index: Int, snap: Boolean) -> Unit,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // When called from SubMenuLazyListContent, index runs over subMenus.size of the same list,
        // so it stays in range; the smart-cast subMenu keeps its narrowed type in each branch.
        when (val subMenu = subMenus[index]) {
            is PlainTextSubMenu -> {
                PlainTextSubMenu(
                    subMenu = subMenu,
                    modifier = Modifier.clickable(
                        onClick = SubMenuClickAction(
                            dispatchViewIntent = dispatchViewIntent,
                            subMenu = subMenu,
                        ),
                    ),
                )
            }

            is HeaderSubMenu -> {
                // Headers use SubMenuClickHandler instead of SubMenuClickAction, and
                // onGloballyPositioned reruns SubMenuLayoutHandler whenever the header's position
                // changes, such as on every scroll frame; index is passed so the handler can
                // compare it with the parent menu's subMenuStartIndex.
                HeaderSubMenu(
                    subMenu = subMenu,
                    modifier = Modifier.clickable(
                        onClick = SubMenuClickHandler(
                            dispatchViewIntent = dispatchViewIntent,
                            subMenu = subMenu,
                        ),
                    ).onGloballyPositioned(
                        onGloballyPositioned = SubMenuLayoutHandler(
                            subMenuScrollState = subMenuScrollState,
                            subMenu = subMenu,
                            dispatchViewIntent = dispatchViewIntent,
                            menus = menus,
                            vibrate = vibrate,
                            coroutineScope = coroutineScope,
                            subMenuIndex = index,
                            scrollEventEnabled = scrollEventEnabled,
                            menuSelectedIndex = menuSelectedIndex,
                            menuScrollTo = menuScrollTo,
                        ),
                    ),
                )
            }

            is DividerSubMenu -> DividerSubMenu()

            else -> {}
        }
    }
}
