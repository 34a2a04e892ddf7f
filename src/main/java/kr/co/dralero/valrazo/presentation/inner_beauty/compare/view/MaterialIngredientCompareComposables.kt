/*
 * Renders one ingredient's comparison row: a clickable title bar with the name, an optional
 * recommended daily intake and a down arrow, then a line of exactly three amount cells. The list
 * item hands the title the click handler and hands the content line the ingredient's amounts,
 * which must number three. Each cell shows the amount or a dash, an optional
 * percent-of-daily-value line and a largest-amount badge. All text sizes go through the project's
 * sp() helper and keep font padding.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.co.dralero.valrazo.R
import domain.product.IngredientAmount
import domain.product.IngredientLine
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.sp

/**
 * Stacks the title above the value line; a click anywhere on the title reports the whole
 * IngredientLine, while the value cells take no clicks.
 */
@Composable
fun MaterialIngredientCompareListItem(
    ingredientLine: IngredientLine,
    onIngredientClick: (IngredientLine) -> Unit,
) {
    Column {
        MaterialIngredientTitle(
            ingredientLine = ingredientLine,
            modifier = Modifier.noRippleClickable {
                onIngredientClick(ingredientLine)
            },
        )
        MaterialIngredientContentLine(
            ingredientAmounts = ingredientLine.ingredientAmounts,
        )
    }
}

@Composable
fun MaterialIngredientTitle(
    ingredientLine: IngredientLine,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so the click area and the gray background
    // cover the whole row, padding included.
    Row(
        modifier = modifier
            .background(color = colorResource(id = R.color.gray14))
            .fillMaxWidth()
            .defaultMinSize(minHeight = 60.dp)
            .padding(vertical = 10.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column whatever width the 36dp arrow (16dp padding plus 20dp
        // icon) leaves.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // Limited to one line and cut with an ellipsis, so a long name cannot push the row
            // taller or shove the arrow aside.
            Text(
                text = ingredientLine.name,
                fontSize = 14.sp(),
                lineHeight = 21.sp(),
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.gray1),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
            // With no recommended daily intake, the second line and its 1dp spacer are left out,
            // and only the name is centered vertically.
            ingredientLine.recommendedDailyIntake?.let { dayIngredient ->
                Spacer(modifier = Modifier.size(1.dp))
                // The intake value is passed as a format argument to the string resource, not
                // shown raw.
                Text(
                    text = stringResource(
                        id = R.string.foodcompare_recommendeddailyintake,
                        dayIngredient,
                    ),
                    fontSize = 12.sp(),
                    lineHeight = 18.sp(),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.tertiary1),
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
                )
            }
        }
        // Decorative only, so contentDescription is null.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(20.dp),
            tint = colorResource(id = R.color.black),
        )
    }
}

@Composable
fun MaterialIngredientContent(
    ingredientAmount: IngredientAmount,
    modifier: Modifier = Modifier,
) {
    // Both dash values are read up front because stringResource and colorResource may only be
    // called from composable code.
    val dash = stringResource(id = R.string.dash)
    val dashColor = colorResource(id = R.color.gray7)
    Column(
        modifier = modifier.padding(
            vertical = 16.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null amount shows a gray dash instead, so every cell keeps a first line and the three
        // cells stay aligned.
        if (ingredientAmount.amount != null) {
            Text(
                text = ingredientAmount.amount,
                fontSize = 15.sp(),
                lineHeight = 23.sp(),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        } else {
            Text(
                text = dash,
                color = dashColor,
                fontSize = 15.sp(),
                lineHeight = 23.sp(),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // The percent line appears only when a value exists; toInt drops any fraction, so a
        // floating 12.7 is shown as 12.
        ingredientAmount.percentDailyValue?.let {
            Text(
                text = stringResource(
                    id = R.string.foodcompare_percentdailyvalue,
                    it.toInt(),
                ),
                fontSize = 13.sp(),
                lineHeight = 19.sp(),
                color = colorResource(id = R.color.tertiary),
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // The badge shows only for amounts flagged isLargest, with 4dp of space above it.
        if (ingredientAmount.isLargest) {
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = stringResource(id = R.string.foodcompare_largestamount),
                modifier = Modifier
                    .background(
                        color = colorResource(id = R.color.ingredient_amount_largest_label_bg),
                        shape = RoundedCornerShape(size = 4.dp),
                    )
                    .padding(
                        horizontal = 4.dp,
                        vertical = 2.dp,
                    ),
                fontSize = 12.sp(),
                lineHeight = 18.sp(),
                color = colorResource(id = R.color.ingredient_amount_largest_label),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
    }
}

/**
 * Lays out the three amounts in one shared comparison layout, and the index order 0, 1, 2 fixes
 * which cell sits in which position.
 */
@Composable
fun MaterialIngredientContentLine(
    ingredientAmounts: List<IngredientAmount>,
) {
    // Any count other than three throws IllegalArgumentException during composition, so two or
    // four amounts crash the screen instead of being padded or trimmed.
    require(value = ingredientAmounts.size == 3)
    // All three cells get weight 1f, so they share the width equally whatever their text length,
    // and the 64dp minimum height keeps lines without a percent value or badge from shrinking.
    CompareValueLayout(
        firstContent = {
            MaterialIngredientContent(
                ingredientAmount = ingredientAmounts[0],
                modifier = Modifier.weight(1f),
            )
        },
        secondContent = {
            MaterialIngredientContent(
                ingredientAmount = ingredientAmounts[1],
                modifier = Modifier.weight(1f),
            )
        },
        thirdContent = {
            MaterialIngredientContent(
                ingredientAmount = ingredientAmounts[2],
                modifier = Modifier.weight(1f),
            )
        },
        modifier = Modifier.defaultMinSize(
            minHeight = 64.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    )
}
