/*
 * Expresses three cases: no icon, an HdsIcon on Left, or an HdsIcon on Right.
 */
package component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconChangeTarget {
  data object None : IconChangeTarget

  data class Left(val iconChange: HdsIcon) : IconChangeTarget

  data class Right(val iconChange: HdsIcon) : IconChangeTarget
}
