/*
 * Models an optional HdsIcon: None, or an icon tagged as Left or Right.
 */
package component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

sealed interface IconChangeOption {
  data object None : IconChangeOption

  data class Left(val iconChange: HdsIcon) : IconChangeOption

  data class Right(val iconChange: HdsIcon) : IconChangeOption
}
