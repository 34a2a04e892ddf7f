/*
 * Builds a Compose showcase screen for the dropdown field, with an interactive sample at the top
 * and a grid of every dropdown state below it. In the sample, the bottom sheet lists options, and
 * tapping one writes the two remembered values selectText and state before hiding the sheet. The
 * grid is a horizontally scrolling LazyRow with a pinned column of state names on the left. Each
 * of the other four columns renders one title/help-text combination for every DropdownState. The
 * rows line up only because every part uses the same TitleSpacing and ItemHeight constants and the
 * same order of DropdownState.entries.
 */
package kr.co.valrazo.designsystem.simulator.component.dropdown

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.layout.LineWeight
import app.layout.Orientation
import app.typography.TypographyTokens
import app.typography.toTextStyle
import dropdown.DropdownHelpText
import dropdown.DropdownTitle
import state.DropdownState
import kr.co.valrazo.designsystem.component.dropdown.HdsDropdownField
import kr.co.valrazo.designsystem.component.dropdown.HdsDropdownWithBottomSheetTitle
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.ui.palette.ValrazoColors

private val DropdownWidth: Dp = 200.dp
/**
 * Used as the height of each field cell, each state label and each grid row, so changing it
 * resizes all of them together.
 */
private val ItemHeight: Dp = 150.dp
private val TitleSpacing: Dp = 50.dp
private val LabelWidth = 100.dp

/**
 * Draws one grid column: a header of height TitleSpacing, then one ItemHeight-tall cell per state
 * in the order of states. Each cell holds a field built with the given title and help text.
 */
@Composable
private fun showDropdownItem(typeText: String, states: List<DropdownState>, title: DropdownTitle, helpText: DropdownHelpText) {
    Column(
        modifier = Modifier
            .width(DropdownWidth)
            .fillMaxHeight(),
    ) {
        Text(
            text = typeText,
            modifier = Modifier.height(TitleSpacing),
        )

        states.forEach { state ->
            Box(modifier = Modifier.width(DropdownWidth).height(ItemHeight)) {
                HdsDropdownField(
                    value = if (state == DropdownState.ENABLED) "" else "dropdown",
                    state = state,
                    title = title,
                    showDropIcon = true,
                    placeholder = "Placeholder",
                    displayError = state != DropdownState.FOCUSED,
                    helpText = helpText,
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DropdownScreen(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(ValrazoColors.white)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 4.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Usage",
            modifier = Modifier.height(TitleSpacing),
            style = TypographyTokens.sectionTitle.toTextStyle(),
        )

        // The first, empty entry is also the initial selection and maps back to ENABLED when
        // picked.
        val dropDownList = listOf(
            "",
            "option1",
            "option2",
            "option3 (error)",
        )

        // Both values live here rather than in the field, so the sheet's click handlers can update
        // what the field shows.
        var selectText by remember { mutableStateOf(dropDownList.first()) }

        var state by remember { mutableStateOf(DropdownState.ENABLED) }

        val bottomSheetState: BottomSheetState = rememberBottomSheetState()

        // The same bottomSheetState is handed to the field and used by the option handlers to hide
        // the sheet.
        HdsDropdownWithBottomSheetTitle(
            value = selectText,
            state = state,
            modifier = Modifier.fillMaxWidth(),
            title = DropdownTitle.Text("타이틀"),
            showDropIcon = true,
            placeholder = "placeholder",
            helpText = DropdownHelpText.Text("help text"),
            bottomSheetState = bottomSheetState,
            bottomSheetContent = {
                Text(text = "옵션 선택")
                dropDownList.forEach {
                    // Quoting each option keeps the empty entry visible as a bordered item. The
                    // outer padding separates items outside the border, and the inner padding
                    // spaces the text from it.
                    Text(
                        text = "' $it '",
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 2.dp)
                            .border(1.dp, ValrazoColors.gray, RoundedCornerShape(4.dp))
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .clickable {
                                selectText = it

                                // Branch order decides the state. For example, "option3 (error)"
                                // matches the error check and becomes ERROR, "" matches isEmpty
                                // and becomes ENABLED, and "option1" falls through to SELECTED.
                                state = when {
                                    it.contains("error") -> DropdownState.ERROR
                                    it.isEmpty() -> DropdownState.ENABLED
                                    else -> DropdownState.SELECTED
                                }

                                // Runs after both values are set, so the sheet closes only once
                                // the new selection is in place.
                                bottomSheetState.hide()
                            },
                    )
                }

                Text(text = "컨텐츠 영역입니다.\n어떠한 컨텐츠도 들어갈 수 있습니다.\n사용시 이 영역을 제거하고 원하는 컨텐츠를 추가해 사용해주세요.\n컨텐츠 영역은 아래 gradient와 겹쳐집니다.",
                    modifier = Modifier.padding(top = 4.dp).background(ValrazoColors.gray).padding(16.dp))
            },
        )

        HDSDivider(
            LineWeight.THICK,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 24.dp),
        )

        Text(
            text = "State 별 UI",
            modifier = Modifier.height(TitleSpacing),
            style = TypographyTokens.sectionTitle.toTextStyle(),
        )

        // This single list supplies the row order to both the label column and every dropdown
        // column, which keeps the labels level with their cells.
        val dropdownStates = DropdownState.entries

        // The fixed height fits the header plus one row per state: 50 dp plus 150 dp per state, so
        // four states would give 650 dp. It must be set explicitly because the columns inside use
        // fillMaxHeight.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(TitleSpacing + (ItemHeight * dropdownStates.size)),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // stickyHeader is the call that needs the ExperimentalFoundationApi opt-in on
            // DropdownScreen. It keeps the state labels pinned while the dropdown columns scroll
            // horizontally.
            stickyHeader {
                Row {
                    Column(
                        modifier = Modifier
                            .width(LabelWidth)
                            .fillMaxHeight()
                            .background(ValrazoColors.white),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "state/type",
                            modifier = Modifier.height(TitleSpacing),
                        )

                        dropdownStates.forEach {
                            Text(
                                text = it.name,
                                modifier = Modifier.height(ItemHeight),
                            )
                        }
                    }

                    HDSDivider(
                        type = LineWeight.THIN,
                        direction = Orientation.VERTICAL,
                    )
                }
            }

            // The four columns cover each pairing of a title being present or absent with help
            // text being present or absent.
            item {
                showDropdownItem("label + help text", dropdownStates, DropdownTitle.Text("타이틀"), DropdownHelpText.Text("help text"))
            }

            item {
                showDropdownItem("label", dropdownStates, DropdownTitle.Text("타이틀"), DropdownHelpText.None)
            }

            item {
                showDropdownItem("help text", dropdownStates, DropdownTitle.None, DropdownHelpText.Text("help text"))
            }

            item {
                // The label "-" marks the column with neither a title nor help text.
                showDropdownItem("-", dropdownStates, DropdownTitle.None, DropdownHelpText.None)
            }
        }
    }
}
