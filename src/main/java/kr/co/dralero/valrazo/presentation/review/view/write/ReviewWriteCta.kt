/*
 * Draws the full-width submit button for the review write screen and sends its click to the view
 * model as a ClickReviewWrite intent. The label shows the modify text when the review type is
 * MODIFY and the write text for any other type. The button is always enabled.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import review3.ReviewType
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

@Composable
fun ReviewWriteCta(
    reviewType: () -> ReviewType,
    dispatchIntent: (UiIntent) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(
                horizontal = 20.dp,
                vertical = 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // Remembered without keys, so this lambda keeps the dispatchIntent from the first
        // composition even if a different one is passed later.
        val onCtaClick = remember<() -> Unit> {
            {
                dispatchIntent(ReviewWriteViewModel.Intent.ClickReviewWrite)
            }
        }

        // reviewType is read on every composition, so a change of type updates the label on the
        // next recomposition.
        val buttonLabel = if (reviewType() == ReviewType.MODIFY) {
            stringResource(R.string.review_modify)
        } else {
            stringResource(R.string.review_write_cta_button)
        }

        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            text = buttonLabel,
            onClick = onCtaClick,
            state = ButtonState.Enabled,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
