/*
 * Shows a brand-name input dialog over a dimmed full-screen overlay, but only while the view
 * model's loadingState LiveData holds true. The typed text is kept in local Compose state, and the
 * confirm button is enabled only when that text is non-empty. Both buttons call onDismiss and log
 * a UI_CLICK event with the same ui_name and page_name. The confirm button also shows an
 * error-style snackbar, which is composed outside the conditional block so it can stay on screen
 * after the overlay goes away.
 */
package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.coroutines.launch

import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.make_up.makeup_collection.viewmodel.MakeupCollectionViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.logImpression

import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.textfield.HDSTextField

import app.typography.TypographyTokens
import app.typography.toTextStyle

import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import component.ButtonState

import colors.DialogBackgroundColor
import androidx.compose.ui.graphics.Color
import app.ui.palette.TextColors

import inputstate.ExtendedInputState
import inputstate.HelpTextState
import inputstate.TextCountState
import inputstate.TextFieldType

import kr.co.dralero.valrazo.R

/**
 * The view model defaults to the Hilt-provided instance, so callers usually pass only onDismiss
 * and, if needed, a modifier.
 */
@Composable
fun InputBrandDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    viewModel: MakeupCollectionViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData has a value, so the check below treats both
    // null and false as hidden.
    val loadingState by viewModel.loadingState.observeAsState()
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()
    // When this is not true, only the snackbar host at the end is composed.
    if (loadingState == true) {
        // The lambda given to logImpression sends UI_IMPRESSION with ui_name
        // register_new_item_brand_popup. When it fires is decided by logImpression, not here.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color(0xBF000000)) // 75 % dim
                .logImpression("InputBrandDialog") {
                    EventTracker.logEnumEvent(
                        context,
                        AnalyticsLogger.EventName.UI_IMPRESSION,
                        bundleOf("ui_name" to "register_new_item_brand_popup")
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // This state is remembered inside the loadingState branch, so it is discarded when the
            // branch leaves composition. The field starts empty again the next time the overlay
            // appears.
            var text by remember {
                mutableStateOf(TextFieldValue(""))
            }
            // derivedStateOf recomputes only when text changes. For example, "" gives false and
            // disables confirm, while "a" or even a single space " " gives true.
            val confirmBtnState by remember {
                derivedStateOf { text.text.isNotEmpty() }
            }
            // Remembering the lambda keeps the same instance across recompositions instead of
            // creating a new one each time.
            val onValueChange = remember {
                { newText: TextFieldValue ->
                    text = newText
                }
            }
            // The empty onDismissRequest means a back press or an outside tap does nothing, so
            // only the two buttons below reach onDismiss.
            Dialog(onDismissRequest = { }) {
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .background(
                            DialogBackgroundColor,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(20.dp, 20.dp, 20.dp, 16.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.input_brand_dialog_title),
                        style = TypographyTokens.TITLE.toTextStyle(TextColors.PRIMARY)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Arguments are passed by position, so their order must match HDSTextField's
                    // parameter list exactly.
                    HDSTextField(
                        text,
                        onValueChange,
                        TextFieldType.Labeled(stringResource(id = R.string.input_brand_dialog_input_label)),
                        false,
                        HelpTextState.HelpTextStateText(stringResource(id = R.string.input_brand_dialog_input_help)),
                        TextCountState.TextCountNone,
                        ExtendedInputState.Enabled,
                        Modifier.fillMaxWidth(),
                        stringResource(id = R.string.input_brand_dialog_input_placeholder)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Row {
                        HDSLineButton(
                            ButtonPriority.Primary,
                            ButtonSize.M,
                            LineButtonState.Enabled,
                            Modifier
                                .weight(1f)
                                .height(44.dp),
                            stringResource(id = R.string.cancel),
                        ) {
                            // Visibility here is driven by loadingState, not by this call, so
                            // whether the dialog actually closes depends on what the caller's
                            // onDismiss does.
                            onDismiss.invoke()
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "event_name" to "brand_input_decline",
                                    "ui_name" to "register_new_item_brand_popup",
                                    "page_name" to "registered_vanity_edit",
                                ),
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        HDSSolidButton(
                            ButtonPriority.Primary,
                            ButtonSize.M,
                            if (confirmBtnState) ButtonState.Enabled else ButtonState.Disabled,
                            Modifier
                                .weight(1f)
                                .height(44.dp),
                            stringResource(id = R.string.input_brand_dialog_confirm_button),
                        ) {
                            // The typed text is not passed anywhere from this handler. It only
                            // dismisses, shows the snackbar and logs the click.
                            onDismiss.invoke()
                            // The scope comes from rememberCoroutineScope at the top level of this
                            // composable, so the snackbar's coroutine is not cancelled when the
                            // overlay branch leaves composition.
                            snackBarState.show(coroutineScope)
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "event_name" to "brand_input_complete",
                                    "ui_name" to "register_new_item_brand_popup",
                                    "page_name" to "registered_vanity_edit",
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
    // This is placed after the conditional so it stays composed whatever the value of
    // loadingState, letting the confirmation message outlive the dialog. The 150 dp bottom margin
    // lifts it above the bottom of the screen.
    HDSSnackBar(
        stringResource(id = R.string.input_brand_dialog_confirm_snack_bar),
        snackBarState,
        bottomMargin = 150.dp
    )
}
