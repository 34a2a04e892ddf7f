/*
 * Shows a centered empty state with an API error title, a retry-later description and a retry
 * button that calls onRetry.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.res.StringRes

@Composable
internal fun RankingError(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // The caller's modifier is passed straight to the empty state, so size and placement come from
    // the caller. The button lambda simply forwards to onRetry with no arguments.
    HDSEmptyState(
        title = stringResource(id = StringRes.empty_state_api_error),
        description = stringResource(id = StringRes.empty_state_retry_later),
        modifier = modifier,
        alignment = EmptyStateAlignment.Center,
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = stringResource(id = StringRes.retry_page_load),
        onClickButton = { onRetry.invoke() },
    )
}
