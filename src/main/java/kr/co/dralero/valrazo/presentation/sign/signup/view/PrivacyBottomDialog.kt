/*
 * Renders a sign-up bottom sheet with an all-agree checkbox, four individual agreement checkboxes
 * that each have an arrow button, and a next button. Data moves one way. PrivacyBottomDialogScreen
 * collects six flows from SignUpViewModel and hands each value to a row composable as a () ->
 * Boolean. Each row turns taps into ViewIntent objects sent to viewModel::dispatchIntent. The view
 * model is the only shared state: the checked state drawn here always comes from its flows, never
 * from the tap itself.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import colors.containerBackgroundColor
import app.model.layout.ButtonStyle
import component.ButtonType
import component.ButtonSize as IconButtonSize
import component.ButtonState as IconButtonState
import component.IconChange
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import kr.co.dralero.valrazo.presentation.sign.signup.view_model.SignUpViewModel3 as SignUpViewModel
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.button.HDSIconButton as HDSTertiarySolidButton
import kr.co.valrazo.designsystem.component.checkbox.HDSCheckBox
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer as SpacerHeight
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.res.StringRes
import selectionlabel.SelectionLabelPriority
import selectionlabel.SelectionLabelState
import selectionlabel.SelectionLabelStyle

/**
 * With the default hiltViewModel(), the view model comes from the nearest ViewModelStoreOwner.
 * This sheet therefore shares an instance with other sign-up screens only when they resolve it
 * from the same owner or the caller passes one in.
 */
@Composable
internal fun PrivacyBottomDialogScreen(
    modifier: Modifier = Modifier,
    sheetState: BottomSheetState = rememberBottomSheetState(),
    viewModel: SignUpViewModel = hiltViewModel(),
) {
    // The modifier parameter is applied to the inner content column, not to HDSBottomSheet itself.
    HDSBottomSheet(
        title = stringResource(StringRes.sign_up_privacy_bottom_sheet_title),
        state = sheetState,
        content = {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // Each flow is collected only while the lifecycle is at least STARTED, and each
                // value is false until its flow first emits. So the sheet first draws with every
                // box unchecked and the CTA disabled.
                val isAllAgreed by viewModel.allAgreed.collectAsStateWithLifecycle(initialValue = false)
                val isValrazoTermsAgreed by viewModel.valrazoTerms.collectAsStateWithLifecycle(initialValue = false)
                val isPrivacyTermsAgreed by viewModel.privacyTerms.collectAsStateWithLifecycle(initialValue = false)
                val isPrivacyMarketingTermsAgreed by viewModel.privacyMarketing.collectAsStateWithLifecycle(initialValue = false)
                val isFreeBenefitTermsAgreed by viewModel.freeBenefit.collectAsStateWithLifecycle(initialValue = false)
                // isRequired mirrors canProceed and feeds only the CTA's enabled state; no
                // checkbox reads it.
                val isRequired by viewModel.canProceed.collectAsStateWithLifecycle(initialValue = false)

                // Scrollable list of agreement rows above the CTA
                Column(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    SpacerHeight(SpacingSize.SPACING_16)
                    // Rows receive a lambda instead of the Boolean, so the state value is read
                    // when the child calls it during its own composition.
                    AllAgreed(
                        isAllAgreed = { isAllAgreed },
                        dispatchEvent = viewModel::dispatchIntent
                    )
                    SpacerHeight(SpacingSize.SPACING_16)
                    AgreeValrazoTerms(
                        isValrazoTermsAgreed = { isValrazoTermsAgreed },
                        dispatchEvent = viewModel::dispatchIntent
                    )
                    // The gap between the individual agreement rows is 12, against the 16 used
                    // around the all-agree row.
                    SpacerHeight(SpacingSize.SPACING_12)
                    AgreePrivacyTerms(
                        isPrivacyTermsAgreed = { isPrivacyTermsAgreed },
                        dispatchEvent = viewModel::dispatchIntent
                    )
                    SpacerHeight(SpacingSize.SPACING_12)
                    AgreePrivacyMarketingTerms(
                        isPrivacyMarketingTermsAgreed = { isPrivacyMarketingTermsAgreed },
                        dispatchEvent = viewModel::dispatchIntent
                    )
                    SpacerHeight(SpacingSize.SPACING_12)
                    AgreeFreeBenefitTerms(
                        isFreeBenefitTermsAgreed = { isFreeBenefitTermsAgreed },
                        dispatchEvent = viewModel::dispatchIntent
                    )
                }

                // CTA sits outside the scrolling column, so it stays in view while the agreement
                // list scrolls. SpaceBetween on the parent only pushes the two apart when the
                // sheet gives the column more height than both need.
                CTA(
                    enabled = { isRequired },
                    dispatchEvent = viewModel::dispatchIntent
                )
            }
        }
    )
}

//region Composables
@Suppress("FunctionName")
@Composable
private fun AllAgreed(
    isAllAgreed: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // remember with no keys builds this callback once per composition of AllAgreed, so it keeps
    // the dispatchEvent passed the first time. Ticking sends ToggleAllAgree(true) and unticking
    // sends ToggleAllAgree(false). Any change to the four rows below comes only from how the view
    // model updates their flows.
    val onCheckChange = remember {
        { isChecked: Boolean ->
            dispatchEvent(SignUpViewModel.ViewIntent.ToggleAllAgree(isChecked))
        }
    }

    // background comes before padding, so the rounded 8dp fill also covers the 16dp horizontal
    // inset. The row is fixed at 56dp tall with its content centered vertically.
    Row(
        modifier = Modifier
            .background(color = containerBackgroundColor, shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The M label size and BOLD weight set this row apart from the four agreement rows, which
        // use S and NORMAL.
        HDSCheckBox(
            state = SelectionLabelState.ENABLED,
            selected = isAllAgreed(),
            label = true,
            labelText = stringResource(StringRes.sign_up_privacy_all),
            labelType = SelectionLabelStyle.M,
            labelStyle = SelectionLabelPriority.BOLD,
            onSelectedChange = onCheckChange,
        )
    }
}

/**
 * Row for the first individual agreement: a weighted checkbox, a 4dp gap and an arrow button. The
 * three rows below copy this layout, so a layout change here has to be repeated in each.
 */
@Suppress("FunctionName")
@Composable
private fun AgreeValrazoTerms(
    isValrazoTermsAgreed: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // Dispatches ToggleValrazoTerms with the new checked value. Like every callback in this file,
    // it is remembered without keys and keeps the first dispatchEvent.
    val onCheckChange = remember {
        { isChecked: Boolean ->
            dispatchEvent(SignUpViewModel.ViewIntent.ToggleValrazoTerms(isChecked))
        }
    }

    // The arrow button leaves the checkbox alone and only dispatches StartValrazoTermsPage; what
    // follows is up to the view model's handling of that intent.
    val onClickNext = remember {
        { dispatchEvent(SignUpViewModel.ViewIntent.StartValrazoTermsPage) }
    }

    // Unlike the all-agree row, this row has no background or fixed height, so its height follows
    // the taller of the checkbox and the button.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the checkbox all width left once the 4dp spacer and the arrow button
        // are measured, which keeps the button at the row's end for any label length.
        HDSCheckBox(
            modifier = Modifier
                .weight(1f),
            state = SelectionLabelState.ENABLED,
            selected = isValrazoTermsAgreed(),
            label = true,
            labelText = stringResource(StringRes.agree_use_terms),
            labelType = SelectionLabelStyle.S,
            labelStyle = SelectionLabelPriority.NORMAL,
            onSelectedChange = onCheckChange
        )

        Spacer(modifier = Modifier.width(4.dp))

        // HDSTertiarySolidButton is HDSIconButton under an import alias. IconButtonSize and
        // IconButtonState are aliases of the same component.ButtonSize and ButtonState types the
        // CTA uses. The state is fixed at Enabled, so the arrow is offered whether or not the box
        // is checked.
        HDSTertiarySolidButton(
            type = ButtonType.ContainerIconButton,
            priority = ButtonStyle.Secondary,
            size = IconButtonSize.XS,
            iconChange = IconChange(
                icon = HdsIcon.GeneralIcon.ArrowRight,
            ),
            state = IconButtonState.Enabled,
            onClick = onClickNext
        )
    }
}

/**
 * This follows the same layout as AgreeValrazoTerms, with the privacy-terms intents.
 */
@Suppress("FunctionName")
@Composable
private fun AgreePrivacyTerms(
    isPrivacyTermsAgreed: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // Sends TogglePrivacyTerms with the new value. Any effect on the next button reaches it only
    // through the view model's canProceed flow.
    val onCheckChange = remember {
        { isChecked: Boolean ->
            dispatchEvent(SignUpViewModel.ViewIntent.TogglePrivacyTerms(isChecked))
        }
    }

    // Dispatches StartPrivacyTermsPage and leaves the checkbox state untouched.
    val onClickNext = remember {
        { dispatchEvent(SignUpViewModel.ViewIntent.StartPrivacyTermsPage) }
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HDSCheckBox(
            modifier = Modifier
                .weight(1f),
            state = SelectionLabelState.ENABLED,
            selected = isPrivacyTermsAgreed(),
            label = true,
            labelText = stringResource(StringRes.agree_privacy_terms),
            labelType = SelectionLabelStyle.S,
            labelStyle = SelectionLabelPriority.NORMAL,
            onSelectedChange = onCheckChange
        )

        Spacer(modifier = Modifier.width(4.dp))

        HDSTertiarySolidButton(
            type = ButtonType.ContainerIconButton,
            priority = ButtonStyle.Secondary,
            size = IconButtonSize.XS,
            iconChange = IconChange(
                icon = HdsIcon.GeneralIcon.ArrowRight,
            ),
            state = IconButtonState.Enabled,
            onClick = onClickNext
        )
    }
}

/**
 * This follows the same layout as AgreeValrazoTerms, with the marketing-consent intents.
 */
@Suppress("FunctionName")
@Composable
private fun AgreePrivacyMarketingTerms(
    isPrivacyMarketingTermsAgreed: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // Sends TogglePrivacyMarketingTerms with the new value; this row reads its checked state only
    // from the privacyMarketing flow.
    val onCheckChange = remember {
        { isChecked: Boolean ->
            dispatchEvent(SignUpViewModel.ViewIntent.TogglePrivacyMarketingTerms(isChecked))
        }
    }

    // Dispatches StartPrivacyMarketingTermsPage without changing the marketing checkbox.
    val onClickNext = remember {
        { dispatchEvent(SignUpViewModel.ViewIntent.StartPrivacyMarketingTermsPage) }
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HDSCheckBox(
            modifier = Modifier
                .weight(1f),
            state = SelectionLabelState.ENABLED,
            selected = isPrivacyMarketingTermsAgreed(),
            label = true,
            labelText = stringResource(StringRes.agree_privacy_marketing),
            labelType = SelectionLabelStyle.S,
            labelStyle = SelectionLabelPriority.NORMAL,
            onSelectedChange = onCheckChange
        )

        Spacer(modifier = Modifier.width(4.dp))

        HDSTertiarySolidButton(
            type = ButtonType.ContainerIconButton,
            priority = ButtonStyle.Secondary,
            size = IconButtonSize.XS,
            iconChange = IconChange(
                icon = HdsIcon.GeneralIcon.ArrowRight,
            ),
            state = IconButtonState.Enabled,
            onClick = onClickNext
        )
    }
}

/**
 * This follows the same layout as AgreeValrazoTerms, with the free-benefit intents.
 */
@Suppress("FunctionName")
@Composable
private fun AgreeFreeBenefitTerms(
    isFreeBenefitTermsAgreed: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // Sends ToggleFreeBenefitTerms with the new value; this row reads its checked state only from
    // the freeBenefit flow.
    val onCheckChange = remember {
        { isChecked: Boolean ->
            dispatchEvent(SignUpViewModel.ViewIntent.ToggleFreeBenefitTerms(isChecked))
        }
    }

    // Dispatches StartFreeBenefitTermsPage without changing the free-benefit checkbox.
    val onClickNext = remember {
        { dispatchEvent(SignUpViewModel.ViewIntent.StartFreeBenefitTermsPage) }
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same weight(1f) rule as in AgreeValrazoTerms keeps the arrow button at the row's
        // end.
        HDSCheckBox(
            modifier = Modifier
                .weight(1f),
            state = SelectionLabelState.ENABLED,
            selected = isFreeBenefitTermsAgreed(),
            label = true,
            labelText = stringResource(StringRes.agree_free_benefit_terms),
            labelType = SelectionLabelStyle.S,
            labelStyle = SelectionLabelPriority.NORMAL,
            onSelectedChange = onCheckChange
        )

        Spacer(modifier = Modifier.width(4.dp))

        HDSTertiarySolidButton(
            type = ButtonType.ContainerIconButton,
            priority = ButtonStyle.Secondary,
            size = IconButtonSize.XS,
            iconChange = IconChange(
                icon = HdsIcon.GeneralIcon.ArrowRight,
            ),
            state = IconButtonState.Enabled,
            onClick = onClickNext
        )
    }
}


/**
 * Bottom button of the sheet. It reads its enabled flag through a lambda, so the value of
 * canProceed is read inside this composable.
 */
@Suppress("FunctionName")
@Composable
private fun CTA(
    enabled: () -> Boolean,
    dispatchEvent: (SignUpViewModel.ViewIntent) -> Unit
) {
    // ClickCta carries no data, so anything the view model does on it rests on the agreement state
    // it already holds.
    val onClick = remember {
        { dispatchEvent(SignUpViewModel.ViewIntent.ClickCta) }
    }

    // A fixed 80dp band with a 20dp side inset; contentAlignment centers the XL button vertically
    // within it.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .height(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The button state is worked out each time CTA composes. For example, while canProceed has
        // not yet emitted, enabled() returns the initial false, so the else branch chooses
        // Disabled.
        HDSSolidButton(
            modifier = Modifier
                .fillMaxWidth(),
            priority = ButtonPriority.Primary,
            size = ButtonSize.XL,
            state = if (enabled()) {
                // Chosen only when enabled() returns true, that is, when the latest canProceed
                // value is true.
                ButtonState.Enabled
            } else {
                // Covers both an explicit false from canProceed and the initial false before its
                // first emission.
                ButtonState.Disabled
            },
            text = stringResource(StringRes.sign_up_terms_next),
            onClick = onClick
        )
    }
}
//endregion
