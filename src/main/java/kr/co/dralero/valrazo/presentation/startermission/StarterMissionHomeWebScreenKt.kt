/*
 * Shows a starter mission web page under a top bar, with a loading spinner and a notice bottom
 * sheet in one full-size Box. Top bar clicks become intents sent to the view model, and the info
 * click also opens the sheet directly. The view model's loading flag drives the spinner through a
 * keyed effect. The view model's mission URL is handed to the supplied web view on each
 * AndroidView update. Notice text comes from string resources, and each description is shown as an
 * annotated string with one bolded phrase.
 */
package kr.co.dralero.valrazo.presentation.startermission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import color.uiIconDark
import color.uiTextPrimary
import kr.co.dralero.valrazo.presentation.view.ValraZoWebView
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.mission.StarterMissionNotice
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.textStyle

@Composable
fun StarterMissionHomeWebScreen(
    webView: ValraZoWebView,
    modifier: Modifier = Modifier,
    viewModel: StarterMissionViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so the flow is only collected while the lifecycle is at least
    // STARTED.
    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    val bottomSheetState = rememberBottomSheetState()

    val descriptions = stringArrayResource(R.array.stater_mission_guide_descriptions)
    val title = stringResource(R.string.stater_mission_guide_title)
    // Built again on every recomposition of this function, from whatever the resources return at
    // that time.
    val notice = StarterMissionNotice(
        title = title,
        descriptions = descriptions.map {
            StarterMissionNotice.Description.from(it)
        },
    )

    // Remembered with no keys, so the top bar gets the same callback instance across
    // recompositions, holding the view model from the first composition.
    val onBackClick: () -> Unit = remember {
        {
            viewModel.handleIntent(StarterMissionViewModel.Intent.BackIntent)
        }
    }
    val onInfoClick: () -> Unit = remember {
        {
            viewModel.handleIntent(StarterMissionViewModel.Intent.InfoIntent)
            // The sheet opens locally whatever the view model does with InfoIntent.
            bottomSheetState.show()
        }
    }
    val onShareClick: () -> Unit = remember {
        {
            viewModel.handleIntent(StarterMissionViewModel.Intent.ShareIntent)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // Passing a lambda defers the state read into Loading, so loading changes recompose
        // Loading rather than only this outer body.
        Loading(loadingState = { loadingState })

        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            HDSTopBar(
                modifier = Modifier.fillMaxWidth(),
                leftItem = TopBarItem.IconButton.BackButton(
                    onBack = onBackClick,
                ),
                rightItem = TopBarItem.IconButton.InfoButton(
                    onInfo = onInfoClick,
                ),
                secondRightItem = TopBarItem.IconButton.ShareButton(
                    onShare = onShareClick,
                ),
            )

            // The factory returns the web view it was given instead of creating one, so the caller
            // owns that instance and its state.
            AndroidView(
                factory = {
                    webView
                },
                modifier = Modifier
                    .fillMaxSize(),
                update = {
                    val url = viewModel.missionHomeUrl
                    if (url.isNotBlank()) {
                        // Runs on every update pass that sees a non-blank URL, so the same URL can
                        // be passed to loadUrl2 more than once.
                        it.loadUrl2(url)
                    }
                },
            )
        }

        // Placed last in the Box, so it draws above the top bar and the web view.
        NoticeBottomSheet(
            sheetState = bottomSheetState,
            notice = { notice },
        )
    }
}

@Composable
private fun Loading(
    loadingState: () -> StarterMissionViewModel.LoadingState,
) {
    // Calling the lambda here is where the state is read.
    val event = loadingState()
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()

    LoadingSpinner(loadingSpinnerState)

    // Keyed on the flag alone, so the effect restarts only when isLoading flips between true and
    // false.
    LaunchedEffect(event.isLoading) {
        if (event.isLoading) {
            // show gets the remembered composition scope rather than the effect's own scope.
            loadingSpinnerState.show(coroutineScope)
        } else loadingSpinnerState.hide()
    }
}

@Composable
private fun NoticeBottomSheet(
    sheetState: BottomSheetState,
    notice: () -> StarterMissionNotice,
) {
    val noticeData = notice()

    HDSBottomSheet(
        title = noticeData.title,
        state = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each description becomes a row with a 3 dp round bullet and its text. The rows are
            // spaced 8 dp apart and 20 dp in from both sides.
            noticeData.descriptions.forEach { description ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(3.dp)
                            .background(uiIconDark, CircleShape),
                    )

                    Text(
                        text = description.toAnnotatedString(),
                        style = textStyle(TypographyTokens.body, uiTextPrimary),
                    )
                }
            }
        }

        // Adds space below the description column, before the sheet's bottom edge.
        Spacer(SpacingSize.SPACING_20)
    }
}

// Bolds the first occurrence of the highlighted phrase inside the text.
private fun StarterMissionNotice.Description.toAnnotatedString(): AnnotatedString {
    return buildAnnotatedString {
        append(text)

        val highlight = boldText
        if (highlight != null) {
            // Only the first match is styled, and a phrase that is not found leaves the text
            // plain. For example, text "Finish 3 missions" with boldText "3 missions" gives index
            // 7, so bold spans 7 to 17.
            val index = text.indexOf(highlight)
            if (index >= 0) {
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                    ),
                    start = index,
                    end = index + highlight.length,
                )
            }
        }
    }
}
