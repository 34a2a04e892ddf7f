/*
 * Shows the empty state for the user's own vote questions: a full-screen white column with a title
 * and a centered empty-state block below it. Button taps go to the caller through onClickButton,
 * which defaults to a no-op, so the button still renders but does nothing unless a handler is
 * passed.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.res.StringRes
import app.model.size.GarmentSize

@Composable
fun VoteMyQuestionEmpty(
    onClickButton: () -> Unit = {},
) {
    // fillMaxSize with a white background covers the whole screen, even though the content takes
    // only part of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
    ) {
        // This 16dp gap above the title matches the title placeholder in VoteMyQuestionSkeleton,
        // so the title lines up when loading gives way to the empty state.
        Spacer(SpacingSize.SPACING_16)

        HDSTitle(
            title = stringResource(id = StringRes.vote_my_question_title),
            titleSize = GarmentSize.L,
        )

        HDSEmptyState(
            icon = HdsIcon.GeneralIcon.InfoLine,
            title = stringResource(id = StringRes.vote_my_question_empty_title),
            description = stringResource(id = StringRes.vote_my_question_empty_description),
            alignment = EmptyStateAlignment.Center,
            buttonText = stringResource(id = StringRes.vote_my_question_empty_retry),
            onClickButton = onClickButton,
        )
    }
}
