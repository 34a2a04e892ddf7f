/*
 * Draws a badge whose shape, dimensions, colours and text style all follow from its BadgeShape and
 * BadgeSize. It first validates the combination with require and builds a background modifier from
 * HDSBadgeSizes and the colour set HDSBadgeColors gives for the shape. It then asks
 * HDSBadgeTypographies for a text token and lays out a Box that shows text only when a token
 * exists.
 */
package kr.co.valrazo.designsystem.component.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.toTextStyle
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize

/**
 * Design system badge.
 *
 * Throws [IllegalArgumentException] when [size] or [color] is not supported by [type].
 *
 * @param type    [BadgeShape]
 * @param size    [BadgeSize]
 * @param color   [BadgeColor]
 * @param modifier Modifier
 * @param text    Text to display inside the badge.
 */
@Composable
fun HDSBadge(
	type: BadgeShape,
	size: BadgeSize,
	color: BadgeColor,
	modifier: Modifier = Modifier,
	text: String = "",
) {
	val sizes = HDSBadgeSizes()
	val colors = HDSBadgeColors.forType(type)

	// Each branch throws IllegalArgumentException for an unsupported size or colour before
	// anything is drawn. Dot and Circle get a fixed square size, while Capsule and Rectangle fix
	// only the height and let the width follow the text.
	val shapeModifier = when (type) {
		BadgeShape.DOT -> {
			require(size == BadgeSize.XS) { "HDSBadge[Dot]: support only XS size" }
			require(color == BadgeColor.DEEP_RED) { "HDSBadge[Dot]: support only DEEP_RED color" }
			Modifier
				.size(sizes.widthFor(size))
				.background(colors.containerColor(color), CircleShape)
		}

		BadgeShape.CIRCLE -> {
			require(size == BadgeSize.S) { "HDSBadge[Circle]: support only S size" }
			require(color == BadgeColor.DEEP_RED) { "HDSBadge[Circle]: support only DEEP_RED color" }
			Modifier
				.size(sizes.widthFor(size))
				.background(colors.containerColor(color), CircleShape)
		}

		BadgeShape.CAPSULE -> {
			require(size != BadgeSize.XS) { "HDSBadge[Capsule]: support S, M, L size" }
			require(color in listOf(BadgeColor.DEEP_RED, BadgeColor.DEEP_MINT)) { "HDSBadge[Capsule]: support DEEP_RED, DEEP_MINT color" }

			// RoundedCornerShape(50) is a percentage, so the ends are full half-circles: an M
			// capsule 20dp high gets 10dp corners.
			Modifier
				.wrapContentWidth()
				.height(sizes.widthFor(size))
				.background(
					colors.containerColor(color),
					RoundedCornerShape(50),
				)
		}

		BadgeShape.RECTANGLE -> {
			// Rectangle accepts any BadgeColor, so only the size is checked here.
			require(size in listOf(BadgeSize.S, BadgeSize.M)) { "HDSBadge[Rectangle]: support S, M size" }

			Modifier
				.wrapContentWidth()
				.height(sizes.widthFor(size))
				.background(
					colors.containerColor(color),
					RoundedCornerShape(4.dp),
				)
		}
	}

	val typography = HDSBadgeTypographies().typographyFor(type, size)

	// The padding comes after the shape modifier, so it insets the text inside the coloured
	// background instead of adding space around it.
	Box(
		modifier = modifier
			.wrapContentSize()
			.then(shapeModifier)
			.padding(horizontal = sizes.paddingFor(type, size)),
		contentAlignment = Alignment.Center,
	) {
		// Dot has no typography token, so it draws no text even when text is passed.
		typography?.let { Text(text, Modifier.wrapContentSize(), style = it.toTextStyle(colors.textColor(color))) }
	}
}
