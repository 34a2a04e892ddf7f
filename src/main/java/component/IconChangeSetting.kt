/*
 * Carries no icon through None, or an HdsIcon through the Left or Right variant.
 */
package component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconChangeSetting {
  data object None : IconChangeSetting

  data class Left(val iconChange: HdsIcon) : IconChangeSetting

  data class Right(val iconChange: HdsIcon) : IconChangeSetting
}
