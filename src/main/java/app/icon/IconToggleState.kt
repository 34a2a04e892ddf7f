/*
 * Icon state that either carries an icon or has none.
 */
package app.icon

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconToggleState {

    data class True(
        val icon: HdsIcon
    ) : IconToggleState

    data object False : IconToggleState
}
