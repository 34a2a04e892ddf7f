/*
 * Runs on each header layout pass and compares the header's vertical position with half its
 * parent's height. From that it decides whether the menu selection moves forward to the header's
 * menu or back to the previous menu. When it moves, it dispatches MenuSelectedIntent, vibrates and
 * scrolls the menu list.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.bridge.UiIntent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import app.menu.CategoryEntry
import app.menu.CategoryMenu
import app.menu.HeaderSubMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.MenuSelectedIntent

// Keeps the selected menu in sync with the header that crosses the middle of the sub menu list.
internal class SubMenuLayoutHandler(
    private val subMenuScrollState: LazyListState,
    private val subMenu: CategoryEntry,
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val menus: List<CategoryMenu>,
    private val vibrate: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val subMenuIndex: Int,
    private val scrollEventEnabled: MutableState<Boolean>,
    private val menuSelectedIndex: MutableIntState,
    private val menuScrollTo: suspend (index: Int, snap: Boolean) -> Unit,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // While scrollEventEnabled is false the list is being moved by code, and no selection
        // change is made.
        val autoScrolling = !scrollEventEnabled.value
        // At the very top of the list no header is checked, so the selection stays as it is.
        val onTopOfList = subMenuScrollState.firstVisibleItemIndex == 0 &&
            subMenuScrollState.firstVisibleItemScrollOffset == 0

        val parentSize =
            layoutCoordinates.parentLayoutCoordinates?.let { p ->
                IntSize(width = p.size.width, height = p.size.height)
            }

        if (!autoScrolling) {
            if (!onTopOfList && parentSize != null) {
                val halfHeight = parentSize.height / 2

                if (layoutCoordinates.positionInParent().y < halfHeight) {
                    val selectedIndex = menuSelectedIndex.intValue
                    // The cast throws for non-header entries; SubMenuItemsContent attaches this
                    // handler only to HeaderSubMenu items.
                    val currentMenu = subMenu as HeaderSubMenu

                    // Moves forward only: with menu 1 selected and a header of menu 3 above the
                    // middle, menu 3 is selected, while a header of menu 0 changes nothing.
                    if (selectedIndex < currentMenu.parentMenuIndex) {
                        dispatchViewIntent(
                            MenuSelectedIntent(
                                menus[currentMenu.parentMenuIndex],
                            ),
                        )

                        vibrate()

                        coroutineScope.launch {
                            menuScrollTo(currentMenu.parentMenuIndex, false)
                        }
                    }
                } else {
                    // Below the middle, only the first sub menu of its menu can step back: for a
                    // header at subMenuStartIndex 10 of menu 2 with menu 2 selected, 2 > 1, so
                    // menu 1 is selected.
                    val parentMenu = menus[(subMenu as HeaderSubMenu).parentMenuIndex]
                    val prevParentMenuIndex = subMenu.parentMenuIndex - 1
                    val prevParentMenu = menus.getOrNull(prevParentMenuIndex)

                    if (subMenuIndex == parentMenu.subMenuStartIndex &&
                        menuSelectedIndex.intValue > prevParentMenuIndex
                    ) {
                        // For menu 0 the previous index is -1, getOrNull returns null and nothing
                        // is dispatched.
                        if (prevParentMenu != null) {
                            dispatchViewIntent(
                                MenuSelectedIntent(prevParentMenu),
                            )

                            vibrate()

                            coroutineScope.launch {
                                menuScrollTo(prevParentMenuIndex, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
