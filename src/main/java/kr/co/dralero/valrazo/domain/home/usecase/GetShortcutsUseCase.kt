package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository
import app.home.entity.ShortcutEntity

class GetShortcutsUseCase(
    private val homeRepository: UserSessionRepository
){
    /**
     * Passes the type through unchanged, and ShortcutsUseCase calls this with HOME.
     */
    fun getShortcuts(type:ShortcutEntity.ShortcutType) =
        homeRepository.observeAccount(type)

}
