/*
 * Holds either no icon (None) or an HdsIcon tagged Left or Right.
 */
package component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconChangeMode {
  data object None : IconChangeMode

  data class Left(val iconChange: HdsIcon) : IconChangeMode

  data class Right(val iconChange: HdsIcon) : IconChangeMode
}
