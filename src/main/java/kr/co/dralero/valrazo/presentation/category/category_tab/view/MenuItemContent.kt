/*
 * Draws one entry of the category menu list as a clickable Menu, highlighted when its index equals
 * the shared selected index. A click dispatches a SubMenuSelectedIntent and vibrates. It then
 * launches a coroutine that scrolls the sub-menu list to the menu's start index and then the menu
 * list to this entry, with scroll events locked the whole time. The click does not write
 * menuSelectedIndex itself.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.SubMenuSelectedIntent
import app.menu.CategoryMenu
import app.bridge.UiIntent

class MenuItemContent(
    private val menus: List<CategoryMenu>,
    private val menuSelectedIndex: MutableIntState,
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val vibrate: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val scrollExceptionHandler: CoroutineExceptionHandler,
    private val lockScrollEvent: () -> Unit,
    private val subMenuScrollTo: suspend (Int) -> Unit,
    private val menuScrollTo: suspend (Int, Boolean) -> Unit,
    private val releaseScrollEvent: () -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index is outside menus, so the list's item count must equal menus.size.
        val menu = menus[index]
        Menu(
            menu = menu,
            selected = index == menuSelectedIndex.intValue,
            modifier = Modifier.clickable(
                onClick = {
                    dispatchViewIntent(SubMenuSelectedIntent(menu))
                    vibrate()
                    // 하위 메뉴를 먼저 옮긴 뒤 선택한 메뉴로 스크롤한다.
                    coroutineScope.launch(scrollExceptionHandler) {
                        // The lock is taken before either scroll and held across both, so they run
                        // as one locked step.
                        lockScrollEvent()
                        try {
                            subMenuScrollTo(menu.subMenuStartIndex)
                            menuScrollTo(index, true)
                        } finally {
                            // Releasing in finally keeps scroll events from staying locked when a
                            // scroll is cancelled or throws.
                            releaseScrollEvent()
                        }
                    }
                }
            )
        )
    }
}
