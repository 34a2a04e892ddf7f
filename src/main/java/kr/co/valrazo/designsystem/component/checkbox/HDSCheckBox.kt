/*
 * Draws a checkbox row: a 24dp icon picked from the enabled and selected flags, painted over an
 * inset coloured square, followed by caller-supplied label content. The second overload maps its
 * label enums through conversion functions and passes an HDSSelectionLabel as the content of the
 * first overload, which does all drawing and click handling. Neither overload stores selection; a
 * click only reports the inverted value, so the caller must pass the new value back as selected.
 */
package kr.co.valrazo.designsystem.component.checkbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import palette.DesignColors
import app.ui.palette.LightColorScheme
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel
import selectionlabel.SelectionLabelPriority
import selectionlabel.SelectionLabelState
import selectionlabel.SelectionLabelStyle

/**
 * Only SelectionLabelState.ENABLED makes the row clickable and uses the enabled icons; every other
 * state renders as disabled.
 */
@Composable
fun HDSCheckBox(
    modifier: Modifier = Modifier,
    state: SelectionLabelState,
    selected: Boolean = false,
    onSelectedChange: (Boolean) -> Unit,
    label: @Composable () -> Unit,
) {
    val enabled = state == SelectionLabelState.ENABLED
    // Keyed on selected and the callback so a new lambda is built when either changes; with a
    // stale selected, every click would report the same value. For example, selected = false makes
    // a click call onSelectedChange(true).
    val onClick = remember(selected, onSelectedChange) { { onSelectedChange(selected.not()) } }

    val iconSize = 24.dp
    val bgPadding = 3.dp
    // 24dp minus 3dp on each side gives an 18dp square centred under the icon.
    val bgSize = iconSize - (bgPadding * 2)

    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The background is checkboxDisabled only when disabled and unselected; the other three
        // cases use checkboxActive.
        val (iconRes, bgColor) = when {
            !enabled && selected ->
                HdsIcon.SelectionIcon.CheckboxSelectedDDisabled.iconRes to DesignColors.checkboxActive()

            !enabled && !selected ->
                HdsIcon.SelectionIcon.CheckboxUnselectedDisabled.iconRes to DesignColors.checkboxDisabled()

            enabled && selected ->
                HdsIcon.SelectionIcon.CheckboxSelected.iconRes to DesignColors.checkboxActive()

            else ->
                HdsIcon.SelectionIcon.CheckboxUnselected.iconRes to DesignColors.checkboxActive()
        }

        // Fills the area behind the icon, inset by bgPadding on each side
        val drawIconBackground = remember(bgColor) {
            // toPx runs inside DrawScope, so the dp values are converted with the density at draw
            // time; the key is only bgColor because the sizes are constants.
            val drawIconBackground: DrawScope.() -> Unit = {
                drawRect(
                    color = bgColor,
                    topLeft = Offset(bgPadding.toPx(), bgPadding.toPx()),
                    size = Size(bgSize.toPx(), bgSize.toPx()),
                )
            }
            drawIconBackground
        }

        // drawBehind paints the square first, so the icon image is drawn on top of it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .drawBehind(drawIconBackground),
        )

        label()
    }
}

@Composable
fun HDSCheckBox(
    modifier: Modifier = Modifier,
    state: SelectionLabelState,
    selected: Boolean = false,
    label: Boolean = false,
    labelText: String = "",
    labelType: SelectionLabelStyle = SelectionLabelStyle.NONE,
    labelStyle: SelectionLabelPriority = SelectionLabelPriority.NONE,
    onSelectedChange: (Boolean) -> Unit,
) {
    // Only the style and priority conversions are checked for null below; the state conversion is
    // passed through as is.
    val hdsLabelState = state.toHDSSelectionLabelStates()
    val hdsLabelType = labelType.toHDSSelectionLabelStyle()
    val hdsLabelStyle = labelStyle.toHDSSelectionLabelPriority()
    // A label is shown only when requested and both converted values exist, so a NONE style or
    // priority that maps to null hides it.
    val labelValid = label && hdsLabelStyle != null && hdsLabelType != null
    // This padding goes on the whole row, not just the label, and only when the label is shown.
    val labelModifier = if (labelValid) {
        Modifier.padding(
            top = 1.dp,
            end = 2.dp,
            bottom = 1.dp,
        )
    } else {
        Modifier
    }

    HDSCheckBox(
        modifier = modifier.then(labelModifier),
        state = state,
        selected = selected,
        onSelectedChange = onSelectedChange,
        label = {
            if (labelValid) {
                // The !! operators cannot throw here because labelValid is true only when both
                // values are non-null.
                HDSSelectionLabel(
                    text = labelText,
                    modifier = Modifier.padding(start = 8.dp),
                    state = hdsLabelState,
                    style = hdsLabelType!!,
                    priority = hdsLabelStyle!!,
                )
            }
        },
    )
}
