/*
 * Builds the brand and product title text used inside a ThumbnailScope. Two overloads build an
 * AnnotatedString with colored spans: one holds a single subtitle, the other a brand name followed
 * by a product name. Each passes this string, with its own typography token, to the third
 * overload, which renders it as Text capped at one or two lines and ellipsized on overflow.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun ThumbnailScope.BrandProductName(
    subTitle: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false
) {
    // The whole subtitle is one span in the subtitle color, styled with the subTitle typography
    // rather than the productName one.
    BrandProductName(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = TextColors.subTitle
                )
            ) {
                append(subTitle)
            }
        },
        style = TypographyTokens.subTitle.toTextStyle(),
        modifier = modifier,
        singleLine = singleLine
    )
}

@Composable
fun ThumbnailScope.BrandProductName(
    productName: CharSequence,
    modifier: Modifier = Modifier,
    brandName: String = "",
    singleLine: Boolean = false
) {
    BrandProductName(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = TextColors.brandName
                )
            ) {
                // With an empty brandName this span adds no characters, so only the product name
                // remains visible.
                append(brandName)
            }
            // The space is added only when a brand exists, so "Acme" and "Shirt" give "Acme
            // Shirt", while "" and "Shirt" give "Shirt" with no leading space.
            if (brandName.isNotEmpty()) {
                append(" ")
            }
            // The product name gets its own color span, so the brand and product name can be
            // colored differently within the same line.
            withStyle(
                style = SpanStyle(
                    color = TextColors.productName
                )
            ) {
                append(productName)
            }
        },
        style = TypographyTokens.productName.toTextStyle(),
        modifier = modifier,
        singleLine = singleLine
    )
}

@Composable
fun ThumbnailScope.BrandProductName(
    text: AnnotatedString,
    style: TextStyle,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false
) {
    // With singleLine false, the text may wrap to a second line; in both cases, text beyond the
    // last allowed line ends in an ellipsis.
    val maxLines = if (singleLine) 1 else 2
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = style,
    )
}
