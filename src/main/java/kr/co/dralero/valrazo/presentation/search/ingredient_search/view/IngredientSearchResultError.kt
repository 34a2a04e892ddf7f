/*
 * Shows a centered empty-state panel with an info icon, an API-error title, a retry-later
 * description and a retry button, all read from string resources, and calls the caller's onRetry
 * when the button is pressed.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.res.StringRes

@Composable
fun IngredientSearchResultErrorList(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    // The button lambda only forwards to onRetry, so a click runs the callback passed in at the
    // latest recomposition.
    HDSEmptyState(
        title = stringResource(id = StringRes.empty_state_api_error),
        description = stringResource(id = StringRes.empty_state_retry_later),
        modifier = modifier,
        alignment = EmptyStateAlignment.Center,
        icon = HdsIcon.GeneralIcon.InfoLine,
        buttonText = stringResource(id = StringRes.retry_page_load),
        onClickButton = { onRetry() }
    )
}
