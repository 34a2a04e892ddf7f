/*
 * Lays out a gallery of HDSTitle variants in four composable functions. Each function is a Column
 * that stacks a bold heading, then S, M and L labels, and under each label a pair of HDSTitle
 * calls that differ only in whether a right arrow icon is passed. The functions share no state,
 * and each builds its own sample text. The two sub-text functions also build one AnnotatedString
 * title that all six calls in that column reuse. Every HDSTitle gets the same
 * DesignColors.background modifier, so each variant is drawn on the same background colour.
 */
package kr.co.valrazo.designsystem.component.title

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import palette.DesignColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.model.size.Decision
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.model.size.SubText

/**
 * Single-line case: all six calls pass LineMode.SingleLine with the same long Korean sample
 * string, so that mode can be compared across the three sizes with and without the icon.
 */
@Composable
fun PreviewSingleLineTitle() {
    // spacedBy(4.dp) puts a fixed 4 dp gap between every child, labels included, while the
    // vertical padding adds 16 dp only above the first child and below the last.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(vertical = 16.dp)) {
        // Labels get 16 dp horizontal padding on their own modifiers, but the HDSTitle calls
        // receive no padding here, so this column does not inset the titles.
        Text(text = "Single Line Title", fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))

        Text(text = "S", modifier = Modifier.padding(horizontal = 16.dp))

        // Baseline of each pair: with no rightIcon argument, HDSTitle's default for that parameter
        // applies.
        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            line = LineMode.SingleLine
        )

        // Same arguments plus Decision.Yes wrapping the ArrowRight icon; the M and L pairs repeat
        // this pattern with only titleSize changed.
        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            line = LineMode.SingleLine
        )

        Text(text = "M", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            line = LineMode.SingleLine
        )

        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            line = LineMode.SingleLine
        )

        Text(text = "L", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            line = LineMode.SingleLine
        )

        HDSTitle(
            title = "타이틀 한줄 가나다라 마바사 아자차카 타파하",
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            line = LineMode.SingleLine
        )
    }
}

/**
 * Multi-line counterpart: these calls omit line, so wrapping follows HDSTitle's default LineMode,
 * and the sample sentence is longer than the single-line one.
 */
@Composable
fun PreviewMultiLineTitle() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(vertical = 16.dp)) {
        Text(text = "Multi Line Title", fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))

        Text(text = "S", modifier = Modifier.padding(horizontal = 16.dp))

        // The sample wording itself states the guideline being shown: up to three lines, broken at
        // word boundaries.
        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background)
        )

        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )

        Text(text = "M", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background)
        )

        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )

        Text(text = "L", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background)
        )

        HDSTitle(
            title = "타이틀 세줄까지 권장 단어 단위로 줄바꿈하여 사용합니다. 3줄 권장, 단어 단위 줄바꿈",
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )
    }
}

/**
 * Adds SubText.Text under each title; the sample wording asks for one line of sub text, two if it
 * runs longer, and the title here is short.
 */
@Composable
fun PreviewSubTextSingleLineTitle() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(vertical = 16.dp)) {
        Text(text = "Sub Text Single Line Title", fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))

        // Not wrapped in remember, so it is rebuilt on every recomposition; the one value is
        // shared by all six calls below.
        val normal = buildAnnotatedString {
            // appendTitleText goes first and plain append adds the rest, so the resulting
            // AnnotatedString is built from those two parts in that order.
            appendTitleText("토픽")
            append(" 타이틀 한줄로 표현")
        }

        Text(text = "S", modifier = Modifier.padding(horizontal = 16.dp))

        // The sub text string is repeated inline in each call rather than shared like the title,
        // so changing it means editing all six calls.
        HDSTitle(
            title = normal,
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄")
        )

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄"),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )

        Text(text = "M", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄")
        )

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄"),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )

        Text(text = "L", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄")
        )

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두줄"),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )
    }
}

/**
 * Same layout as the single-line sub-text column, but with a three-phrase title and a sub text
 * sentence repeated twice, so both parts are longer.
 */
@Composable
fun PreviewSubTextMultiLineTitle() {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier.padding(vertical = 16.dp)) {
        Text(text = "Sub Text Multi Line Title", fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))

        // Three phrases appended after the appendTitleText topic make this title longer than the
        // one in PreviewSubTextSingleLineTitle, with the same builder order.
        val normal = buildAnnotatedString {
            appendTitleText("토픽")
            append(" 타이틀 한줄로 표현")
            append(" 타이틀 두줄로 표현")
            append(" 타이틀 세줄로 표현")
        }

        Text(text = "S", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄.")
        )

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.S,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄."),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight)
        )

        Text(text = "M", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄.")
        )

        // Only this call passes both onClick and onRightIconClick, each as an empty lambda; apart
        // from the L call below, every other call leaves both handlers unset.
        HDSTitle(
            title = normal,
            titleSize = GarmentSize.M,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄."),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            onClick = {},
            onRightIconClick = {}
        )

        Text(text = "L", modifier = Modifier.padding(horizontal = 16.dp))

        HDSTitle(
            title = normal,
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄.")
        )

        // Passes onClick but not onRightIconClick, so the icon handler stays at HDSTitle's default
        // while the title handler is an empty lambda.
        HDSTitle(
            title = normal,
            titleSize = GarmentSize.L,
            modifier = Modifier.background(DesignColors.background),
            subText = SubText.Text("서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄. 서브 텍스트 한 줄로 표기 권장. 길어질 경우 두 줄."),
            rightIcon = Decision.Yes(icon = HdsIcon.GeneralIcon.ArrowRight),
            onClick = {}
        )
    }
}
