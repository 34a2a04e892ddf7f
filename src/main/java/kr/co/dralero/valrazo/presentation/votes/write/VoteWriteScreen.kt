/*
 * Builds the screen for writing a vote. It collects the view model's question, two options,
 * anonymous flag, postable flag and loading flag as lifecycle-aware state, then draws them as a
 * top bar, a scrollable form, a bottom call-to-action and a loading spinner. User edits and
 * toggles go back only as VoteIntent values passed to dispatchIntent, so the view model owns all
 * input state. The bottom button only opens a confirmation dialog, and the post intent is sent
 * from that dialog's confirm action. The form also moves focus to a field that newly enters an
 * error state, and it focuses the title field when the screen is created.
 */
package kr.co.dralero.valrazo.presentation.votes.write

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

import inputstate.ExtendedInputState
import inputstate.HelpTextState

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.presentation.view.compose.isShowingIme
import kr.co.dralero.valrazo.presentation.votes.VoteWriteConfirmDialog
import kr.co.dralero.valrazo.presentation.votes.componets.VoteInputFieldSlot
import kr.co.dralero.valrazo.presentation.votes.write.WriteVoteViewModel.VoteIntent

import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

import palette.AccentColors
import color.Palette
import app.ui.palette.TextColors

import app.res.StringRes

import app.typography.TypographyTokens
import app.typography.toTextStyle

import vote.VoteInputState

@Composable
fun VoteWriteScreen(
    modifier: Modifier = Modifier,
    viewModel: WriteVoteViewModel = hiltViewModel(),
) {
    val questionTitleState by viewModel.question.collectAsStateWithLifecycle()
    val questionOption1State by viewModel.option1.collectAsStateWithLifecycle()
    val questionOption2State by viewModel.option2.collectAsStateWithLifecycle()
    val isAnonymous by viewModel.anonymous.collectAsStateWithLifecycle()
    val isEnableSubmit by viewModel.postable.collectAsStateWithLifecycle()
    // loading is read through asFlow, so it is converted to a flow first; the initial value false
    // keeps the spinner hidden until a first value arrives.
    val isLoading by viewModel.loading.asFlow().collectAsStateWithLifecycle(false)

    // These are remembered without keys, so the same lambda instance is passed on every
    // recomposition, and it keeps the viewModel captured on first composition.
    val onBackClick: () -> Unit = remember { { viewModel.dispatchIntent(VoteIntent.BackPressedIntent) } }
    val onUseRuleClick: () -> Unit = remember { { viewModel.dispatchIntent(VoteIntent.UseRulePressedIntent) } }

    // Dialog visibility is local UI state held with plain remember, so it resets to false whenever
    // this composable leaves composition.
    var showDialog by remember { mutableStateOf(false) }

    val onUploadClick: () -> Unit = remember {
        {
            showDialog = true
        }
    }
    // The dialog is closed before the post intent is dispatched, so a confirm always both hides
    // the dialog and posts once.
    val onConfirmClick: () -> Unit = remember {
        {
            showDialog = false
            viewModel.dispatchIntent(VoteIntent.PostVoteWriteIntent)
        }
    }

    Column(modifier.background(color = Palette.white())) {
        HDSTopBar(
            leftItem = TopBarItem.IconButton.BackButton(onBack = onBackClick),
            titleItem = TopBarItem.Title.SimpleTitle(title = ""),
            rightItem = TopBarItem.TextAction(
                text = stringResource(id = StringRes.vote_write_topbar_right_button_text),
                onClickRightButton = onUseRuleClick
            )
        )

        // The CTA is stacked over the bottom of the form rather than placed below it; the form
        // adds a 104dp trailing spacer when it scrolls, so its last rows can be scrolled clear of
        // the button.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The state values are passed as lambdas, so each read happens inside the child when
            // the lambda is called; a state change then recomposes the child's scope.
            VoteWriteContent(
                getTitleState = { questionTitleState },
                getOption1State = { questionOption1State },
                getOption2State = { questionOption2State },
                isAnonymous = { isAnonymous },
                dispatchViewIntent = viewModel::dispatchIntent
            )
            CTA(
                modifier = Modifier.align(Alignment.BottomCenter),
                isEnabled = { isEnableSubmit },
                onUploadClick = onUploadClick
            )
        }
    }

    // Cancel and dismiss both only set showDialog to false; only onConfirmClick dispatches
    // PostVoteWriteIntent.
    VoteWriteConfirmDialog(
        show = showDialog,
        onConfirmClick = onConfirmClick,
        onCancelClick = remember {
            {
                showDialog = false
            }
        },
        onDismiss = remember {
            {
                showDialog = false
            }
        },
    )
    Loading(isLoading = { isLoading })
}

/**
 * Renders the question field, the two option fields and the anonymous switch in a padded vertical
 * scroll, and turns each edit into a VoteIntent. It also manages the focus rules for error states
 * and for screen entry.
 */
@Composable
private fun VoteWriteContent(
    getTitleState: () -> VoteInputState,
    getOption1State: () -> VoteInputState,
    getOption2State: () -> VoteInputState,
    isAnonymous: () -> Boolean,
    dispatchViewIntent: (VoteIntent) -> Unit = {}
) {
    val titleState = getTitleState()
    val option1State = getOption1State()
    val option2State = getOption2State()
    // This lambda is rebuilt whenever titleState or dispatchViewIntent changes, and each call
    // wraps the new TextFieldValue in a TitleChangedIntent; the two option handlers below follow
    // the same pattern.
    val onTitleChanged: (TextFieldValue) -> Unit = remember(titleState, dispatchViewIntent) {
        { textFieldValue ->
            dispatchViewIntent(VoteIntent.TitleChangedIntent(textFieldValue))
        }
    }
    val onOption1Changed: (TextFieldValue) -> Unit = remember(option1State, dispatchViewIntent) {
        { textFieldValue ->
            dispatchViewIntent(VoteIntent.Option1ChangedIntent(textFieldValue))
        }
    }
    val onOption2Changed: (TextFieldValue) -> Unit = remember(dispatchViewIntent, option2State) {
        { textFieldValue ->
            dispatchViewIntent(VoteIntent.Option2ChangedIntent(textFieldValue))
        }
    }

    // This tracks whether the second option field has focus; the value is handed to the first
    // option's slot as externalFocus, because the two option fields share one heading.
    var option2Focused by remember {
        mutableStateOf(false)
    }
    val onOption2FocusChanged: (Boolean) -> Unit = remember {
        { focused ->
            option2Focused = focused
        }
    }

    val focusManager = LocalFocusManager.current
    // This is used as onNext for the title and first option fields, so the Next key moves focus
    // down one field; the second option field sets no keyboard actions.
    val moveFocusDown: KeyboardActionScope.() -> Unit = remember {
        {
            focusManager.moveFocus(FocusDirection.Down)
        }
    }
    // Remembered without a key, so this lambda keeps the dispatchViewIntent from first
    // composition.
    val onAnonymousChanged: (Boolean) -> Unit = remember {
        { checked ->
            dispatchViewIntent(VoteIntent.AnonymousChangedIntent(checked))
        }
    }

    val scrollState = rememberScrollState()
    // Each requester is created once and attached to exactly one field through the focusRequester
    // modifier; requestFocus acts on whichever field it is attached to.
    val titleFocusRequester by remember {
        mutableStateOf(FocusRequester())
    }
    val option1FocusRequester by remember {
        mutableStateOf(FocusRequester())
    }
    val option2FocusRequester by remember {
        mutableStateOf(FocusRequester())
    }

    // These flags hold each field's isError value from the last effect run, so a false-to-true
    // change can be told apart from an error that stays on.
    var previousTitleFocus by remember {
        mutableStateOf(false)
    }

    var previousOption1Focus by remember {
        mutableStateOf(false)
    }

    var previousOption2Focus by remember {
        mutableStateOf(false)
    }

    // 새로 에러 상태가 된 첫 번째 필드로 포커스를 옮긴다.
    LaunchedEffect(titleState.isError, option1State.isError, option2State.isError) {
        // Only one field is focused per run, chosen in order: title, then option 1, then option 2.
        // For example, if the title was already in error (previous true) and option 1 just turned
        // to error, the first branch is skipped and option 1 gets focus. If the title and option 2
        // turn to error together, only the title is focused.
        if (titleState.isError && !previousTitleFocus) {
            titleFocusRequester.requestFocus()
        } else if (option1State.isError && !previousOption1Focus) {
            option1FocusRequester.requestFocus()
        } else if (option2State.isError && !previousOption2Focus) {
            option2FocusRequester.requestFocus()
        }
        // The flags are updated after the check, so a field that stays in error does not take
        // focus again; it only takes focus again after its error clears and returns.
        previousTitleFocus = titleState.isError
        previousOption1Focus = option1State.isError
        previousOption2Focus = option2State.isError
    }

    // imeShowing is a delegated State, so the coroutine below reads its value at the moment it
    // runs, one frame after creation, not at composition.
    val imeShowing by isShowingIme()
    val keyboard = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // 화면을 시작하면 커서가 제목 필드에 있는 상태로 진입
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // The lifecycle callback is not suspending, so the work is launched in the composition's
        // scope. awaitFrame waits one frame so the title field has been composed and its requester
        // attached before requestFocus is called.
        coroutineScope.launch {
            awaitFrame()
            titleFocusRequester.requestFocus()
            // The keyboard controller may be null; show is called only when the keyboard is not
            // already up.
            if (imeShowing.not()) {
                keyboard?.show()
            }
        }
    }

    // pointerInput comes before padding, so a tap anywhere on the full area, padding included,
    // clears focus. The padding comes before verticalScroll, so it stays fixed outside the
    // scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .verticalScroll(scrollState)
    ) {
        // The error flag decides both the field look and the help text; a null errorMessage while
        // in error falls back to the default error string.
        VoteInputFieldSlot(
            modifier = Modifier
                .focusRequester(titleFocusRequester),
            value = titleState.textField,
            title = stringResource(StringRes.vote_write_question_title),
            placeholder = stringResource(StringRes.vote_write_question_title_placeholder),
            onValueChange = onTitleChanged,
            state = if (titleState.isError) {
                ExtendedInputState.FilledError
            } else {
                ExtendedInputState.Enabled
            },
            helpText = when (titleState.isError) {
                true -> {
                    HelpTextState.HelpTextStateText(
                        titleState.errorMessage ?: stringResource(StringRes.vote_write_input_default_error_message)
                    )
                }

                false -> {
                    HelpTextState.HelpTextStateNone
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = moveFocusDown
            )
        )
        Spacer(SpacingSize.SPACING_32)
        // There is no spacer between the two option fields. The first carries the shared option
        // heading and receives externalFocus from the second.
        VoteInputFieldSlot(
            modifier = Modifier
                .focusRequester(option1FocusRequester),
            value = option1State.textField,
            title = stringResource(StringRes.vote_write_question_option_title),
            placeholder = stringResource(StringRes.vote_write_question_option1_placeholder),
            onValueChange = onOption1Changed,
            externalFocus = option2Focused,
            state = if (option1State.isError) {
                ExtendedInputState.FilledError
            } else {
                ExtendedInputState.Enabled
            },
            helpText = when (option1State.isError) {
                true -> {
                    HelpTextState.HelpTextStateText(
                        option1State.errorMessage ?: stringResource(StringRes.vote_write_input_default_error_message)
                    )
                }

                false -> {
                    HelpTextState.HelpTextStateNone
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = moveFocusDown
            )
        )
        // With a null title, this field sits under the first option's heading. It sets no keyboard
        // options, and its focus changes feed option2Focused.
        VoteInputFieldSlot(
            modifier = Modifier
                .focusRequester(option2FocusRequester),
            value = option2State.textField,
            title = null,
            placeholder = stringResource(StringRes.vote_write_question_option2_placeholder),
            onValueChange = onOption2Changed,
            state = if (option2State.isError) {
                ExtendedInputState.FilledError
            } else {
                ExtendedInputState.Enabled
            },
            helpText = when (option2State.isError) {
                true -> {
                    HelpTextState.HelpTextStateText(
                        option2State.errorMessage ?: stringResource(StringRes.vote_write_input_default_error_message)
                    )
                }

                false -> {
                    HelpTextState.HelpTextStateNone
                }
            },
            onFocusChanged = onOption2FocusChanged
        )
        Spacer(SpacingSize.SPACING_32)

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(StringRes.vote_write_anonymous),
                style = TypographyTokens.bodyB2().toTextStyle(color = TextColors.default()),
            )
            AnonymousSwitch(
                isAnonymous = isAnonymous(),
                onCheckedChange = onAnonymousChanged
            )
        }

        // The extra space is added only when the content can scroll. For example, content 20px
        // taller than the viewport gives a maxValue of 20, and the spacer is added; content that
        // fits gives a maxValue of 0, and no spacer is added.
        if (scrollState.maxValue > 0) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(104.dp))
        }
    }
}

/**
 * Draws a Material Switch over a pill whose color is the switch's own track color, with the track
 * alpha set to 1 so the pill and the track match exactly.
 */
@Composable
private fun AnonymousSwitch(
    isAnonymous: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    val colors = SwitchDefaults.colors(
        checkedThumbColor = Palette.white(),
        checkedTrackColor = AccentColors.primary(),
        checkedTrackAlpha = 1f,
        uncheckedThumbColor = Palette.white(),
        uncheckedTrackColor = Palette.gray(),
        uncheckedTrackAlpha = 1f,
    )
    // The size is applied before the padding, so the pill is drawn in the remaining 40x24dp area,
    // starting 8dp in. RoundedCornerShape(50) is 50 percent, which makes the ends fully round. The
    // track color is always read for the enabled state.
    Box(
        modifier = Modifier
            .size(width = 48.dp, height = 24.dp)
            .padding(start = 8.dp)
            .background(
                color = colors.trackColor(enabled = true, checked = isAnonymous).value,
                shape = RoundedCornerShape(50)
            )
    ) {
        Switch(
            checked = isAnonymous,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.wrapContentSize(),
            colors = colors
        )
    }
}

/**
 * Draws a 24dp gradient from transparent to white that fades the form out above a full-width
 * submit button. isEnabled is called here, so changes to postable recompose only this part.
 */
@Composable
private fun CTA(
    isEnabled: () -> Boolean,
    modifier: Modifier = Modifier,
    onUploadClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color.White))
                )
        )
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = if (isEnabled()) {
                ButtonState.Enabled
            } else {
                ButtonState.Disabled
            },
            modifier = Modifier
                .background(color = Color.White)
                .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp)
                .fillMaxWidth(),
            text = stringResource(StringRes.vote_write_cta),
            onClick = onUploadClick,
        )
    }
}

/**
 * Shows or hides one remembered spinner state as loading changes; the spinner itself is composed
 * on every pass, and only its state is toggled.
 */
@Composable
private fun Loading(
    isLoading: () -> Boolean
) {
    val loading = isLoading()
    val loadingSpinnerState = remember { LoadingSpinnerState() }
    LoadingSpinner(loadingSpinnerState)
    // The effect restarts on each change of loading. show receives the effect's coroutine scope,
    // which is cancelled when loading changes again or when Loading leaves composition.
    LaunchedEffect(loading) {
        if (loading) loadingSpinnerState.show(this) else loadingSpinnerState.hide()
    }
}
