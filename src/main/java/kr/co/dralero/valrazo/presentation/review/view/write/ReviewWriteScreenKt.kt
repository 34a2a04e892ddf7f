/*
 * Builds the review write and modify screen in Compose. ReviewWriteScreen wires three Hilt view
 * models: ReviewWriteViewModel drives the top bar and the form, and the starter-mission and event
 * view models drive a bottom sheet and a snack bar over it. ReviewContent collects the form's
 * flows and sends every user action back as a UiIntent through dispatchIntent, which is
 * viewModel::handleIntent. Validation effects from the view model scroll the failing section into
 * view through BringIntoViewRequesters. Most state reaches children as lambdas, so each value is
 * read where the lambda is called.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package kr.co.dralero.valrazo.presentation.review.view.write

import token.HdsTokenProperty
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import hdscolor.backgroundColor
import hdscolor.badTextColor
import hdscolor.goodTextColor
import hdscolor.honeyTipColor
import app.layout.Orientation
import app.layout.LineWeight
import kotlinx.coroutines.android.awaitFrame
import kr.co.dralero.valrazo.presentation.event.viewmodel.AppAlarmViewModel as EventViewModel
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.view.clearFocusOnClick
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel
import kr.co.dralero.valrazo.presentation.startermission.StarterMissionViewModel
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionBottomSheetWrapper as MissionAlarmBottomSheet
import kr.co.dralero.valrazo.presentation.startermission.popup.MissionSnackBar
import kr.co.dralero.valrazo.presentation.view.compose.isShowingIme
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import kr.co.dralero.valrazo.R
import review3.ReviewType

/**
 * Renders the scrollable form. Any Effect other than the ones listed in the LaunchedEffect,
 * including the initial null, does nothing here.
 */
@Composable
private fun ReviewContent(
    reviewType: () -> ReviewType,
    viewModel: ReviewWriteViewModel,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // One scroll state drives the column's verticalScroll, the ScrollToTop effect and the top
    // shadow.
    val scrollState = rememberScrollState()
    val reviewWriteState by viewModel.reviewStateFlow.collectAsStateWithLifecycle()
    val pointsState by viewModel.optionsStateFlow.collectAsStateWithLifecycle()
    val goodTextState by viewModel.goodTextStateFlow.collectAsStateWithLifecycle()
    val badTextState by viewModel.badTextStateFlow.collectAsStateWithLifecycle()
    val honeyTipTextState by viewModel.honeyTipStateFlow.collectAsStateWithLifecycle()
    val photoList by viewModel.images.collectAsStateWithLifecycle()
    // Effects start as null and are collected while the lifecycle is at least CREATED, not only
    // while STARTED.
    val scrollEvent by viewModel.effectsFlow.collectAsStateWithLifecycle(
        initialValue = null,
        minActiveState = Lifecycle.State.CREATED,
    )
    // When only the selection moved, the pending IME composition is dropped.
    val changeGoodText: (TextFieldValue) -> Unit = remember {
        { change ->
            val compositionChange = if (goodTextState.inputText.text == change.text &&
                goodTextState.inputText.selection != change.selection) null else change.composition
            // remember has no keys, but goodTextState is a delegated State, so every call reads
            // the current value. Example: state "ab" with the cursor at 2 and a change "ab" with
            // the cursor at 0 sends composition null. A change to "abc" keeps the change's
            // composition.
            dispatchIntent(ReviewWriteViewModel.Intent.ChangeGoodText(textField = change.copy(composition = compositionChange)))
        }
    }
    // Same selection-only rule as the good-text handler, against badTextState.
    val changeBadText: (TextFieldValue) -> Unit = remember {
        { change ->
            val compositionChange = if (badTextState.inputText.text == change.text &&
                badTextState.inputText.selection != change.selection) null else change.composition
            dispatchIntent(ReviewWriteViewModel.Intent.ChangeBadText(textField = change.copy(composition = compositionChange)))
        }
    }
    // Same rule again, against honeyTipTextState.
    val changeHoneyTipText: (TextFieldValue) -> Unit = remember {
        { change ->
            val compositionChange = if (honeyTipTextState.inputText.text == change.text &&
                honeyTipTextState.inputText.selection != change.selection) null else change.composition
            dispatchIntent(ReviewWriteViewModel.Intent.ChangeHoneyTipText(textField = change.copy(composition = compositionChange)))
        }
    }

    // One requester for each section a Required effect can point to. The honey-tip input has none.
    val productBringIntoViewRequester = remember { BringIntoViewRequester() }
    val pointBringIntoViewRequester = remember { BringIntoViewRequester() }
    val recommandBringIntoViewRequester = remember { BringIntoViewRequester() }
    val goodBringIntoViewRequester = remember { BringIntoViewRequester() }
    val badBringIntoViewRequester = remember { BringIntoViewRequester() }

    // Keyed on the effect value, so a new effect cancels a scroll still running and starts the
    // matching one.
    LaunchedEffect(scrollEvent) {
        when (scrollEvent) {
            is ReviewWriteViewModel.Effect.RequiredProduct -> productBringIntoViewRequester.bringIntoView()
            is ReviewWriteViewModel.Effect.RequiredRating -> pointBringIntoViewRequester.bringIntoView()
            is ReviewWriteViewModel.Effect.RequiredRecommend -> recommandBringIntoViewRequester.bringIntoView()
            is ReviewWriteViewModel.Effect.RequiredGoodText -> goodBringIntoViewRequester.bringIntoView()
            is ReviewWriteViewModel.Effect.RequiredBadText -> badBringIntoViewRequester.bringIntoView()
            is ReviewWriteViewModel.Effect.ScrollToTop -> scrollState.scrollTo(value = 0)
            else -> {}
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // derivedStateOf turns the scroll position into a boolean, so this recomposes only when
        // the content moves off or back to the top, not on every scrolled pixel.
        val showShadow by remember {
            derivedStateOf {
                scrollState.canScrollBackward
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(state = scrollState),
        ) {
            // Both values go in as lambdas, so isBlind and blindReasons are read inside
            // BlindReason.
            BlindReason({ reviewWriteState.isBlind }, { reviewWriteState.blindReasons })
            ReviewWriteProduct(
                productBringIntoViewRequester,
                dispatchIntent,
                { false },
                { reviewWriteState.product },
            )
            // The rating and its guide text are read lazily. Taps come back through
            // dispatchIntent.
            RatingBar(
                pointBringIntoViewRequester,
                { reviewWriteState.rating },
                { reviewWriteState.ratingGuide },
                dispatchIntent,
            )
            Recommend(
                recommandBringIntoViewRequester,
                { reviewWriteState.isRecommended },
                dispatchIntent,
            )
            HDSDivider(LineWeight.THICK, Orientation.HORIZONTAL)
            // Receives the options state as well as the image list.
            PhotoUpload(
                { pointsState },
                { photoList },
                dispatchIntent,
            )
            // The requester is attached through the modifier, so RequiredGoodText scrolls to this
            // input.
            ReviewWriteInput(
                modifier = Modifier.bringIntoViewRequester(goodBringIntoViewRequester),
                icon = { HdsIcon.GeneralIcon.SmileFill },
                iconColor = goodTextColor,
                title = stringResource(R.string.review_write_input_title_good_text),
                placeholder = stringResource(R.string.review_write_input_placeholder_good_text),
                inputText = { goodTextState },
                onValueChange = changeGoodText,
                dispatchIntent = dispatchIntent,
            )
            // Same layout as the good-text input. The requester here is the RequiredBadText
            // target.
            ReviewWriteInput(
                modifier = Modifier.bringIntoViewRequester(badBringIntoViewRequester),
                icon = { HdsIcon.GeneralIcon.FrowingFill },
                iconColor = badTextColor,
                title = stringResource(R.string.review_write_input_title_bad_text),
                placeholder = stringResource(R.string.review_write_input_placeholder_bad_text),
                inputText = { badTextState },
                onValueChange = changeBadText,
                dispatchIntent = dispatchIntent,
            )
            // Has no bring-into-view modifier, so no effect scrolls to this input.
            ReviewWriteInput(
                icon = { HdsIcon.GeneralIcon.WriteActive },
                iconColor = honeyTipColor,
                title = stringResource(R.string.review_write_input_title_honey_tip),
                placeholder = stringResource(R.string.review_write_input_placeholder_honey_tip),
                inputText = { honeyTipTextState },
                onValueChange = changeHoneyTipText,
                dispatchIntent = dispatchIntent,
            )
            // infoText is read here rather than through a lambda, so a change to it recomposes
            // ReviewContent.
            PointInfoGuide(infoText = reviewWriteState.infoText)
            ReviewWriteCta(reviewType = reviewType, dispatchIntent = dispatchIntent)
        }
        // Drawn in the Box after the Column, so the shadow sits over the content once the content
        // has scrolled away from the top.
        if (showShadow) {
            HdsShadow(HdsTokenProperty.Shadow.TOP)
        }
    }
}

/**
 * Entry composable. The view models default to Hilt instances scoped to the current navigation
 * entry, and callers may pass their own.
 */
@Composable
fun ReviewWriteScreen(
    modifier: Modifier = Modifier,
    viewModel: ReviewWriteViewModel = hiltViewModel(),
    starterMissionViewModel: StarterMissionViewModel = hiltViewModel(),
    eventBenefitTotalViewModel: EventViewModel = hiltViewModel(),
) {
    // Whether the event alarm bottom sheet is visible, collected with the lifecycle.
    val alarmReceived by eventBenefitTotalViewModel.isAlarmBottomSheetVisible().collectAsStateWithLifecycle()
    // Null until the mission flow first emits.
    val missionBottomSheetState by starterMissionViewModel.missionBottomSheet.collectAsStateWithLifecycle(initialValue = null)
    val snackBarState by starterMissionViewModel.snackBarState.collectAsStateWithLifecycle()

    val focusManager = LocalFocusManager.current
    val isImeVisible by isShowingIme()
    // Remembered so the same lambda instance goes to clearFocusOnClick and to the IME effect on
    // every recomposition.
    val clearFocus: () -> Unit = remember { { focusManager.clearFocus() } }
    // Once the keyboard has gone away, focus is cleared on the next frame.
    LaunchedEffect(isImeVisible) {
        // Waits one frame before reading isImeVisible. Focus is cleared only if the keyboard is
        // still hidden at that point.
        awaitFrame()
        if (!isImeVisible) {
            clearFocus()
        }
    }

    // A click on the background clears focus, which also ends text editing in the inputs.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clearFocusOnClick(clearFocus),
    ) {
        // The review type is collected once and passed down as a lambda to both the top bar and
        // the content.
        val reviewType by viewModel.stepStateFlow.collectAsStateWithLifecycle()
        TopBar(
            reviewType = { reviewType },
            dispatchIntent = viewModel::handleIntent,
        )
        ReviewContent(
            reviewType = { reviewType },
            viewModel = viewModel,
            dispatchIntent = viewModel::handleIntent,
        )
    }
    // Shown alongside the form column. Alarm intents go to the event view model and mission
    // intents go to the starter-mission view model.
    MissionAlarmBottomSheet(
        { missionBottomSheetState },
        { alarmReceived },
        eventBenefitTotalViewModel::sendIntent,
        starterMissionViewModel::handleIntent,
    )
    MissionSnackBar({ snackBarState }, 0.dp)
}

/**
 * Top bar with a back button, a title that depends on the review type, and an info button that
 * opens the writing guide sheet.
 */
@Composable
private fun TopBar(
    reviewType: () -> ReviewType,
    dispatchIntent: (UiIntent) -> Unit,
) {
    val sheetState = rememberBottomSheetState()
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered without keys, so the back handler keeps the dispatchIntent from the first
    // composition.
    val backButton = remember {
        TopBarItem.IconButton.BackButton(onBack = {
            dispatchIntent(ReviewWriteViewModel.Intent.ClickBack)
        })
    }
    // Hides the software keyboard, if there is one, before showing the guide sheet, so the sheet
    // is not shown while the keyboard is still up.
    val informationIcon = remember {
        TopBarItem.IconButton.InfoButton(onInfo = {
            keyboard?.hide()
            sheetState.show()
        })
    }
    // MODIFY gives the modify title. Every other ReviewType gives the write title.
    val titleTop = if (reviewType() == ReviewType.MODIFY) {
        stringResource(R.string.modify_review)
    } else {
        stringResource(R.string.write_review)
    }
    HDSTopBar(
        leftItem = backButton,
        titleItem = TopBarItem.Title.TextTitle(titleTop),
        rightItem = informationIcon,
    )
    // Shares sheetState with the info button, which is the only code here that calls show.
    ReviewWriteGuideBottomSheet(sheetState = sheetState)
}
