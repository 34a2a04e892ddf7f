package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.runtime.Composable
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * The empty trailing item under a non-empty event list, as the benefit event list ends: it keeps the
 * last card clear of the scroll-to-top button.
 */
@Composable
fun BenefitEventEmptyTextItem() {
    Spacer(size = SpacingSize.SPACING_64)
}
