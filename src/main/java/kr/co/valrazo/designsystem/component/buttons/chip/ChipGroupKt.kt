/*
 * Shows scrollable rows of chips in which tapping a chip scrolls the row to that chip, plus
 * previews of single- and multi-select use. HDSChipGroup gives its content lambda a click callback
 * that starts an animated scroll to the given item index on a remembered list state. Each preview
 * emits one item per chip, calls that callback first, then updates its own selection.
 * Single-select previews store one selected index; multi-select previews keep a list of selected
 * ChipItem values in a remembered MutableStateFlow and toggle membership on each tap.
 */
package kr.co.valrazo.designsystem.component.buttons.chip

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.palette.ValrazoColors
import kr.co.valrazo.designsystem.component.chip.HDSChip
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant

/**
 * Stacks the four chip-group previews under Korean labels so all variants can be compared in one
 * preview pane.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewHDSChipGroupLayout(modifier: Modifier = Modifier) {
    // spacedBy puts 20dp between each pair of children, so the first label sits 12dp (Spacer) +
    // 20dp = 32dp below the top.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dp(20f)),
    ) {
        Spacer(modifier = Modifier.height(Dp(12f)))
        Text(text = "Primary 단일 선택", modifier = Modifier.padding(start = Dp(20f)))
        PreviewChipGroupPrimarySingle()
        Text(text = "Secondary 단일 선택", modifier = Modifier.padding(start = Dp(20f)))
        PreviewChipGroupSecondarySingle()
        Text(text = "Primary 다중 선택", modifier = Modifier.padding(start = Dp(20f)))
        PreviewChipGroupPrimaryMulti()
        Text(text = "Secondary 다중 선택", modifier = Modifier.padding(start = Dp(20f)))
        PreviewChipGroupSecondaryMulti()
    }
}

/**
 * 칩이 여러개인 Component에서 사용하는 HDSChipGroup
 *
 * @param modifier 추가하여 커스터마이징할 수 있는 Modifier
 * @param contentPadding LazyRow 콘텐츠 영역의 패딩
 * @param horizontalArrangementSize LazyList 아이템간 간격
 * @param content LazyRow에 들어갈 아이템. 칩 클릭 시 호출할 콜백(index)을 인자로 받음
 */
@Composable
@Suppress("LongMethod", "ParameterNaming")
fun HDSChipGroup(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = Dp(20f), vertical = Dp(10f)),
    horizontalArrangementSize: Dp = Dp(8f),
    content: LazyListScope.(onChipClick: (Int) -> Unit) -> Unit,
) {
    // The scope is tied to this composition, so scrolls started from chip clicks are cancelled
    // when the group leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The same remembered state drives the LazyRow and is the target of the click callback, so
    // both act on one scroll position across recompositions.
    val listState = rememberLazyListState()
    // content runs inside the LazyRow builder, so the index a caller passes back must be the
    // item's position among all items it emitted. Here each chip is one item, so tapping chip 7
    // animates item 7 toward the start of the row, as far as the scroll range allows.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(horizontalArrangementSize),
        content = {
            // 클릭된 칩 위치로 스크롤
            content { index -> coroutineScope.launch { listState.animateScrollToItem(index) } }
        }
    )
}

/*
싱글 선택 PRIMARY - 싱글 선택 가능
선택, 미선택 2개의 state 밖에 없다.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewChipGroupPrimarySingle() {
    // Thirty labels, chip0 through chip29.
    val attributes = Array(30) { index -> "chip$index" }
    // Stores one index, so exactly one chip is Selected at a time, with index 0 selected at start.
    var selectedPosition by remember { mutableIntStateOf(0) }

    HDSChipGroup(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ValrazoColors.background),
        content = { onChipClick ->
            attributes.forEachIndexed { index, title ->
                item {
                    // A click scrolls first, then moves the selection. Tapping the chip that is
                    // already selected keeps it selected, because nothing clears it.
                    HDSChip(
                        text = title,
                        type = ChipVariant.Default,
                        style = ChipStyle.Solid,
                        size = ChipSize.S,
                        state = if (selectedPosition == index) ChipState.Selected else ChipState.Enabled,
                        onChipClick = {
                            onChipClick(index)
                            selectedPosition = index
                        },
                    )
                }
            }
        }
    )
}

/*
다중 선택 PRIMARY - 다중 선택 가능
선택, 미선택 2개의 state 밖에 없다.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewChipGroupPrimaryMulti() {
    // Fifteen chips. Titles 4, 9 and 14 carry a drop-down trailing icon.
    val chipsFlow = MutableStateFlow(
        listOf(
            ChipItem(title = "title1"),
            ChipItem(title = "title2"),
            ChipItem(title = "title3"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title4"),
            ChipItem(title = "title5"),
            ChipItem(title = "title6"),
            ChipItem(title = "title7"),
            ChipItem(title = "title8"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title9"),
            ChipItem(title = "title10"),
            ChipItem(title = "title11"),
            ChipItem(title = "title12"),
            ChipItem(title = "title13"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title14"),
            ChipItem(title = "title15"),
        )
    )
    // Remembered, so the selection survives recomposition. It starts empty, so no chip is selected
    // at first.
    val selectedItems = remember { MutableStateFlow(emptyList<ChipItem>()) }
    // Turns the chip flow into Compose state, which the row iterates below.
    val chips by chipsFlow.collectAsState()
    // Writes to selectedItems.value recompose the row through this state, which is how chip states
    // refresh after a tap.
    val selectedChip by selectedItems.collectAsState()

    HDSChipGroup(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ValrazoColors.background),
        content = { onChipClick ->
            chips.forEachIndexed { index, chip ->
                item {
                    // Display reads the collected snapshot. The click handler below reads
                    // selectedItems.value directly, so each toggle tests the latest list.
                    HDSChip(
                        text = chip.title,
                        type = ChipVariant.Default,
                        style = ChipStyle.Solid,
                        size = ChipSize.M,
                        state = if (selectedChip.contains(chip)) ChipState.Selected else ChipState.Enabled,
                        onChipClick = {
                            onChipClick(index)
                            if (selectedItems.value.contains(chip)) {
                                // minus drops one element equal to the chip. chips[index] is the
                                // same element as chip because both come from the same
                                // forEachIndexed pass.
                                selectedItems.value = selectedItems.value - chips[index]
                            } else {
                                // plus appends, so the list keeps tap order. Selecting title3 and
                                // then title1 gives [title3, title1].
                                selectedItems.value = selectedItems.value + chips[index]
                            }
                        },
                    )
                }
            }
        }
    )
}

/*
싱글 선택 Secondary - 싱글 선택 가능
선택, 미선택 2개의 state 밖에 없다.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewChipGroupSecondarySingle() {
    // Same setup as the Primary single preview: thirty labels with index 0 preselected.
    val attributes = Array(30) { index -> "chip$index" }
    // Holds the single selected position for this row only.
    var selectedPosition by remember { mutableIntStateOf(0) }

    HDSChipGroup(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ValrazoColors.background),
        content = { onChipClick ->
            attributes.forEachIndexed { index, title ->
                item {
                    // Differs from the Primary single preview only in ChipStyle.Line. Click order
                    // and selection rules are the same.
                    HDSChip(
                        text = title,
                        type = ChipVariant.Default,
                        style = ChipStyle.Line,
                        size = ChipSize.S,
                        state = if (selectedPosition == index) ChipState.Selected else ChipState.Enabled,
                        onChipClick = {
                            onChipClick(index)
                            selectedPosition = index
                        },
                    )
                }
            }
        }
    )
}

/*
다중 선택 Secondary - 다중 선택 가능
선택, 미선택 2개의 state 밖에 없다.
 */
@Suppress("UNUSED")
@Composable
@Preview
fun PreviewChipGroupSecondaryMulti() {
    // Same fifteen chips as the Primary multi preview, with drop-down icons on titles 4, 9 and 14.
    val chipsFlow = MutableStateFlow(
        listOf(
            ChipItem(title = "title1"),
            ChipItem(title = "title2"),
            ChipItem(title = "title3"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title4"),
            ChipItem(title = "title5"),
            ChipItem(title = "title6"),
            ChipItem(title = "title7"),
            ChipItem(title = "title8"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title9"),
            ChipItem(title = "title10"),
            ChipItem(title = "title11"),
            ChipItem(title = "title12"),
            ChipItem(title = "title13"),
            ChipItem(trailingIcon = ChipTrailingIcon.DropDown, title = "title14"),
            ChipItem(title = "title15"),
        )
    )
    // Remembered, initially empty selection list for this row.
    val selectedItems = remember { MutableStateFlow(emptyList<ChipItem>()) }
    // Collected chip list that the row iterates.
    val chips by chipsFlow.collectAsState()
    // Selection snapshot used to choose each chip's state.
    val selectedChip by selectedItems.collectAsState()

    HDSChipGroup(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ValrazoColors.background),
        content = { onChipClick ->
            chips.forEachIndexed { index, chip ->
                item {
                    // Matches the Primary multi preview except for ChipStyle.Line. Each tap
                    // scrolls first, then toggles the chip in or out of the selection.
                    HDSChip(
                        text = chip.title,
                        type = ChipVariant.Default,
                        style = ChipStyle.Line,
                        size = ChipSize.M,
                        state = if (selectedChip.contains(chip)) ChipState.Selected else ChipState.Enabled,
                        onChipClick = {
                            onChipClick(index)
                            if (selectedItems.value.contains(chip)) {
                                // Removes one equal occurrence, so a second tap on a selected chip
                                // deselects it.
                                selectedItems.value = selectedItems.value - chips[index]
                            } else {
                                // Appends the chip, so the selection list grows in tap order.
                                selectedItems.value = selectedItems.value + chips[index]
                            }
                        },
                    )
                }
            }
        }
    )
}
