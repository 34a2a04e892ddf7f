/*
 * Renders a profile section headed by the etc_information string, followed by two labelled groups
 * of selectable option buttons, one for scalp concerns and one for health concerns. EtcInformation
 * stacks Title, ScalpConcerned and HealthConcerned in a column. Each group reads its options and
 * selected ids from the ProfileProperty it receives and draws one ValraZoRadioButton per option.
 * Taps never change selection locally; they pass the tapped option id to the caller, who must
 * supply an updated ProfileProperty for the highlight to change. The file-level opt-in is required
 * because FlowRow is an experimental layout API.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package kr.co.dralero.valrazo.presentation.mypage.mypage

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import kr.co.valrazo.designsystem.extentions.nonScaledSp
import kr.co.valrazo.designsystem.extentions.fixedSpacingSp
import app.profile.ProfileProperty
import app.res.ColorRes
import app.res.StringRes

/**
 * Both callbacks default to no-ops, so unless the caller supplies them, tapping an option button
 * does nothing.
 */
@Composable
fun EtcInformation(
    hairConcerned: ProfileProperty,
    healthConcerned: ProfileProperty,
    onHairConcernedClick: (profileOption: Int) -> Unit = {},
    onHealthConcernedClick: (profileOption: Int) -> Unit = {}
) {

    Column {
        Title()
        // Spacing is 20dp between the header and the scalp group, and 16dp between the two groups.
        Spacer(modifier = Modifier.size(20.dp))
        // 1. 두피 고민
        ScalpConcerned(hairConcerned, onHairConcernedClick)
        Spacer(modifier = Modifier.size(16.dp))
        // 2. 건강 고민
        HealthConcerned(healthConcerned, onHealthConcernedClick)
    }
}
/**
 * Draws a label column beside a wrapping grid of option buttons; what looks selected depends only
 * on property.selectedList.
 */
@Composable
fun HealthConcerned(
    property: ProfileProperty,
    onClick: (profileOption: Int) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The fixed 80dp label column makes the buttons in both groups start at the same
        // horizontal position, whatever the label length.
        Row(modifier = Modifier.width(80.dp)) {
            Text(
                stringResource(StringRes.health_concerned),
                fontSize = 13.nonScaledSp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default,
                color = colorResource(id = ColorRes.warm_gray_5),
                lineHeight = 16.nonScaledSp,
                letterSpacing = (-0.2).fixedSpacingSp()
            )
        }
        // Caps the FlowRow at the device screen height in dp, e.g. 800dp on an 800dp-tall screen,
        // so a long option list wraps into more rows but never grows taller than the screen.
        val height = LocalConfiguration.current.screenHeightDp.dp
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = height),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val options = property.profile.options
            options.forEach { profileOptionEntity ->
                ValraZoRadioButton(
                    selectedColor = if (profileOptionEntity.isNoneOrUnknown)
                        colorResource(id = ColorRes.accent_1_2)
                    else
                        colorResource(id = ColorRes.primary90),
                    selected = property.selectedList.contains(profileOptionEntity.id),
                    text = profileOptionEntity.optionName
                ) {
                    // Only the option id is forwarded; adding, removing or replacing selections is
                    // left entirely to the callback.
                    onClick(profileOptionEntity.id)
                }
            }
        }
    }
}

/**
 * Uses the same layout as HealthConcerned but is labelled with the scalp_concerned string, and its
 * label text is held to 54dp inside the 80dp column.
 */
@Composable
fun ScalpConcerned(
    property: ProfileProperty,
    onClick: (profileOption: Int) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(modifier = Modifier.width(80.dp)) {
            Text(
                stringResource(StringRes.scalp_concerned),
                modifier = Modifier.width(54.dp),
                fontSize = 13.nonScaledSp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Default,
                color = colorResource(id = ColorRes.warm_gray_5),
                lineHeight = 16.nonScaledSp,
                letterSpacing = (-0.2).fixedSpacingSp()
            )
        }
        val height = LocalConfiguration.current.screenHeightDp.dp
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = height),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            val options = property.profile.options
            options.forEach { profileOptionEntity ->
                ValraZoRadioButton(
                    selectedColor = if (profileOptionEntity.isNoneOrUnknown)
                        colorResource(id = ColorRes.accent_1_2)
                    else
                        colorResource(id = ColorRes.primary90),
                    selected = property.selectedList.contains(profileOptionEntity.id),
                    text = profileOptionEntity.optionName
                ) {
                    onClick(profileOptionEntity.id)
                }
            }
        }
    }
}

/**
 * Header strip, 32dp tall on cool_gray_2, showing a bold section title followed by a smaller gray
 * description, both centred vertically.
 */
@Composable
private fun Title() {
    // Padding comes after background in the modifier chain, so the gray fills the full width while
    // the text is inset 16dp from each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(colorResource(id = ColorRes.cool_gray_2))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(StringRes.etc_information),
            fontSize = 15.nonScaledSp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
            color = colorResource(id = ColorRes.warm_gray_5),
            lineHeight = 19.nonScaledSp,
            letterSpacing = (-0.2).fixedSpacingSp()
        )
        // An 8dp gap separates the title from the description on the same line.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            stringResource(StringRes.etc_information_description),
            fontSize = 12.nonScaledSp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            color = colorResource(id = ColorRes.gray4),
            lineHeight = 12.nonScaledSp,
            letterSpacing = (-0.2).fixedSpacingSp()
        )
    }
}
