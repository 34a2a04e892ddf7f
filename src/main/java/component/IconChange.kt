/*
 * Wraps a single HdsIcon in a data class with value equality.
 */
package component

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

data class IconChange(
  val icon: HdsIcon,
)
