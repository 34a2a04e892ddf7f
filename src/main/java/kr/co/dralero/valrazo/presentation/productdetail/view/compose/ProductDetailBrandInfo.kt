/*
 * Shows a brand name followed by a small arrow, and tapping either one passes the given
 * BrandEntity to onClick. A long name is cut with an ellipsis, which keeps the arrow visible next
 * to it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.palette.TextColors
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.product.model.BrandEntity
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
internal fun ProductDetailBrandInfo(
    brand: BrandEntity,
    onClick: (BrandEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = brand.name,
            modifier = Modifier.clickable { onClick(brand) }.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.body1.toTextStyle(TextColors.secondary)
        )
        // The spacer has no click handler, so the 2dp gap between name and arrow does not respond
        // to taps.
        Spacer(modifier = Modifier.size(2.dp))
        Icon(
            imageVector = ImageVector.vectorResource(HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier.clickable { onClick(brand) }.size(16.dp),
            tint = TextColors.secondary
        )
    }
}
