/*
 * Forwards a shortcut type to the session repository's observeAccount unchanged; ShortcutsUseCase
 * calls it with HOME and adds a failure fallback.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import javax.inject.Inject
import app.session.UserSessionRepository
import app.home.entity.ShortcutEntity

class GetShortcutsUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
){
    fun getShortcuts(type:ShortcutEntity.ShortcutType) =
        homeRepository.observeAccount(type)

}
