package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import a1.h_2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.t1_2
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

import kr.co.valrazo.designsystem.component.button.SolidButton

import t0.e_2

import t.g_2

import component.ButtonPriority
import component.ButtonSize
import component.ButtonState

/**
 * Entry card with an image, a description, a title and a button. onClick is wired only to the
 * button, and the rest of the card does not react to taps.
 */
@Composable
fun MyItemPickEntry(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(ColorPalette.backgroundColor(), g_2.c(h_2.f(16f)))
            .padding(
                top = h_2.f(16f),
                bottom = h_2.f(20f),
            ),
        verticalArrangement = Arrangement.h(),
        horizontalAlignment = Alignment.g(),
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and the texts below carry the meaning.
        Image(
            painter = e_2.c(DrawableRes.img_my_usage_item),
            contentDescription = null,
            modifier = t1_2.i(Modifier, h_2.f(102f)),
            contentScale = ContentScale.a(),
        )

        Spacer(
            modifier = t1_2.p(Modifier, h_2.f(12f)),
        )

        // The description is placed above the title, not below it.
        Text(
            text = t0.h_2.b(StringRes.my_item_pick_entry_description),
            style = textStyle(TypographyTokens.descriptionToken(), TextColors.descriptionColor()),
        )

        Spacer(
            modifier = t1_2.p(Modifier, h_2.f(4f)),
        )

        Text(
            text = t0.h_2.b(StringRes.my_item_pick_entry_title),
            style = textStyle(TypographyTokens.titleToken(), TextColors.titleColor()),
        )

        Spacer(
            modifier = t1_2.p(Modifier, h_2.f(12f)),
        )

        SolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.S,
            content = t0.h_2.b(StringRes.show_compatibility),
            state = ButtonState.Enabled,
            onButtonClick = onClick,
        )
    }
}
