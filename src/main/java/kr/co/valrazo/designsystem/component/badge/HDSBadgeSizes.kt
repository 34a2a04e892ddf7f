/*
 * Holds the badge dimension table. widthFor maps each BadgeSize to a length that serves as the
 * diameter for Dot and Circle and as the height for Capsule and Rectangle, and paddingFor picks
 * the horizontal text inset.
 */
package kr.co.valrazo.designsystem.component.badge

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import badge.BadgeShape
import badge.BadgeSize

data class HDSBadgeSizes(
	val xs: Dp = 4.dp,
	val s: Dp = 16.dp,
	val m: Dp = 20.dp,
	val l: Dp = 24.dp,

	val paddingNone: Dp = 0.dp,
	val paddingSmall: Dp = 4.dp,
	val paddingLarge: Dp = 8.dp,
) {
	fun widthFor(size: BadgeSize): Dp = when (size) {
		BadgeSize.XS -> xs
		BadgeSize.S -> s
		BadgeSize.M -> m
		BadgeSize.L -> l
	}

	/**
	 * Capsule M and L get 8dp, the other capsule sizes and Rectangle get 4dp, and Dot and Circle
	 * get no inset.
	 */
	fun paddingFor(type: BadgeShape, size: BadgeSize): Dp = when (type) {
		BadgeShape.DOT, BadgeShape.CIRCLE -> paddingNone

		BadgeShape.CAPSULE ->
			when (size) {
				BadgeSize.XS, BadgeSize.S -> paddingSmall

				BadgeSize.M, BadgeSize.L -> paddingLarge
			}

		BadgeShape.RECTANGLE -> paddingSmall
	}
}
