/*
 * Holds a reusable lazy-list item that shows a centered loading indicator in a full-width row 48dp
 * tall.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.co.valrazo.designsystem.component.partialloading.HDSPartialLoading

object VoteMyQuestionComposables {
    // List item with a centered partial loading indicator.
    val ContentLambda: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxWidth()
        val partialModifier = modifier.height(48.dp)
        Box(modifier = partialModifier) {
            // align is available because this runs inside Box's scope. It centers the indicator
            // both horizontally and vertically within the 48dp row.
            HDSPartialLoading(
                48.dp,
                Modifier.align(Alignment.Center)
            )
        }
    }
}
