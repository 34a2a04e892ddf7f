/*
 * Draws the strip below the product details in Compose on a white background. The caller passes a
 * single flag: when it is true, a pale yellow banner with a capsule icon and orange text is shown.
 * Otherwise a thin gray divider, inset 20 dp on each side, takes its place. The banner's text and
 * icon come from app resources, and its height and padding are fixed. No state is held here, so
 * the same flag always gives the same output.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.dpToSp
import kr.co.dralero.valrazo.R

/**
 * The caller's modifier is applied before the white background, so size or padding passed in wraps
 * the background as well.
 */
@Composable
fun ProductAction(
    showFoodCompareBanner: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(color = Color.White)
    ) {
        // Exactly one of the two children is shown, so the strip is either banner-high or
        // divider-high.
        if (showFoodCompareBanner) {
            FoodCompareBanner()
        } else {
            Divider(modifier = Modifier.padding(horizontal = 20.dp), color = colorResource(R.color.gray11))
        }
    }
}

@Composable
fun FoodCompareBanner() {
    // Resources are loaded before the layout so the Icon and Text below only receive ready values.
    val capsulePainter = painterResource(R.drawable.ic_inner_capsule)
    val bannerText = stringResource(R.string.productaction_foodcomparebanner)
    // The height is fixed at 40 dp with 10 dp vertical padding, which leaves 20 dp for the row
    // content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = Color(0xFFFFF5DC))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description means screen readers skip the icon, and the unspecified
            // tint keeps the drawable's own colors.
            Icon(
                painter = capsulePainter,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.size(8.dp))

            // The text size goes through dpToSp, so the 14 is given in dp units rather than sp.
            Text(
                fontSize = dpToSp(14),
                fontWeight = FontWeight.Normal,
                color = Color(0xFFFF961E),
                text = bannerText
            )
        }
    }
}
