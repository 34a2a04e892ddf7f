package kr.co.dralero.valrazo.domain.home.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import app.home.entity.ShortcutEntity

/**
 * catch only covers upstream errors, and first() throws if the fallback flow completes empty, so
 * that error escapes.
 */
class ShortcutsUseCase @Inject constructor(
    private val getShortcutsUseCase: GetShortcutsUseCase,
    private val getHomeDefaultShortCutCategoryUseCase: HomeFlowUseCase
) {
    // On failure, falls back to the first value of the default category flow
    fun observeShortcuts() = getShortcutsUseCase.getShortcuts(ShortcutEntity.ShortcutType.HOME)
        .catch { emit(getHomeDefaultShortCutCategoryUseCase.getHomeFlow().first()) }
}
