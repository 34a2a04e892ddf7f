/*
 * Renders a product price as a price text followed by a localized "won" suffix in one row. The Int
 * overload only formats the number with thousands grouping and hands the text to the String
 * overload. The String overload picks the typography, color and decoration from the given
 * PriceType.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.typography.toTextStyle

import java.text.DecimalFormat

import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.PriceType
import kr.co.dralero.valrazo.R

@Composable
fun ThumbnailScope.Price(
    price: Int,
    type: PriceType,
    modifier: Modifier = Modifier,
) {
    // Groups digits in threes using the default locale's symbols, e.g. 1234567 becomes
    // "1,234,567", 0 becomes "0" and -1500 becomes "-1,500".
    val priceText = DecimalFormat("#,###").format(price)
    Price(
        price = priceText,
        type = type,
        modifier = modifier
    )
}

@Composable
fun ThumbnailScope.Price(
    price: String,
    type: PriceType,
    modifier: Modifier = Modifier,
) {
    // Each PriceType maps one-to-one onto a PriceStyle of the same name, which supplies both
    // typographies, the shared color and the price decoration.
    val style = when (type) {
        PriceType.DISCOUNT -> PriceStyle.DISCOUNT
        PriceType.REGULAR -> PriceStyle.REGULAR
        PriceType.CONSUMER -> PriceStyle.CONSUMER
    }
    Row(modifier = modifier) {
        // Only the number gets the style's decoration, such as a strike-through on a consumer
        // price, so the "won" suffix stays undecorated.
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = price,
            style = style.priceTypography.toTextStyle(style.color),
            textDecoration = style.priceDecoration
        )
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.won),
            style = style.wonTypography.toTextStyle(style.color),
        )
    }
}
