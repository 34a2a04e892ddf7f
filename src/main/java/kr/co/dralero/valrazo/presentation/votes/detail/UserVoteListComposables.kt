/*
 * Extends LazyListScope with one helper that appends a single row holding a design-system loading
 * indicator.
 */
package kr.co.dralero.valrazo.presentation.votes.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.component.partialloading.HDSPartialLoading

// Full-width list item showing a centered loading indicator.
internal fun LazyListScope.loadingItem() {
    // Each call adds exactly one item with no key, so calling it twice puts two loading rows in
    // the list.
    item {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            HDSPartialLoading(48.dp, Modifier.align(Alignment.Center))
        }
    }
}
