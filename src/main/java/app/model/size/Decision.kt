/*
 * Yes-or-no choice where Yes carries an icon, defaulting to the right arrow.
 */
package app.model.size

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface Decision {
    data object No : Decision
    data class Yes(val icon: HdsIcon = HdsIcon.GeneralIcon.ArrowRight) : Decision
}
