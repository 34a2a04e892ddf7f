/*
 * Shows one goods image loaded from its URL at the medium image size, with the goods name as the
 * accessibility description.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.listener.SaleGoods
import image.ImagePlaceholder
import image2.ImageSize
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage

/**
 * The goods image, cropped into [modifier]'s bounds with rounded corners; the placeholder shows
 * while it loads and when it fails.
 */
@Composable
fun GoodsThumbnail(goods: SaleGoods, modifier: Modifier = Modifier) {
    val placeholder = painterResource(ImagePlaceholder.defaultResId())
    // clip comes before background, so the gray9 fill is rounded too and shows behind a
    // transparent image or the placeholder. ContentScale.Crop fills the bounds and trims the
    // longer side.
    ValraZoAsyncImage(
        model = goods.imageUrl,
        contentDescription = goods.goodsName,
        imageSize = ImageSize.M,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.gray9)),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop,
    )
}
