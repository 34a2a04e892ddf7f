package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import androidx.compose.ui.platform.ComposeView

/**
 * The ComposeView that hosts the "all" tab's content (ComposeContentLambda hands it to
 * TextSearchResultAllFragment.searchResultContent): the items open their screens from its context.
 */
class ComposeViewAction(val view: ComposeView) {
    val context: Context get() = view.context
}
