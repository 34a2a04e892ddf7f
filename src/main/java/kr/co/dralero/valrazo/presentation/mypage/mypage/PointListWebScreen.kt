/*
 * Composes the point list page from a PointListViewModel and a web view the caller creates. Title
 * and loading state are collected as lifecycle-aware state. A tap on the top-bar back button is
 * sent to the view model as Intent2.Back, and a ViewEvent.Back arriving on its events is forwarded
 * to the activity's back dispatcher. The spinner overlay follows loadingState.isLoading.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.PointListViewModel
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * The point list page: a top bar with back button and the title the page sets through the bridge, the web view
 * below it, and the loading spinner while the page asks for background progress.
 */
@Composable
fun PointListWebScreen(
    webView: ValraZoWebView,
    viewModel: PointListViewModel,
    modifier: Modifier = Modifier,
) {
    val title by viewModel.title.collectAsStateWithLifecycle()
    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    // Null when the context is not a ComponentActivity; ViewEvent.Back then does nothing.
    val activity = LocalContext.current as? ComponentActivity

    // Back from the top bar goes through the activity's back dispatcher, which logs the click and finishes.
    LaunchedEffect(viewModel) {
        // Keyed on viewModel: collection runs while this stays in composition and restarts only
        // for a different view model.
        viewModel.events.collect { event ->
            when (event) {
                is PointListViewModel.ViewEvent.Back -> activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
    // Remembered so the top bar receives the same lambda on every recomposition.
    val onBack: () -> Unit = remember { { viewModel.handleIntent(PointListViewModel.Intent2.Back) } }

    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            HDSTopBar(
                modifier = Modifier.fillMaxWidth(),
                leftItem = TopBarItem.IconButton.BackButton(onBack = onBack),
                titleItem = TopBarItem.Title.TextTitle(title),
            )
            // factory hands back the caller's web view instead of creating one.
            AndroidView(
                factory = { webView },
                modifier = Modifier.fillMaxSize(),
                update = {
                    // A blank url loads nothing.
                    val url = viewModel.pointListUrl
                    if (url.isNotBlank()) {
                        // Each run of update with a non-blank url loads the page again.
                        it.loadWebPage(url)
                    }
                },
            )
        }
        val spinnerState = remember { LoadingSpinnerState() }
        val coroutineScope = rememberCoroutineScope()
        // Drawn after the Column inside the Box, so the spinner sits above the web page.
        LoadingSpinner(spinnerState)
        LaunchedEffect(loadingState.isLoading) {
            // Runs only when isLoading changes: true shows the spinner in the remembered scope,
            // false hides it.
            if (loadingState.isLoading) spinnerState.show(coroutineScope) else spinnerState.hide()
        }
    }
}
