/*
 * Builds a scrollable sample screen that shows HDSTitle in several setups and demonstrates its
 * click handling. TitleScreen owns an error snack bar state and the text it displays. It passes
 * clickSamples a callback that stores a sample's description and shows the bar, so tapping a
 * clickable sample shows that description. The list runs in order: the summary title, a spacer,
 * four clickable samples, then four static samples that differ only in text and rightIcon.
 */
package kr.co.valrazo.designsystem.simulator.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendHighlight
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import palette.Background
import palette.TitleBackground
import app.model.size.GarmentSize
import app.model.size.SubText
import app.model.size.Decision

@Composable
internal fun TitleScreen(
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions and shown only from the click callback below.
    val snackBarState = rememberErrorSnackBarState()
    val coroutineScope = rememberCoroutineScope()
    // Kept in Compose state so that changing it recomposes HDSSnackBar with the new description.
    // It starts empty until the first sample is clicked.
    var snackBarText by remember {
        mutableStateOf("")
    }
    HDSSnackBar(
        text = snackBarText,
        state = snackBarState
    )
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(Background)
    ) {
        item {
            TitleSummary()
        }
        // clickSamples adds its items at this point, between the summary and the static samples.
        // Its callback receives the description of the clicked sample.
        clickSamples {
            coroutineScope.launch {
                // The text is assigned before show is called, so the bar carries the clicked
                // sample's description.
                snackBarText = it
                snackBarState.show(coroutineScope)
            }
        }
        // These static samples pass no click handlers, so they only show visual variants of the
        // right accessory.
        item {
            HDSTitle(
                title = "스타일 style => Main",
                titleSize = GarmentSize.M,
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                subText = SubText.Text("기본 style == Main, 주제 목에서 자주 쓰입니다"),
                rightIcon = Decision.Yes(HdsIcon.GeneralIcon.QuestionMarkLine)
            )
        }
        item {
            HDSTitle(
                title = "오른쪽 Accessory => Icon",
                titleSize = GarmentSize.M,
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                subText = SubText.Text("보통 아이콘"),
                rightIcon = Decision.Yes(HdsIcon.GeneralIcon.QuestionMarkLine)
            )
        }
        item {
            HDSTitle(
                title = "오른쪽 Accessory => Arrow",
                titleSize = GarmentSize.M,
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                subText = SubText.Text("보통 화살표 아이콘"),
                rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight)
            )
        }
        // Decision.No is the only static case that renders without a right icon.
        item {
            HDSTitle(
                title = "오른쪽 Accessory => None",
                titleSize = GarmentSize.M,
                modifier = Modifier
                    .padding(
                        top = 16.dp
                    ),
                subText = SubText.Text("아이콘이 없습니다"),
                rightIcon = Decision.No
            )
        }
    }
}

/**
 * Shows a title built as an AnnotatedString that mixes plain text, a highlighted segment and
 * emoji. Background is applied before padding, so the TitleBackground colour also fills the 8dp
 * vertical padding.
 */
@Composable
private fun TitleSummary() {
    HDSTitle(
        title = buildAnnotatedString {
            append("타이틀 ")
            // Only this segment goes through appendHighlight. The surrounding appends are plain
            // text.
            appendHighlight("하이라이팅!")
            append(" 이렇게 씁니다 ⏰")
            append(" 이모지🛍도 들어갈 수 있어요")
        },
        titleSize = GarmentSize.M,
        modifier = Modifier
            .background(TitleBackground)
            .padding(vertical = 8.dp),
        subText = SubText.Text("서브텍스트는 한 줄 권장"),
        rightIcon = Decision.Yes(HdsIcon.GeneralIcon.QuestionMarkLine)
    )
}

// Each sample reports its description through onClick when clicked.
private fun LazyListScope.clickSamples(
    onClick: (String) -> Unit
) {
    // Adds an 8dp gap between the summary item and the first clickable sample.
    item {
        Spacer(modifier = Modifier.height(8.dp))
    }
    // Passes only onClick and leaves the default Decision.No, so this sample has no icon.
    item {
        val description = "타이틀 전체 영역에 대한 클릭이 있습니다"
        TitleClick(
            title = description,
            modifier = Modifier
                .padding(top = 4.dp),
            onClick = { onClick(description) }
        )
    }
    // Passes only onRightIconClick and leaves onClick null, matching the description of an
    // icon-only click target.
    item {
        val description = "아이콘 영역만 클릭 가능합니다"
        TitleClick(
            title = description,
            modifier = Modifier
                .padding(top = 4.dp),
            rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
            onRightIconClick = { onClick(description) }
        )
    }
    // The icon is shown but gets no handler of its own. Only onClick is supplied.
    item {
        val description = "아이콘이 있고 타이틀 전체 영역에 클릭이 가능합니다"
        TitleClick(
            title = description,
            modifier = Modifier
                .padding(top = 4.dp),
            rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
            onClick = { onClick(description) }
        )
    }
    // Both handlers report the same description, so the snack bar text alone does not show which
    // area was tapped.
    item {
        val description = "아이콘이 있고 타이틀 영역, 아이콘 영역 각각 클릭 가능합니다"
        TitleClick(
            title = description,
            modifier = Modifier
                .padding(top = 4.dp),
            rightIcon = Decision.Yes(HdsIcon.GeneralIcon.ArrowRight),
            onClick = { onClick(description) },
            onRightIconClick = { onClick(description) }
        )
    }
}

/**
 * Fixes titleSize to M and uses a shared sub text. Both handlers default to null, so each sample
 * gets only the handlers it passes.
 */
@Composable
private fun TitleClick(
    title: String,
    modifier: Modifier = Modifier,
    rightIcon: Decision = Decision.No,
    onClick: (() -> Unit)? = null,
    onRightIconClick: (() -> Unit)? = null
) {
    // The caller's modifier, which carries the 4dp top padding, comes before background, so that
    // gap stays outside the coloured area.
    HDSTitle(
        title = title,
        titleSize = GarmentSize.M,
        modifier = modifier
            .background(TitleBackground)
            .padding(vertical = 8.dp),
        subText = SubText.Text("타이틀 클릭에 대한 샘플"),
        rightIcon = rightIcon,
        onClick = onClick,
        onRightIconClick = onRightIconClick
    )
}
