/*
 * Renders a profile screen's skin-information section: a header band, then three labelled groups
 * of wrapping radio buttons for skin type, personal color and skin concerns. SkinInformation holds
 * no state. It takes three ProfileProperty values and passes each group's clicks up as option ids,
 * so the caller decides how the selection changes and supplies updated properties. Each group
 * builds one button per entry in property.profile.options and shows it as selected when its id
 * appears in property.selectedList. The file-wide opt-in is needed because FlowRow is experimental
 * layout API.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import kr.co.valrazo.designsystem.extentions.dpToSp
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp
import app.profile.ProfileProperty
import kr.co.dralero.valrazo.R

/**
 * Stacks the header and the three groups vertically. The on-screen order is skin type, personal
 * color, skin concerns, which differs from the parameter order. Every callback defaults to an
 * empty lambda, so a caller that omits one gets buttons that react visually but change nothing.
 */
@Composable
fun SkinInformation(
    skinType: ProfileProperty,
    skinConcerned: ProfileProperty,
    personalColor: ProfileProperty,
    onSkinTypeClick: (optionId: Int) -> Unit = {},
    onSkinConcernedClick: (optionId: Int) -> Unit = {},
    onPersonalColorClick: (optionId: Int) -> Unit = {},
    showPersonalColorHelp: () -> Unit = {},
) {
    Column {

        Title()

        Spacer(modifier = Modifier.size(20.dp))

        SkinType(
            property = skinType,
            onClick = onSkinTypeClick
        )
        // Both gaps between the groups use this single value, so changing it moves both gaps at
        // once. The 20dp gap under the header is set separately.
        val margin = 16
        Spacer(modifier = Modifier.size(margin.dp))

        PersonalColor(
            property = personalColor,
            onClick = onPersonalColorClick,
            showPersonalColorHelp = showPersonalColorHelp
        )

        Spacer(modifier = Modifier.size(margin.dp))
        SkinConcerned(
            property = skinConcerned,
            onClick = onSkinConcernedClick
        )
    }
}

/**
 * Draws a fixed 32dp band with a gray background and 16dp side padding. It holds the bold section
 * name and, 8dp after it, a smaller gray note, both centred vertically in the band.
 */
@Composable
private fun Title(
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(colorResource(id = R.color.cool_gray_2))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.skin_information),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontSize = 15.dpToSp(),
            fontFamily = FontFamily.Default,
            color = colorResource(id = R.color.warm_gray_5),
            lineHeight = 19.dpToSp(),
            letterSpacing = (-0.2).fixedSpacingSp()
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.selected_required_description),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontSize = 12.dpToSp(),
            fontFamily = FontFamily.Default,
            color = colorResource(id = R.color.gray4),
            lineHeight = 12.dpToSp(),
            letterSpacing = (-0.2).fixedSpacingSp()
        )
    }
}

/**
 * The label column is held to 80dp wide so this group's buttons start at the same x-offset as the
 * other groups' buttons. The FlowRow then fills the remaining width of the padded row.
 */
@Composable
private fun SkinType(
    property: ProfileProperty,
    onClick: (optionId: Int) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Column {
            Row(
                Modifier
                    .width(80.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.skin_blank_type),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontSize = 13.dpToSp(),
                    fontFamily = FontFamily.Default,
                    color = colorResource(id = R.color.warm_gray_5),
                    lineHeight = 16.dpToSp(),
                    letterSpacing = (-0.2).fixedSpacingSp()
                )
            }
            // Prepends a literal "1" to the label_count string and shows the result in small gray
            // text under the label. PersonalColor builds the same text, but SkinConcerned has no
            // such line.
            Text(
                text = "(1${stringResource(id = R.string.label_count)})",
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = 9.dpToSp(),
                fontFamily = FontFamily.Default,
                color = colorResource(id = R.color.gray4),
                lineHeight = 10.dpToSp(),
                letterSpacing = (-0.2).fixedSpacingSp()
            )
        }

        // Buttons wrap onto new lines with 8dp between them horizontally and vertically. The
        // FlowRow's height is bounded by the current screen height in dp, read from
        // LocalConfiguration on each composition.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (option in property.profile.options) {
                // Only the colour used when a button is selected depends on this. Options flagged
                // isNoneOrUnknown get accent_1_2 and all other options get primary90.
                val color = if (option.isNoneOrUnknown) {
                    colorResource(id = R.color.accent_1_2)
                } else {
                    colorResource(id = R.color.primary90)
                }
                // Whether a button is selected is worked out from selectedList on every
                // recomposition, so the button keeps no selection of its own. If selectedList
                // holds several ids, each matching button shows as selected, because nothing here
                // limits the count to one. A click passes only option.id to onClick.
                ValraZoRadioButton(
                    selectedColor = color,
                    selected = property.selectedList.contains(option.id),
                    text = option.optionName,
                    onClick = { onClick(option.id) }
                )
            }
        }
    }
}

/**
 * Uses the same layout and option rules as SkinType. The difference is that the text under the
 * label sits in a tappable row with an info icon.
 */
@Composable
private fun PersonalColor(
    property: ProfileProperty,
    onClick: (optionId: Int) -> Unit = {},
    showPersonalColorHelp: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .width(80.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.personal_color),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontSize = 13.dpToSp(),
                    fontFamily = FontFamily.Default,
                    color = colorResource(id = R.color.warm_gray_5),
                    lineHeight = 16.dpToSp(),
                    letterSpacing = (-0.2).fixedSpacingSp()
                )
            }
            Spacer(modifier = Modifier.width(2.dp))
            // Tapping the icon or the count text calls showPersonalColorHelp, which is separate
            // from the option callback. The icon has a null content description.
            Row(
                modifier = Modifier
                    .clickable(onClick = showPersonalColorHelp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.info_line),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "(1${stringResource(id = R.string.label_count)})",
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.Normal,
                    fontSize = 9.dpToSp(),
                    fontFamily = FontFamily.Default,
                    color = colorResource(id = R.color.gray4),
                    lineHeight = 10.dpToSp(),
                    letterSpacing = (-0.2).fixedSpacingSp()
                )
            }
        }
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Applies the same selected-colour rule as the other groups: accent_1_2 for
            // isNoneOrUnknown options and primary90 for all others.
            for (option in property.profile.options) {
                val color = if (option.isNoneOrUnknown) {
                    colorResource(id = R.color.accent_1_2)
                } else {
                    colorResource(id = R.color.primary90)
                }
                // Selection state again comes only from property.selectedList. A click reports
                // option.id through onClick and leaves any update to the caller.
                ValraZoRadioButton(
                    selectedColor = color,
                    selected = property.selectedList.contains(option.id),
                    text = option.optionName,
                    onClick = { onClick(option.id) }
                )
            }
        }
    }
}

/**
 * Shows only the label, with no count text. The 80dp label row sits directly in the outer Row
 * rather than inside a Column.
 */
@Composable
private fun SkinConcerned(
    property: ProfileProperty,
    onClick: (optionId: Int) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            Modifier
                .width(80.dp)
        ) {
            Text(
                text = stringResource(id = R.string.skin_blank_concerned),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = 13.dpToSp(),
                fontFamily = FontFamily.Default,
                color = colorResource(id = R.color.warm_gray_5),
                lineHeight = 16.dpToSp(),
                letterSpacing = (-0.2).fixedSpacingSp()
            )
        }

        // Uses the same wrapping, 8dp spacing and screen-height bound as the FlowRows in the other
        // two groups.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (option in property.profile.options) {
                val color = if (option.isNoneOrUnknown) {
                    colorResource(id = R.color.accent_1_2)
                } else {
                    colorResource(id = R.color.primary90)
                }
                // As in the other groups, a button is selected when its id is in selectedList. A
                // tap hands option.id to onSkinConcernedClick, which is passed in from
                // SkinInformation.
                ValraZoRadioButton(
                    selectedColor = color,
                    selected = property.selectedList.contains(option.id),
                    text = option.optionName,
                    onClick = { onClick(option.id) }
                )
            }
        }
    }
}
