package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import colors.AppColors

/**
 * Composable content for the ComposeView that TextSearchResultAllFragment builds: the composition
 * is disposed with the view tree's lifecycle, and the fragment's search result content fills a
 * full-size box on the app background.
 */
@Composable
fun ComposeContentLambda(
    view: ComposeView,
    fragment: TextSearchResultAllFragment,
) {
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor()),
    ) {
        // The search result content is emitted as the box's children.
        fragment.searchResultContent(ComposeViewAction(view))
    }
}
