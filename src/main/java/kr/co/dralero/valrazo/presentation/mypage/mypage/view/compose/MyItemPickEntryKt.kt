/*
 * Renders a stateless, centered card that stacks an image, a description, a title and a solid
 * button. The card's only output is the onClick callback, which the button passes through
 * unchanged.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import androidx.compose.ui.unit.dp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import theme.ColorPalette
import app.ui.palette.TextColors

import app.typography.TypographyTokens
import app.typography.textStyle

import app.res.DrawableRes
import app.res.StringRes

import kr.co.valrazo.designsystem.component.button.HDSSolidButton

import androidx.compose.ui.res.painterResource

import androidx.compose.ui.res.stringResource

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

/**
 * The caller's modifier comes first, so sizing or outer padding it adds sits outside the rounded
 * background.
 */
@Composable
fun MyItemPickEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the 16dp top and 20dp bottom padding sit
    // inside the rounded area. No horizontal padding is added.
    Column(
        modifier = modifier
            .background(ColorPalette.backgroundColor(), RoundedCornerShape(16.dp))
            .padding(
                top = 16.dp,
                bottom = 20.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has a fixed 102dp height and ContentScale.Fit keeps its aspect ratio. The null
        // contentDescription marks it as decorative for accessibility.
        Image(
            painter = painterResource(DrawableRes.img_my_usage_item),
            contentDescription = null,
            modifier = Modifier.height(102.dp),
            contentScale = ContentScale.Fit,
        )

        // The vertical gaps are 12dp, 4dp and 12dp. Because size sets both dimensions, each spacer
        // is also that wide, which the centered column absorbs.
        Spacer(
            modifier = Modifier.size(12.dp),
        )

        Text(
            text = stringResource(StringRes.my_item_pick_entry_description),
            style = textStyle(TypographyTokens.descriptionToken(), TextColors.descriptionColor()),
        )

        Spacer(
            modifier = Modifier.size(4.dp),
        )

        // The title is placed below the description, with the tighter 4dp gap between the two
        // texts.
        Text(
            text = stringResource(StringRes.my_item_pick_entry_title),
            style = textStyle(TypographyTokens.titleToken(), TextColors.titleColor()),
        )

        Spacer(
            modifier = Modifier.size(12.dp),
        )

        // The button is always Enabled, and taps call the caller's onClick directly with no extra
        // handling.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.S,
            text = stringResource(StringRes.show_compatibility),
            state = ButtonState.Enabled,
            onClick = onClick,
        )
    }
}
