package kr.co.dralero.valrazo.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import compat.ColorResolver
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.res.StringRes
import app.ui.palette.TextColors

// Empty state shown in place of a page that failed to load, with a retry button
fun PageErrorViewContent(
    title: String,
    description: String,
    webView: ValraZoWebView,
    onClickButton: () -> Unit
): @Composable () -> Unit = {
    HDSEmptyState(
        title = title,
        description = description,
        icon = HdsIcon.GeneralIcon.InfoLine,
        colorFilter = ColorFilter.tint(TextColors.icon),
        buttonText = ColorResolver.getString(
            webView.context,
            StringRes.retry_page_load
        ),
        onClickButton = onClickButton
    )
}
