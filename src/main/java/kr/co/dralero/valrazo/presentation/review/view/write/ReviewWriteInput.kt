/*
 * Builds one section of a review-writing form in Compose: a title row, an optional guide banner,
 * and a bordered text field with an error message and a character counter below it.
 * ReviewWriteInput reads a ReviewWriteInputText snapshot from its lambda and turns it into
 * strings, flags and callbacks for ReviewWriteTextInputField. That field hosts a BasicTextField
 * whose decorationBox is InputDecorationBox, and both share one MutableInteractionSource so the
 * decoration can see the field's focus. The error flag lives only inside InputDecorationBox. It is
 * recomputed when focus changes or when checkError changes, and it drives the border colour, the
 * helper text and the counter colour.
 */
package kr.co.dralero.valrazo.presentation.review.view.write

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.res.StringRes
import app.bridge.UiIntent
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import review3.ReviewTextInputColors
import review3.ReviewWriteInputText
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewWriteViewModel

/**
 * Draws a 30dp-high rounded banner with a 16dp info icon, a gap and one line of text, all centred
 * horizontally; ReviewWriteInput shows it only when guideText is non-empty.
 */
@Composable
private fun GuideText(
    text: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(
                color = ValrazoColors.guideBackground(),
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = HdsIcon.GeneralIcon.InfoFill.painterResource(),
            contentDescription = null, // Decorative icon
            modifier = Modifier.size(16.dp),
            tint = TextColors.guideContent(),
        )

        Spacer(modifier = Modifier.size(SpacingDimens.guideIconGap()))

        Text(
            text = text,
            style = TypographyTokens.guide().toTextStyle(
                color = TextColors.guideContent(),
            ),
        )
    }
}

/**
 * Draws the rounded box for the field, at least 78dp tall, with a border colour chosen by
 * inputColors from isError and focused. The placeholder is drawn after innerTextField inside the
 * same Box, so it sits on top of the empty field. It shows only while text is empty and
 * placeholder is non-empty, so typing one character hides it.
 */
@Composable
private fun InputContainer(
    inputColors: ReviewTextInputColors,
    isError: Boolean,
    focused: Boolean,
    innerTextField: @Composable () -> Unit,
    text: String,
    placeholder: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 78.dp)
            .background(
                color = inputColors.backgroundColor(enabled = true),
                shape = RoundedCornerShape(8.dp),
            )
            .border(
                width = 1.dp,
                color = inputColors.borderColor(
                    enabled = true,
                    isError = isError,
                    isFocused = focused,
                ),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 10.dp, vertical = 12.dp),
    ) {
        innerTextField()

        if (text.isEmpty() && placeholder.isNotEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier
                    .padding(start = 2.dp),
                color = inputColors.placeholderColor(enabled = true),
                style = TypographyTokens.body().toTextStyle(),
            )
        }
    }
}

/**
 * Stacks the bordered field, a SPACING_4 spacer and the helper row, and owns the error flag.
 * isFocused is collected from the interaction source passed in by ReviewWriteTextInputField, which
 * is the same source given to the BasicTextField, so it tracks the real focus.
 */
@Composable
private fun InputDecorationBox(
    textField: TextFieldValue,
    inputColors: ReviewTextInputColors,
    placeholder: String,
    helpText: String = "",
    counter: String = "",
    maxCounter: String = "",
    counterOptionalText: String = "",
    isFilled: Boolean = false,
    checkError: Boolean = false,
    interactionSource: MutableInteractionSource,
    getError: () -> Boolean,
    onFocusOut: () -> Unit,
    innerTextField: @Composable () -> Unit,
) {
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Only the two LaunchedEffects below write this flag. Whichever effect ran last decides it, so
    // a focus-out result can be overwritten by a checkError change and the other way round.
    var isInnerError by remember { mutableStateOf(value = false) }
    // Derives from a single state, so it always holds the same value as isInnerError.
    val isError by remember { derivedStateOf { isInnerError } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Runs on first composition and whenever isFocused flips. Gaining focus, or losing it with
        // empty text, clears the error. Losing focus with text calls onFocusOut first and then
        // getError; for example, a required field with minLength 20 and 5 counted characters gives
        // true.
        LaunchedEffect(isFocused) {
            // Losing focus with some text entered triggers validation
            isInnerError = if (!isFocused && textField.text.isNotEmpty()) {
                onFocusOut()
                getError()
            } else {
                false
            }
        }

        // Runs on first composition and whenever checkError changes. When it turns true, the flag
        // takes getError's result. When it turns false, the flag is cleared even if the focus
        // check had set it.
        LaunchedEffect(checkError) {
            isInnerError = checkError && getError()
        }

        InputContainer(
            inputColors = inputColors,
            isError = isError,
            focused = isFocused,
            innerTextField = innerTextField,
            text = textField.text,
            placeholder = placeholder,
        )

        Spacer(SpacingSize.SPACING_4)

        InputHelperText(
            helpText = helpText,
            isError = isError,
            isFilled = isFilled,
            inputColors = inputColors,
            counter = counter,
            maxCounter = maxCounter,
            counterOptionalText = counterOptionalText,
        )
    }
}

/**
 * Public field composable. The text is hoisted: the value comes in as text and edits leave through
 * onValueChange. The style, text colour and cursor brush come from inputColors, and
 * InputDecorationBox wraps the inner field with the border, placeholder, error and counter.
 */
@Composable
fun ReviewWriteTextInputField(
    text: TextFieldValue,
    inputColors: ReviewTextInputColors = ReviewTextInputColors(),
    placeholder: String,
    helpText: String = "",
    counter: String = "",
    maxCounter: String = "",
    counterOptionalText: String = "",
    isFilled: Boolean = false,
    checkError: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    getError: () -> Boolean,
    onFocusOut: () -> Unit,
) {
    // Remembered so the same source lives across recompositions; a new source on each pass would
    // lose the focus state collected from it.
    val textFieldInteractionSource = remember { MutableInteractionSource() }
    BasicTextField(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                onClick = { },
            ),
        value = text,
        onValueChange = onValueChange,
        enabled = true,
        readOnly = false,
        textStyle = TypographyTokens.body().toTextStyle(
            color = inputColors.textColor(enabled = true),
        ),
        interactionSource = textFieldInteractionSource,
        cursorBrush = SolidColor(inputColors.cursorColor()),
        decorationBox = { innerTextField ->
            InputDecorationBox(
                textField = text,
                inputColors = inputColors,
                placeholder = placeholder,
                helpText = helpText,
                counter = counter,
                maxCounter = maxCounter,
                counterOptionalText = counterOptionalText,
                isFilled = isFilled,
                checkError = checkError,
                interactionSource = textFieldInteractionSource,
                getError = getError,
                onFocusOut = onFocusOut,
                innerTextField = innerTextField,
            )
        },
    )
}

/**
 * Lays out one row with the error message or an empty spacer on the left and the counter on the
 * right.
 */
@Composable
private fun InputHelperText(
    helpText: String,
    isError: Boolean,
    isFilled: Boolean,
    inputColors: ReviewTextInputColors,
    counter: String = "",
    maxCounter: String = "",
    counterOptionalText: String = "",
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The message appears only while isError is true. Otherwise a weighted Spacer takes its
        // place so the counter stays at the right edge.
        if (isError) {
            Text(
                text = helpText,
                modifier = Modifier.weight(1f),
                style = TypographyTokens.helper().toTextStyle(
                    color = inputColors.helpTextColor(
                        enabled = true,
                        isError = true,
                    ),
                ),
            )
        } else {
            Spacer(
                modifier = Modifier.weight(1f),
            )
        }

        // Current count is highlighted, followed by "/max" and an optional suffix
        val allCounter = buildAnnotatedString {
            // Only the current count gets the counter colour, which depends on isError and
            // isFilled. The "/max" part and the suffix use the Text style's max-counter colour.
            // For example, counter "12", maxCounter "500" and suffix "S" render as "12/500 S".
            withStyle(
                SpanStyle(
                    color = inputColors.characterCounterTextColor(
                        enabled = true,
                        isError = isError,
                        isFilled = isFilled,
                    ),
                ),
            ) {
                append(counter)
            }
            append(
                "/$maxCounter",
            )
            // The suffix is joined with a space; an empty suffix, which ReviewWriteInput passes
            // for optional inputs, adds nothing.
            if (counterOptionalText.isNotEmpty()) {
                append(" $counterOptionalText")
            }
        }

        Text(
            text = allCounter,
            modifier = Modifier
                .padding(start = 4.dp)
                .wrapContentWidth(),
            style = TypographyTokens.helper().toTextStyle(
                color = inputColors.characterCounterMaxTextColor(enabled = true),
            ),
        )
    }
}

/**
 * Shows a 24dp icon, the title, and then either a "*" in the required-mark colour or the
 * optional-label string, all spaced 4dp apart. The icon lambda is called during composition.
 */
@Composable
private fun InputTitle(
    icon: () -> HdsIcon,
    iconColor: Color,
    title: String,
    isRequired: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(
            painter = icon().painterResource(),
            contentDescription = null, // Decorative icon
            modifier = Modifier.size(24.dp),
            tint = iconColor,
        )
        Text(
            text = title,
            style = TypographyTokens.title().toTextStyle(
                color = TextColors.titleText(),
            ),
        )

        if (isRequired) {
            Text(
                text = "*",
                style = TypographyTokens.titleMark().toTextStyle(
                    color = ValrazoColors.requiredMark(),
                ),
            )
        } else {
            Text(
                text = stringResource(
                    StringRes.review_write_input_title_optional,
                ),
                style = TypographyTokens.body().toTextStyle(
                    color = TextColors.titleText(),
                ),
            )
        }
    }
}

/**
 * Public section composable. The inputText lambda is called once per composition, and every value
 * below comes from that one snapshot.
 */
@Composable
fun ReviewWriteInput(
    modifier: Modifier = Modifier,
    icon: () -> HdsIcon,
    iconColor: Color,
    title: String,
    placeholder: String,
    inputText: () -> ReviewWriteInputText,
    onValueChange: (TextFieldValue) -> Unit,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // The horizontal padding is applied before fillMaxWidth, so the content spans the width minus
    // 20dp on each side; the 24dp top padding then sits inside that area.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .padding(top = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val input = inputText()
        InputTitle(
            icon = icon,
            iconColor = iconColor,
            title = title,
            isRequired = input.isRequired,
        )

        // The 16 spacing and the banner appear together, so an empty guideText leaves no gap
        // before the title-to-input spacing.
        if (input.guideText.isNotEmpty()) {
            Spacer(SpacingSize.SPACING_16)

            GuideText(
                text = input.guideText,
            )
        }
        Spacer(modifier = Modifier.size(SpacingDimens.titleInputGap()))

        val textField = input.inputText
        // For required inputs, both the help text and the counter suffix are formatted with
        // minLength. Optional inputs pass empty strings, so they show no error message and no
        // suffix.
        val helpText = if (input.isRequired) {
            stringResource(
                StringRes.review_write_input_help_text,
                input.minLength,
            )
        } else {
            ""
        }
        // The count shown is countAllowedChars, not the raw text length. The same count sets
        // isFilled below, which turns true from the first counted character.
        val counter = input.countAllowedChars().toCommaString()
        val maxCounter = input.maxLength.toCommaString()
        val counterOptionalText = if (input.isRequired) {
            stringResource(
                StringRes.review_write_input_counter_option_text,
                input.minLength,
            )
        } else {
            ""
        }

        // checkError comes from input.inputCheckError, so whatever sets that flag can make the
        // field show validation without losing focus. getError reads the snapshot captured in this
        // composition and reports an error while the required length is not met.
        ReviewWriteTextInputField(
            text = textField,
            placeholder = placeholder,
            helpText = helpText,
            counter = counter,
            maxCounter = maxCounter,
            counterOptionalText = counterOptionalText,
            isFilled = input.countAllowedChars() > 0,
            checkError = input.inputCheckError,
            onValueChange = onValueChange,
            getError = { !input.isRequiredLengthMet() },
            onFocusOut = {
                if (input.isRequired) {
                    // Only required inputs dispatch this intent on focus-out. For optional inputs
                    // the callback does nothing, but InputDecorationBox still calls getError
                    // afterwards.
                    dispatchIntent(
                        ReviewWriteViewModel.Intent.CheckShoppingPointValidation,
                    )
                }
            },
        )
    }
}
