package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.palette.ValrazoColors

// Loading content shown inside the ranking screen's AnimatedVisibility
internal val RankingLoadingLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    RankingLoading(modifier = Modifier
        .fillMaxWidth()
        .testTag("loading")
        .background(ValrazoColors.backgroundColor()))
}
