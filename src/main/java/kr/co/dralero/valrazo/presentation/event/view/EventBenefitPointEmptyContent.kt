/*
 * Draws the empty state of the today's-benefit list: an info icon, a title and a description from
 * string resources, the full width and 80dp below the top, with EmptyStateAlignment.Top.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState

/** Shown by the today's-benefit list (EventBenefitPointItem) when it has no benefit to list. */
@Composable
fun EventBenefitPointEmptyContent() {
    // Both strings are resolved in composition, so they follow the current locale and
    // configuration.
    HDSEmptyState(
        title = stringResource(StringRes.today_benefit_empty_title),
        description = stringResource(StringRes.today_benefit_empty_description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp),
        alignment = EmptyStateAlignment.Top,
        icon = HdsIcon.GeneralIcon.InfoLine
    )
}
