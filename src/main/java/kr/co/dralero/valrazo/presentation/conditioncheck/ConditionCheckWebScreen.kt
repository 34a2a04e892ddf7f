/*
 * Builds a Compose screen that shows a supplied web view under a top bar, with a loading spinner
 * and a notice bottom sheet. ConditionCheckWebScreen collects the view model's loading and notice
 * flows and hands them to Loading and NoticeBottomSheet as lambdas, so the state is read inside
 * those children. The top bar buttons send intents to the view model, and the info button sends
 * two of them in a row. The web page loads from the view model's URL in the AndroidView update
 * block. Each notice line bolds the first match of its highlight text.
 */
package kr.co.dralero.valrazo.presentation.conditioncheck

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import color.BulletColor
import palette.TextColor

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

import app.notice2.ConditionCheckNotice

import app.typography.TypographyTokens
import app.typography.textStyle

@Composable
private fun Loading(
    loadingState: () -> ConditionCheckViewModel.LoadingState
) {
    // Calling the lambda here, not in the parent, makes this composable the one that reads the
    // loading state.
    val event = loadingState()
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()

    LoadingSpinner(loadingSpinnerState)

    // Keyed on the flag, so the effect restarts only when isLoading changes. True shows the
    // spinner with the remembered scope, and false hides it.
    LaunchedEffect(event.isLoading) {
        if (event.isLoading) {
            loadingSpinnerState.show(coroutineScope)
        } else {
            loadingSpinnerState.hide()
        }
    }
}

@Composable
private fun NoticeBottomSheet(
    sheetState: BottomSheetState,
    notice: () -> ConditionCheckNotice?
) {
    // A null notice draws nothing, and the effect below then does nothing either.
    val noticeData = notice()

    if (noticeData != null) {
        HDSBottomSheet(noticeData.title, sheetState) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each description becomes one row: a small round bullet followed by its text.
                noticeData.descriptions.forEach { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Bullet in front of each notice line
                        Box(
                            modifier = Modifier
                                .size(3.dp)
                                .background(BulletColor, CircleShape)
                        )
                        Text(
                            text = buildHighlightedText(item),
                            style = textStyle(TypographyTokens.body, TextColor.primary)
                        )
                    }
                }

                // Adds trailing space below the last description inside the sheet.
                Spacer(SpacingSize.SPACING_20)
            }
        }
    }

    // Keyed on the notice value, so the sheet opens again only when a different non-null notice
    // arrives. An equal notice does not restart the effect.
    LaunchedEffect(noticeData) {
        if (noticeData != null) {
            sheetState.show()
        }
    }
}

@Composable
fun ConditionCheckWebScreen(
    webView: ValraZoWebView,
    modifier: Modifier = Modifier,
    conditionCheckViewModel: ConditionCheckViewModel = hiltViewModel()
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen's
    // lifecycle is below the started state.
    val loadingState by conditionCheckViewModel.loadingStateFlow.collectAsStateWithLifecycle()
    val notice by conditionCheckViewModel.noticeStateFlow.collectAsStateWithLifecycle()
    val sheetState = rememberBottomSheetState()

    // Remembered with no keys, so each click handler keeps the same lambda instance across
    // recompositions and avoids handing the top bar new callbacks.
    val onBackClick = remember {
        {
            conditionCheckViewModel.handleIntent(
                ConditionCheckViewModel.Intent.Back
            )
        }
    }
    // The info button first sends FetchNotice and then ClickInfo, in that order, through the same
    // handleIntent entry point.
    val onReportClick = remember {
        {
            conditionCheckViewModel.handleIntent(
                ConditionCheckViewModel.Intent.FetchNotice
            )
            conditionCheckViewModel.handleIntent(
                ConditionCheckViewModel.Intent.ClickInfo
            )
        }
    }
    val onShareClick = remember {
        {
            conditionCheckViewModel.handleIntent(
                ConditionCheckViewModel.Intent.Share
            )
        }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Passed as a lambda so that loading changes recompose Loading rather than this whole
        // screen.
        Loading { loadingState }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            HDSTopBar(
                modifier = Modifier.fillMaxWidth(),
                leftItem = TopBarItem.IconButton.BackButton(onBack = onBackClick),
                rightItem = TopBarItem.IconButton.InfoButton(onInfo = onReportClick),
                secondRightItem = TopBarItem.IconButton.ShareButton(onShare = onShareClick)
            )

            // The factory returns the supplied web view instead of creating one, so this screen
            // does not own its construction.
            AndroidView(
                factory = {
                    webView
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    val url = conditionCheckViewModel.conditionCheckUrl

                    if (url.isNotBlank()) {
                        // The page loads only when the URL is not blank. Any rerun of this update
                        // block with a non-blank URL calls loadWebPage again.
                        view.loadWebPage(url)
                    }
                }
            )
        }

        // Placed last in the Box so the sheet draws above the top bar and the web view.
        NoticeBottomSheet(sheetState) { notice }
    }
}

// Appends the item text and bolds the first occurrence of its highlight, if any.
private fun buildHighlightedText(item: ConditionCheckNotice.Description): AnnotatedString {
    return buildAnnotatedString {
        append(item.text)

        val highlight = item.boldText

        if (highlight != null) {
            // indexOf finds only the first match. For text "Check the brake pads" with highlight
            // "brake", the start is 10 and the end is 15, so characters 10 to 14 are bolded.
            val startIndex = item.text.indexOf(highlight)
            val endIndex = startIndex + highlight.length

            // A missing highlight gives -1 from indexOf. The computed end is then ignored and the
            // text stays unstyled.
            if (startIndex >= 0) {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    startIndex,
                    endIndex
                )
            }
        }
    }
}
