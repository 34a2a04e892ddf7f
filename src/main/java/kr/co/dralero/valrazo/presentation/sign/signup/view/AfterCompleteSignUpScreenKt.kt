/*
 * Shows the post-sign-up screen: a looping Lottie animation, a title, a two-part message and a
 * bottom pair of buttons. Button taps and marketing-dialog actions become MarketingAgreementIntent
 * values sent to MarketingAgreementViewModel through dispatchIntent. The screen's own state is one
 * flag for the marketing dialog, which is raised whenever the view model's agreementCompleted flow
 * emits. About 200 ms after it first enters composition, the screen also dispatches
 * GoToUserOptionSelect.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.MarketingAgreementViewModel.MarketingAgreementIntent
import kr.co.valrazo.designsystem.component.button.HDSButtonGroup
import kr.co.dralero.valrazo.R
import component.ButtonConfig
import component.ButtonGroupOrientation
import component.ButtonSize
import app.typography.TypographyTokens
import app.typography.textStyle
import palette.PrimaryTextColor
import palette.SecondaryTextColor

@Composable
fun AfterCompleteSignUpScreen(
    modifier: Modifier = Modifier,
    viewModel: MarketingAgreementViewModel = viewModel()
) {
    // Held with remember rather than rememberSaveable, so the flag survives recomposition but
    // resets to false when the composable is recreated.
    var showDialog by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
    ) {
        // weight(1f) gives this content all height left over after the buttons, keeping them
        // pinned at the bottom. Center keeps the content centred when it fits, and verticalScroll
        // lets it scroll on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CompleteSignUpLottie()
            Text(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.sign_up_complete_title),
                style = textStyle(TypographyTokens.DisplaySmall24B, PrimaryTextColor),
                textAlign = TextAlign.Center
            )
            // Both strings are read here because stringResource is composable and cannot be called
            // inside the buildAnnotatedString builder lambda.
            val message1 = stringResource(R.string.sign_up_complete_message1)
            val message2 = stringResource(R.string.sign_up_complete_message2)
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                // The second message goes on a new line in the emphasized style
                text = buildAnnotatedString {
                    append(message1)
                    // toSpanStyle keeps only character-level attributes such as font and colour,
                    // so paragraph settings of the Emphasized style are dropped and the outer
                    // TextStyle's alignment still applies.
                    withStyle(textStyle(TypographyTokens.Emphasized, SecondaryTextColor).toSpanStyle()) {
                        append("\n$message2")
                    }
                },
                style = textStyle(TypographyTokens.TitleXSmall14M, SecondaryTextColor),
                textAlign = TextAlign.Center
            )
        }
        CompleteButtons(
            onClickReview = {
                viewModel.dispatchIntent(MarketingAgreementIntent.GoToReviewWrite)
            },
            onClickSkip = {
                viewModel.dispatchIntent(MarketingAgreementIntent.Skipped)
            }
        )
    }

    // onDismiss does nothing, and onConfirm only dispatches an intent, so showDialog is cleared
    // only through onCancel.
    if (showDialog) {
        MarketingAgreementDialog(
            onDismiss = {},
            onConfirm = {
                viewModel.dispatchIntent(MarketingAgreementIntent.PostMarketingAgreement)
            },
            onCancel = {
                showDialog = false
            },
            onShowing = {
                viewModel.dispatchIntent(MarketingAgreementIntent.OnShowMarketingAgreementDialog)
            }
        )
    }

    // Keyed on Unit, this collection starts once when the screen enters composition and runs until
    // it leaves. Every emission sets showDialog to true, so the dialog can reappear after being
    // cancelled.
    LaunchedEffect(Unit) {
        viewModel.agreementCompleted.collect {
            showDialog = true
        }
    }

    LaunchedEffect(Unit) {
        // Runs once per entry into composition. If the screen leaves composition within these 200
        // ms, the coroutine is cancelled and GoToUserOptionSelect is never dispatched.
        delay(200)
        viewModel.dispatchIntent(
            MarketingAgreementIntent.GoToUserOptionSelect
        )
    }
}

@Composable
fun CompleteButtons(
    onClickReview: () -> Unit,
    onClickSkip: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // This 24 dp strip fades from transparent to white, so content scrolling underneath blends
        // into the button area.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
        )
        // The solid button triggers onClickReview and the container text button triggers
        // onClickSkip, stacked vertically at XL size.
        HDSButtonGroup(
            type = ButtonGroupOrientation.Vertical,
            number = ButtonConfig.Two(
                solidButtonText = stringResource(R.string.sign_up_complete_solid_button),
                onSolidButtonClick = onClickReview,
                containerTextButtonText = stringResource(R.string.sign_up_complete_container_button),
                onContainerTextButtonClick = onClickSkip
            ),
            size = ButtonSize.XL,
            modifier = Modifier.fillMaxWidth()
        )

    }
}

@Composable
fun CompleteSignUpLottie() {
    // The composition is null until the raw resource has loaded, and until then LottieAnimation
    // draws nothing in its 200 dp box.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.motion_icon_face_magnifier)
    )

    val lottieAnimatable = rememberLottieAnimatable()

    LottieAnimation(
        composition = composition,
        progress = lottieAnimatable.progress,
        modifier = Modifier.size(200.dp)
    )

    // Keyed on composition, so the effect reruns when the value changes from null to loaded.
    // animate with IterateForever suspends indefinitely and loops until this composable leaves
    // composition.
    LaunchedEffect(composition) {
        composition?.let {
            lottieAnimatable.animate(
                composition = it,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}
