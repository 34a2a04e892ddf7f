/*
 * Builds a simulator screen where the user sets up a bottom sheet with controls and then opens it.
 * Every setting lives in state remembered inside this one composable. Each control writes one
 * piece of that state, and the HDSBottomSheet call at the end reads all of it again on each
 * recomposition. The sheet appears only when the button calls bottomSheetState.show(). Its footer
 * buttons, when present, close it with hide().
 */
package kr.co.valrazo.designsystem.simulator.template.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import selectionlabel.SelectionLabelState
import color.AccentColor
import palette.BackgroundPrimary
import theme.BasicColors
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import inputstate.ExtendedInputState
import inputstate.HelpTextState
import inputstate.TextCountState
import inputstate.TextFieldType
import kotlin.math.roundToInt
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.checkbox.HDSCheckBox
import kr.co.valrazo.designsystem.component.radio_button.HDSRadioButton
import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel
import kr.co.valrazo.designsystem.component.textfield.HDSTextField
import kr.co.valrazo.designsystem.component.textfield.HDSTextInputLabel
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import selection.SelectionState
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Has no parameters besides the modifier and returns nothing. The title, item count, footer button
 * count and height the sheet uses all come from the local state below.
 */
@Composable
fun BottomSheetScreen(modifier: Modifier = Modifier) {
    // Holds 0, 1 or 2, the number of footer buttons. Each radio button is drawn as selected when
    // this value equals its own index, so exactly one of them shows as selected.
    val buttonGroupIndex = remember { mutableIntStateOf(0) }
    // When this is false, the sheet gets a null height and the height slider is disabled.
    val fixedHeightChecked = remember { mutableStateOf(false) }

    // Starts at 400 and is only written by a slider limited to 100..500 that rounds each value. It
    // always holds a whole number inside that range.
    var fixedHeightDp by remember { mutableFloatStateOf(400f) }
    // Stored as a Float because Slider works in floats, but every update is rounded, so it holds
    // whole counts from 0 to 50. It starts at 3 items.
    var contentsCount by remember { mutableFloatStateOf(3f) }
    // A TextFieldValue keeps the cursor and selection as well as the text. It starts empty.
    var title by remember { mutableStateOf(TextFieldValue("")) }
    // The same state object is used by the show button and by the footer actions that hide the
    // sheet.
    val bottomSheetState = rememberBottomSheetState()

    // verticalScroll lets the controls scroll when they are taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundPrimary)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 40.dp),
    ) {
        // Any edit that would push the text past 100 characters is dropped whole and the old value
        // stays. Pasting 120 characters into an empty field leaves it empty instead of cutting the
        // text down. The counter reads the current length, so "abc" shows 3 of 100.
        HDSTextField(
            value = title,
            onValueChange = { value: TextFieldValue ->
                if (value.text.length <= 100) {
                    title = value
                }
            },
            type = TextFieldType.Labeled(
                label = "타이틀",
            ),
            requirement = false,
            helpText = HelpTextState.HelpTextStateText(
                text = "입력하면 노출되고 아무것도 입력 안 하면 노출 안 됨",
            ),
            textCount = TextCountState.TextCountLimit(
                count = title.text.length,
                maxCount = 100,
            ),
            state = ExtendedInputState.Enabled,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(size = SpacingSize.SPACING_40)

        // toInt() drops nothing here because the count is already whole, so 3f shows as 3.
        HDSTextInputLabel("컨텐츠 영역 : 카운트 : ${contentsCount.toInt()}")

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = "0",
                modifier = Modifier.wrapContentWidth(),
                style = TypographyTokens.Body2.toTextStyle(
                    color = BasicColors.Gray600,
                ),
            )

            // Rounding on each change makes the slider snap to integers without a steps argument.
            // Dragging to 7.6 stores 8f.
            Slider(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .height(30.dp),
                value = contentsCount,
                onValueChange = { contentsCount = it.roundToInt().toFloat() },
                valueRange = 0f..50f,
            )

            Text(
                text = "50",
                modifier = Modifier.wrapContentWidth(),
                style = TypographyTokens.Body2.toTextStyle(
                    color = BasicColors.Gray600,
                ),
            )
        }

        Spacer(size = SpacingSize.SPACING_40)

        HDSTextInputLabel(
            text = "버튼 그룹",
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Boolean from the callback is ignored and the index is always set. Tapping a
            // button that is already selected leaves the value unchanged.
            HDSRadioButton(
                modifier = Modifier.size(24.dp),
                state = SelectionState.fromEnabledAndSelected(
                    enabled = true,
                    selected = buttonGroupIndex.intValue == 0,
                ),
                onSelectedChange = { _: Boolean ->
                    buttonGroupIndex.intValue = 0
                },
            )
            HDSSelectionLabel(
                text = "없음",
                modifier = Modifier.padding(start = 2.dp, end = 24.dp),
            )

            HDSRadioButton(
                modifier = Modifier.size(24.dp),
                state = SelectionState.fromEnabledAndSelected(
                    enabled = true,
                    selected = buttonGroupIndex.intValue == 1,
                ),
                onSelectedChange = { _: Boolean ->
                    buttonGroupIndex.intValue = 1
                },
            )
            HDSSelectionLabel(
                text = "1개",
                modifier = Modifier.padding(start = 2.dp, end = 24.dp),
            )

            HDSRadioButton(
                modifier = Modifier.size(24.dp),
                state = SelectionState.fromEnabledAndSelected(
                    enabled = true,
                    selected = buttonGroupIndex.intValue == 2,
                ),
                onSelectedChange = { _: Boolean ->
                    buttonGroupIndex.intValue = 2
                },
            )
            HDSSelectionLabel(
                text = "2개",
                modifier = Modifier.padding(start = 2.dp),
            )
        }

        Spacer(size = SpacingSize.SPACING_40)

        // The label is built on each recomposition. It shows the rounded fixed height only while
        // the checkbox is checked.
        HDSTextInputLabel(
            text = "높이 : " + if (fixedHeightChecked.value) "고정 : ${fixedHeightDp.toInt()}" else "Contents 에 따라 높이 자동 조절",
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Checking or unchecking this box also enables or disables the height slider. It
            // switches the sheet between a fixed height and a null height.
            HDSCheckBox(
                modifier = Modifier.wrapContentWidth(),
                state = SelectionLabelState.ENABLED,
                selected = fixedHeightChecked.value,
                onSelectedChange = { value: Boolean ->
                    fixedHeightChecked.value = value
                },
            )

            Text(
                text = "100",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .wrapContentWidth(),
                style = TypographyTokens.Body2.toTextStyle(
                    color = BasicColors.Gray600,
                ),
            )

            // Disabling the slider does not reset fixedHeightDp. The last value comes back when
            // the box is checked again. Values are rounded the same way as the count slider, so
            // 250.4 becomes 250f.
            Slider(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .height(30.dp),
                value = fixedHeightDp,
                onValueChange = { fixedHeightDp = it.roundToInt().toFloat() },
                valueRange = 100f..500f,
                enabled = fixedHeightChecked.value,
            )

            Text(
                text = "500",
                modifier = Modifier.wrapContentWidth(),
                style = TypographyTokens.Body2.toTextStyle(
                    color = BasicColors.Gray600,
                ),
            )
        }

        Spacer(size = SpacingSize.SPACING_40)

        // This is the only way to open the sheet from this screen.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.M,
            state = ButtonState.Enabled,
            onClick = { bottomSheetState.show() },
            text = "Show BottomSheet",
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
        )

        // 선택한 버튼 그룹에 따라 하단 버튼 개수가 정해짐
        val firstTextActionPair = if (buttonGroupIndex.intValue != 0) {
            "버튼1" to { bottomSheetState.hide() }
        } else {
            // Index 0 gives no primary button. Index 1 gives only the first button, and index 2
            // gives both.
            null
        }

        // Both pairs hold a label and a lambda that only hides the sheet, so either footer button
        // just closes it.
        val secondTextActionPair = if (buttonGroupIndex.intValue == 2) {
            "버튼2" to { bottomSheetState.hide() }
        } else {
            null
        }

        // The plain text becomes an AnnotatedString with no styling. An empty field passes an
        // empty title.
        HDSBottomSheet(
            title = AnnotatedString(title.text),
            state = bottomSheetState,
            height = if (fixedHeightChecked.value) {
                // The slider value is used directly in dp, so 400f becomes 400.dp. The null branch
                // leaves the height to HDSBottomSheet.
                fixedHeightDp.dp
            } else {
                null
            },
            primaryButton = firstTextActionPair,
            secondaryButton = secondTextActionPair,
        ) {
            LazyColumn(
                modifier = Modifier,
            ) {
                // Adds one item per loop, so a count of 0 gives an empty list and 50 gives 50
                // rows. The lambda's it is the 0-based row index.
                repeat(contentsCount.roundToInt()) {
                    item {
                        // Rows are labelled from 1. Alpha is (it % 10 + 1) * 0.1, so index 0 gives
                        // 0.1, index 9 gives 1.0 and index 10 starts again at 0.1. The accent
                        // colour darkens in bands of ten rows.
                        Text(
                            text = (it + 1).toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = AccentColor.copy(
                                        alpha = (
                                            it % 10 +
                                                1
                                            ) * 0.1f,
                                    ),
                                )
                                .padding(20.dp),
                            style = TypographyTokens.Pre.toTextStyle(
                                color = Color.Black,
                            ),
                        )
                    }
                }
            }
        }
    }
}
