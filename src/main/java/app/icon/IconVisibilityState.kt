/*
 * Visibility state: True carries the icon to show; False carries none.
 */
package app.icon

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconVisibilityState {

    data class True(
        val icon: HdsIcon
    ) : IconVisibilityState

    data object False : IconVisibilityState
}
