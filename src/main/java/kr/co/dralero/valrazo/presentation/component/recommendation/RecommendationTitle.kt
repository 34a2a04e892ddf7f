/*
 * Renders a medium, single-line design-system title whose marked keywords are replaced by styled
 * text, with an optional subtitle and an optional right arrow icon that triggers the click
 * callback.
 */
package kr.co.dralero.valrazo.presentation.component.recommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import app.model.size.Decision
import app.model.size.GarmentSize
import app.model.size.LineMode
import app.model.size.SubText
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun RecommendationTitle(
    title: String,
    modifier: Modifier = Modifier,
    highlightKeywords: Map<String, String> = emptyMap(),
    subTitle: String = "",
    onClick: () -> Unit = {},
    hasArrowIcon: Boolean = false,
) {
    // Each key is expected in the title wrapped by one delimiter character on either side
    val annotatedTitle = buildAnnotatedString {
        var lastEndIndex = 0

        // Keys are matched in map iteration order, each searched for after the previous match;
        // with title "a #x# b" and key "x", indexOf finds 3, startIndex is 2 and endIndex is 4, so
        // "a " is appended, then the keyword, and the scan resumes at 5.
        highlightKeywords.forEach { (css, keyword) ->
            val startIndex = title.indexOf(css, lastEndIndex + 1) - 1
            val endIndex = startIndex + css.length + 1

            append(title.substring(lastEndIndex, startIndex))
            appendTitleText(keyword)
            lastEndIndex = endIndex + 1
        }
        // Appends the text after the last closing delimiter; with an empty map the whole title is
        // appended unchanged.
        append(title.substring(lastEndIndex))
    }

    HDSTitle(
        title = annotatedTitle,
        titleSize = GarmentSize.M,
        modifier = modifier,
        line = LineMode.SingleLine,
        subText = if (subTitle.isNotBlank()) SubText.Text(subTitle) else SubText.No,
        rightIcon = if (hasArrowIcon) Decision.Yes(HdsIcon.GeneralIcon.ArrowRight) else Decision.No,
        onRightIconClick = remember(hasArrowIcon, onClick) {
            { if (hasArrowIcon) onClick() }
        },
    )
}
