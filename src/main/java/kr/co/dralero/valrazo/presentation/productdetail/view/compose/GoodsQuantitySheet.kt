/*
 * Draws one goods row of the purchase sheet, with the name, the optional spec, the quantity
 * stepper and the total price in a column spaced 8 dp apart. The composable holds no state.
 * Quantity, the increase limit and the sample flag come from the caller, and each stepper tap only
 * calls back, so the shown number changes once the caller passes a new quantity.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * The purchase sheet's goods row (GoodsQuantityBottomSheet): name and spec, the price of the chosen
 * quantity, and the quantity stepper. Decreasing stops at 1; increasing follows [isEnableToIncrease].
 * Sample goods are one per order, so they show no stepper.
 */
@Composable
internal fun GoodsQuantitySheet(
    goodsName: String,
    goodsPrice: Int,
    goodsSpec: String?,
    quantity: Int,
    onClickIncrease: () -> Unit,
    onClickDecrease: () -> Unit,
    modifier: Modifier = Modifier,
    isEnableToIncrease: Boolean = true,
    isSample: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = goodsName,
            style = TypographyTokens.Body01Bold.toTextStyle(color = TextColors.Default),
        )
        // A null, empty or whitespace-only spec leaves out the whole line, so no blank gap appears
        // in the column.
        if (!goodsSpec.isNullOrBlank()) {
            Text(
                text = goodsSpec,
                style = TypographyTokens.SmallParagraph03Medium.toTextStyle(color = TextColors.caption),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // For samples the row holds only the price. With a single child, SpaceBetween puts
            // that price at the start instead of at the end.
            if (!isSample) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // At quantity 1, or at 0 or below, minus is greyed and its click disabled. For
                    // example, quantity 2 lets one tap go down to 1 and then stops.
                    val canDecrease = quantity > 1
                    Icon(
                        painter = HdsIcon.GeneralIcon.Minus.painterResource(),
                        contentDescription = null,
                        tint = if (canDecrease) TextColors.Default else TextColors.caption,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(enabled = canDecrease, onClick = onClickDecrease),
                    )
                    Text(
                        text = quantity.toString(),
                        style = TypographyTokens.Body01Bold.toTextStyle(color = TextColors.Default),
                    )
                    // The sheet sets no upper bound itself. Plus stays active until the caller
                    // passes isEnableToIncrease = false.
                    Icon(
                        painter = HdsIcon.GeneralIcon.Plus.painterResource(),
                        contentDescription = null,
                        tint = if (isEnableToIncrease) TextColors.Default else TextColors.caption,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(enabled = isEnableToIncrease, onClick = onClickIncrease),
                    )
                }
            }
            // Total is unit price times quantity, floored at 1, and formatted by toCommaString.
            // For example, 12000 with quantity 3 gives 36000, while quantity 0 still shows the
            // single price 12000.
            Text(
                text = "${(goodsPrice * maxOf(quantity, 1)).toCommaString()}원",
                style = TypographyTokens.Body01Bold.toTextStyle(color = TextColors.Default),
            )
        }
    }
}
