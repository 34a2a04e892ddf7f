/*
 * Scrolls the menu list to index 0 without snapping while scroll events are locked, and the
 * finally block releases the lock even if the scroll throws or is cancelled.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

internal class MenuScrollCoroutine(
    private val lockScrollEvent: () -> Unit,
    private val menuScrollTo: suspend (index: Int, snap: Boolean) -> Unit,
    private val releaseScrollEvent: () -> Unit,
) {

    suspend operator fun invoke() {
        lockScrollEvent()
        try {
            menuScrollTo(0, false)
        } finally {
            releaseScrollEvent()
        }
    }
}
