/*
 * Holds the state of a tab of category menus. toAction maps UI intents to actions, and
 * handleAction either reloads the menus, records the current time, or passes selection and error
 * actions to the events flow. Loading fetches categories on the injected dispatcher, drops
 * categories without sub-menus, and flattens every sub-menu into one list with dividers. Each menu
 * records where its sub-menus start in that list. Each mutable flow is private and exposed
 * read-only.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import app.bridge.UiState
import app.category2.CategoryFetcher
import app.menu.CategoryEntry
import app.menu.CategoryMenu
import app.menu.toCategoryMenu
import app.menu.DividerSubMenu
import app.menu.HeaderSubMenu
import app.menu.PlainTextSubMenu
import base.IntentViewModel
import javax.inject.Inject
import model.SnackBarLeftIcon as Icon
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class CategoryTabViewModel @Inject constructor(
    private val getCategoryMenusUseCase: CategoryFetcher,
    private val ioDispatcher: CoroutineDispatcher
) : IntentViewModel() {

    data class SnackBar(
        val message: String,
        val icon: Icon,
        val key: Long
    )

    data class MenuState(
        val loading: Boolean = false,
        val menus: List<CategoryMenu> = emptyList(),
        val subMenus: List<CategoryEntry> = emptyList()
    ) : UiState

    /**
     * Starts with loading set to true, so collectors see a loading state before loadMenus
     * finishes.
     */
    private val mutableState = MutableStateFlow(MenuState(loading = true))
    val state: StateFlow<MenuState> = mutableState

    /**
     * This flow has no replay, so actions emitted while nothing is collecting are dropped.
     */
    private val mutableEvents = MutableSharedFlow<UiAction>()
    val events: SharedFlow<UiAction> = mutableEvents

    /**
     * Holds 0 until emitTimestamp first runs. A StateFlow skips equal values, so two calls in the
     * same millisecond produce one emission.
     */
    private val mutableTime = MutableStateFlow<Long>(0L)
    val time: StateFlow<Long> = mutableTime

    private val mutableSnackBar = MutableStateFlow<SnackBar?>(null)
    val snackBar: StateFlow<SnackBar?> = mutableSnackBar

    fun emitTimestamp() {
        viewModelScope.launch {
            mutableTime.emit(System.currentTimeMillis())
        }
    }

    fun emitAction(action: UiAction) {
        viewModelScope.launch {
            mutableEvents.emit(action)
        }
    }

    override fun handleAction(action: UiAction) {
        // This when has no else branch, so any action type not listed here is ignored.
        when (action) {
            is CategoryTabFactoryC -> {
                loadMenus()
            }
            is CategoryTabFactoryE -> {
                emitTimestamp()
            }
            is SelectMenuAction, is SelectSubMenuAction, is ShowSnackBarAction -> {
                emitAction(action)
            }
        }
    }

    /**
     * Any intent not listed here throws IllegalStateException from error().
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {

            is CategoryTabFactoryJ -> CategoryTabFactoryC.INSTANCE
            is CategoryTabFactoryH -> CategoryTabFactoryE.INSTANCE

            is MenuSelectedIntent -> SelectMenuAction(intent.menu)
            is SubMenuSelectedIntent -> SelectSubMenuAction(intent.subMenu)

            is ErrorIntent -> ShowSnackBarAction(intent.error)

            else -> error("Unknown Intent : $intent")
        }
    }

    fun loadMenus() {
        viewModelScope.launch(ioDispatcher) {
            mutableState.update { it.copy(loading = true) }

            // On failure, the state is set to not loading with empty lists. Loading then goes on
            // with an empty list, so the final update writes the same empty state again.
            val categories = runCatching {
                getCategoryMenusUseCase.fetchCategories()
            }.onFailure {
                mutableState.update { it.copy(loading = false, menus = emptyList(), subMenus = emptyList()) }
            }.getOrElse {
                emptyList()
            }


            // A category without sub-menus gets no entry in menus. menuIndex below counts only the
            // categories that are kept.
            val categoryMenus: List<CategoryMenu> = categories
                .filter { it.subMenus.isNotEmpty() }
                .map {
                    it.toCategoryMenu()
                }

            val menus = mutableListOf<CategoryMenu>()
            val subMenus = mutableListOf<CategoryEntry>()

            categoryMenus
                .forEachIndexed { menuIndex: Int, categoryMenu: CategoryMenu ->
                    val startIndex = subMenus.size
                    // startIndex is the flat index of this menu's first entry, with dividers
                    // counted. Example: menus [Header, A] and [B], none of them plain text, give
                    // [Header, divider, A, divider, B], so the second menu starts at 4.
                    categoryMenu.subMenus
                        .forEachIndexed { idx, _subMenu ->
                            val subMenu = _subMenu.let {
                                // Only headers get parentMenuIndex, which points back to their
                                // menu's position in menus.
                                when (it) {
                                    is HeaderSubMenu -> { it.copy(parentMenuIndex = menuIndex) }
                                    else -> it
                                }
                            }
                            subMenus.add(subMenu)
                            // A divider follows every sub-menu unless the next one is plain text or this is the very last entry.
                            categoryMenu.subMenus.getOrNull(idx + 1).let {
                                // This is true only for the last sub-menu of the last menu, so a
                                // divider still follows the last sub-menu of every other menu.
                                val isLastPoint = (menuIndex == categoryMenus.lastIndex) && (idx == categoryMenu.subMenus.lastIndex)
                                if (it !is PlainTextSubMenu && !isLastPoint) {
                                    // A divider's id is the negative of the id of the entry before
                                    // it.
                                    subMenus.add(DividerSubMenu(id = -subMenu.id))
                                }
                            }
                        }

                    menus.add(categoryMenu.copy(subMenuStartIndex = startIndex))
                }.let {
                    // Both lists are published in one update after they are fully built, so
                    // collectors never see a partly built list.
                    mutableState.update { it.copy(loading = false, menus = menus, subMenus = subMenus) }
                }
        }
    }

}
