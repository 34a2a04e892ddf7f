/*
 * Draws one full-width, tappable bar that calls onClick when pressed. The bar is 48dp tall on a
 * rounded surface background and holds a 3D icon, a localized label and a trailing arrow in a row.
 * The caller's modifier is applied first, so the fixed width, height, background and click
 * handling are added after whatever the caller supplies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun SearchProductWithAllIngredients(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Keyed on onClick, so the same wrapper lambda is reused across recompositions until a
    // different callback is passed in.
    val onRowClick = remember(onClick) { { onClick() } }
    // Background and clickable come before padding, so the rounded fill and the touch area cover
    // the whole bar, including its 16dp horizontal insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                color = ValrazoColors.surfaceBackground(),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onRowClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative only, with a null description, so screen readers get just the label text.
        Image(
            modifier = Modifier.size(32.dp),
            painter = HdsIcon.Icon3D.IngredientSimilar3D.painterResource(),
            contentDescription = null
        )
        // weight(1f) takes all the width left after the 32dp image, the 20dp arrow and the 4dp
        // gaps, which pushes the arrow to the end; wrapContentWidth then centers the label within
        // that space.
        Text(
            modifier = Modifier.weight(1f).wrapContentWidth(),
            text = stringResource(StringRes.search_product_with_all_ingredients),
            style = TypographyTokens.body()
                .toTextStyle(TextColors.primary())
        )
        Icon(
            modifier = Modifier.size(20.dp),
            painter = HdsIcon.GeneralIcon.ArrowRight.painterResource(),
            contentDescription = null,
            tint = ValrazoColors.iconTint()
        )
    }
}
