/*
 * Maps a shape and size pair to the text token HDSBadge uses to style its label. The capsule and
 * rectangle tokens come from TypographyTokens, while the circle token is built inline with fixed
 * values.
 */
package kr.co.valrazo.designsystem.component.badge

import app.typography.TypographyWeight
import app.typography.HDSTypographyToken
import app.typography.TypographyTokens
import badge.BadgeShape
import badge.BadgeSize

data class HDSBadgeTypographies(
	val capsuleS: HDSTypographyToken = TypographyTokens.capsuleSmall(),
	val capsuleM: HDSTypographyToken = TypographyTokens.capsuleSmall(),
	val capsuleL: HDSTypographyToken = TypographyTokens.capsuleLarge(),

	val rectangleS: HDSTypographyToken = TypographyTokens.rectangleSmall(),
	val rectangleM: HDSTypographyToken = TypographyTokens.rectangleMedium(),

	val circleS: HDSTypographyToken = HDSTypographyToken(
		fontSize = 8,
		fontWeight = TypographyWeight.BOLD,
		lineHeight = 9,
		letterSpacing = 0f,
	),
) {
	fun typographyFor(
		type: BadgeShape,
		size: BadgeSize,
	): HDSTypographyToken? = when {
		// Branches are checked in order and each one matches exactly one shape and size pair. Any
		// other pair, including every Dot size and a Rectangle of size L, falls to null, which
		// HDSBadge treats as no text.
		type == BadgeShape.CAPSULE && size == BadgeSize.S -> capsuleS
		type == BadgeShape.CAPSULE && size == BadgeSize.M -> capsuleM
		type == BadgeShape.CAPSULE && size == BadgeSize.L -> capsuleL
		type == BadgeShape.RECTANGLE && size == BadgeSize.S -> rectangleS
		type == BadgeShape.RECTANGLE && size == BadgeSize.M -> rectangleM
		type == BadgeShape.CIRCLE && size == BadgeSize.S -> circleS

		else -> null
	}
}
