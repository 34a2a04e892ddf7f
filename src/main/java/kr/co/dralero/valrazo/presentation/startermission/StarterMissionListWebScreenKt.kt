/*
 * Shows the starter mission list as a full-screen web page under a top bar with a back button,
 * with a loading spinner in the same Box. The view model supplies the loading state, the mission
 * list URL and the handling of the back intent. The caller owns the web view instance, and this
 * screen only attaches it and asks it to load the URL.
 */
package kr.co.dralero.valrazo.presentation.startermission

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * 입문 미션 모아보기 Webview 스크린
 */
@Composable
fun StarterMissionListWebScreen(
    webView: ValraZoWebView,
    modifier: Modifier = Modifier,
    viewModel: StarterMissionViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so loading updates stop being collected while the
    // screen's lifecycle is below the started state.
    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    // Remembered so the same back lambda instance is reused across recompositions instead of being
    // rebuilt each time.
    val onClickToBack: () -> Unit = remember {
        {
            viewModel.handleIntent(StarterMissionViewModel.Intent.BackIntent)
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Passed as a lambda so the state is read inside Loading, keeping recomposition caused by
        // loading changes within that composable.
        Loading(loadingState = { loadingState })
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HDSTopBarWithIcons(
                modifier = Modifier.fillMaxWidth(),
                leftItems = listOf(TopBarItem.IconButton.BackButton(onBack = onClickToBack)),
            )
            // The factory returns the caller's web view rather than creating one, and update runs
            // after creation and on later recompositions, so loadWebPage can be called more than
            // once.
            AndroidView(
                factory = { webView },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    // Only load when the view model provides a non-blank URL
                    viewModel.missionListUrl.takeIf { it.isNotBlank() }?.let {
                        webView.loadWebPage(it)
                    }
                }
            )
        }
    }
}

@Composable
private fun Loading(loadingState: () -> StarterMissionViewModel.LoadingState) {
    val event = loadingState()
    // Remembered so the spinner state persists across recompositions.
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()
    LoadingSpinner(state = loadingSpinnerState)
    // Keyed on isLoading, so the effect restarts only when the flag changes: false to true shows
    // the spinner, and true to false hides it.
    LaunchedEffect(key1 = event.isLoading) {
        if (event.isLoading) {
            loadingSpinnerState.show(coroutineScope = coroutineScope)
        } else {
            loadingSpinnerState.hide()
        }
    }
}
