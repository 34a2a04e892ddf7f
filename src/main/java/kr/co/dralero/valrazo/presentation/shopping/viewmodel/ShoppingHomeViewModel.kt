/*
 * Supplies the shopping home screen with rolling banners and a shortcut list, plus a separate
 * loading flag and a map of section layout positions recorded by the UI. loadShoppingData fetches
 * shortcuts and banners concurrently on the injected dispatcher and keeps the full mapped shortcut
 * list in a private field. It then publishes either that whole list or a truncated view with an
 * extra action entry. showMoreItems and collapseItems rebuild the published list from the stored
 * field, so they have content only after a load has finished.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import shop.entity.RollingBannerEntity
import base.LoadingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingDataUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingShortcutsFlowUseCase
import app.model.more.MoreAction
import app.model.more.RollingBanner
import app.model.more.ShoppingShortcut
import app.model.more.toShoppingShortcut
import app.model.more.RollingBanner.Companion.toRollingBanner
import app.home.entity.ShortcutEntity

@HiltViewModel
class ShoppingHomeViewModel @Inject constructor(
    private val getShoppingBannersUseCase: ShoppingDataUseCase,
    private val getShoppingShortcutsUseCase: ShoppingShortcutsFlowUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : LoadingViewModel() {

    private var expanded = true
    private var shortcuts: List<ShoppingShortcut> = emptyList()
    /**
     * Keyed by section name; recording the same section again replaces its coordinates.
     */
    val sectionCoordinates = mutableMapOf<String, LayoutCoordinates>()

    private val mutableLoading = MutableStateFlow(false)
    // The loading indicator of the shopping home (LoadingViewModel.loading is the request counter's LiveData).
    val loadingIndicator: StateFlow<Boolean> = mutableLoading

    private val mutableShortcuts = MutableStateFlow<List<RollingBanner>>(emptyList())
    val banners: StateFlow<List<RollingBanner>> = mutableShortcuts

    private val mutableItems = MutableStateFlow<List<ShoppingShortcut>>(emptyList())
    val items: StateFlow<List<ShoppingShortcut>> = mutableItems

    fun recordSectionCoordinates(section: String, layoutCoordinates: LayoutCoordinates) {
        sectionCoordinates[section] = layoutCoordinates
    }

    // Shows only the first shortcuts, followed by a "more" entry.
    fun showMoreItems() {
        expanded = true
        // With DEFAULT_SHORTCUT_COUNT of 8 this keeps at most 9 shortcuts, so the published list
        // has at most 10 entries including the trailing action.
        mutableItems.value = shortcuts.take(DEFAULT_SHORTCUT_COUNT + 1)
            .toMutableList().also {
                it.add(ShoppingShortcut(MoreAction.MORE, "더보기", "", "", ""))
            }
    }

    // Shows all shortcuts, followed by a "collapse" entry.
    fun collapseItems() {
        expanded = false
        // The trailing action makes the list one longer than the stored shortcuts, e.g. 12
        // shortcuts publish 13 entries.
        mutableItems.value = shortcuts.toMutableList().also {
            it.add(ShoppingShortcut(MoreAction.COLLAPSE, "접기", "", "", ""))
        }
    }

    fun updateExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    fun showLoadingIndicator() {
        mutableLoading.value = true
    }

    fun hideLoadingIndicator() {
        mutableLoading.value = false
    }


    fun loadShoppingData(onFinish: () -> Unit) {

        viewModelScope.launch(ioDispatcher) {
            // first() takes a single emission of the shortcuts flow; an empty flow throws, which
            // runCatching turns into an empty list.
            val shortcutsFetch = async { runCatching { getShoppingShortcutsUseCase.getShortcutsFlow().first() }.getOrDefault(emptyList<ShortcutEntity>()) }
            // Both fetches are guarded. A failure becomes an empty list so the other result
            // still appears.
            val bannersFetch = async { runCatching { getShoppingBannersUseCase.fetchData() }.getOrDefault(emptyList()) }

            // awaitAll yields a list of the two results in argument order, typed by their common
            // supertype, so they are destructured and cast back below.
            awaitAll(shortcutsFetch, bannersFetch).let { (shortcuts, banners) ->
                shortcuts as List<ShortcutEntity>
                banners as List<RollingBannerEntity>

                this@ShoppingHomeViewModel.shortcuts = shortcuts.map { it.toShoppingShortcut() }
                // Truncation starts only above 10 shortcuts: 10 are shown in full, while 11 are
                // cut to 9 plus the action entry.
                if (this@ShoppingHomeViewModel.shortcuts.size > DEFAULT_SHORTCUT_COUNT + 2) {
                    showMoreItems()
                } else {
                    updateExpanded(true)
                    mutableItems.value = this@ShoppingHomeViewModel.shortcuts
                }

                // Banners are published after the shortcuts, and onFinish then runs inside the
                // coroutine on ioDispatcher.
                mutableShortcuts.value = banners.map { it.toRollingBanner() }
                onFinish()
            }
        }
    }

    companion object {
        /**
         * Base count for the truncated view; the kept count and the truncation threshold are
         * derived from it as +1 and +2.
         */
        private const val DEFAULT_SHORTCUT_COUNT = 8
    }
}
