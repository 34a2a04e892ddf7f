/*
 * Holds a fixed composable lambda that draws the do_purchase string as a small bold white label on
 * a primary3 background. It takes no parameters, so each use renders the same badge.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.res.ColorRes
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.toSp

internal val CompareProductInfoLineContent: @Composable () -> Unit = {
    Text(
        text = stringResource(id = StringRes.do_purchase),
        modifier = Modifier
            .background(colorResource(id = ColorRes.primary3))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = colorResource(id = ColorRes.white),
        fontSize = toSp(12),
        fontWeight = FontWeight.Bold,
        lineHeight = toSp(18),
        style = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = true
            )
        )
    )
}
