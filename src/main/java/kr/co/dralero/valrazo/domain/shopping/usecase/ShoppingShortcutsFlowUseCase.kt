/*
 * Streams shopping shortcuts, and if that flow fails, emits the first value of the home
 * observation instead and then completes.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import app.home.entity.ShortcutEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kr.co.dralero.valrazo.domain.home.usecase.GetShortcutsUseCase

class ShoppingShortcutsFlowUseCase @Inject constructor(
    private val getShortcutsUseCase: GetShortcutsUseCase,
    private val getDefaultShoppingShortcutsUseCase: ObserveHomeUseCase,
) {

    fun getShortcutsFlow(): Flow<Any> =
            getShortcutsUseCase
                .getShortcuts(ShortcutEntity.ShortcutType.SHOPPING)
                .catch {
                    // Only upstream failures are caught here; an error from observeHome or its
                    // first() reaches the collector.
                    emit(getDefaultShoppingShortcutsUseCase.observeHome().first())
                }
    }
