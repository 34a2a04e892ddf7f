package kr.co.valrazo.designsystem.foundation.spacing

import androidx.compose.ui.unit.Dp

/**
 * Named gaps of the screens, each one a step of the SpacingSize scale: 4 between an icon and its
 * text, 8 between a title and what follows, 16 between items and around buttons, 20 at the row
 * start, 32 between sections and under lists.
 */
object SpacingDimens {
    val iconToText: Dp = SpacingSize.SPACING_4.dp
    val ratingDescriptionTop: Dp = SpacingSize.SPACING_4.dp
    val titleSpacing: Dp = SpacingSize.SPACING_8.dp
    val ratingTitleBottom: Dp = SpacingSize.SPACING_8.dp
    val imageSpacing: Dp = SpacingSize.SPACING_8.dp
    val buttonSpacing: Dp = SpacingSize.SPACING_8.dp
    val rowStart: Dp = SpacingSize.SPACING_20.dp
    val sectionSpacing: Dp = SpacingSize.SPACING_32.dp
    val listBottomPadding: Dp = SpacingSize.SPACING_32.dp

    fun guideIconGap(): Dp = SpacingSize.SPACING_4.dp
    fun titleInputGap(): Dp = SpacingSize.SPACING_8.dp
    fun itemGap(): Dp = SpacingSize.SPACING_16.dp
    fun medium(): Dp = SpacingSize.SPACING_16.dp
}
