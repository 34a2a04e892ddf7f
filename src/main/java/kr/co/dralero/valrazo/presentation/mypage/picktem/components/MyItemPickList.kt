/*
 * Renders the pick-list section as one lazy column: a description header, a card for each product
 * with a delete icon, an add-product card with a count against a fixed cap of 10, and a tip row
 * shown only in some cases. MyItemPickList owns the list and turns each row's delete tap into a
 * callback carrying that product. The private composables hold no state and only raise callbacks.
 * The list never changes itself, so the caller must pass an updated products list for adds or
 * deletes to show.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.BadgeColor as BadgeBackgroundColor
import badge.BadgeSize
import badge.BadgeShape
import color.DeleteIconColor
import color.DescriptionBackgroundColor
import color.IconColor
import color.ItemBackgroundColor
import color.ItemBorderColor
import app.ui.palette.TextColors
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage as CoilImage
import kr.co.valrazo.designsystem.component.badge.HDSBadge as TextBadge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope as ProductThumbnail
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.notification.MyProductEntity
import app.res.DrawableIds
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle

@Composable
fun MyItemPickList(
    products: List<MyProductEntity>,
    onClickAdd: () -> Unit,
    onClickDelete: (MyProductEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The one cap used by both AddProduct and the tip condition: with 10 products the add card
    // reads 10/10 and is disabled, and the tip is hidden.
    val maxProductCount = 10
    LazyColumn(
        modifier = modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(top = 24.dp, bottom = 136.dp),
    ) {
        // The header is an ordinary list item, so it scrolls away with the products rather than
        // staying pinned.
        item {
            ItemPickDescription()
        }
        // No key is passed, so rows are identified by position. The delete lambda captures the
        // product entity itself, not its index.
        items(products) { product ->
            ProductListItem(
                imageUrl = product.imageUrl,
                brand = product.brandName,
                name = product.productName,
                onClickDelete = {
                    onClickDelete.invoke(product)
                },
                modifier = Modifier.padding(horizontal = 20.dp),
            )
            // The spacer sits inside each product item, so the last card also gets a 12dp gap
            // before the add card.
            Spacer(modifier = Modifier.size(12.dp))
        }
        // The add card is always emitted, whether the list is empty or full.
        item {
            AddProduct(
                count = products.size,
                maxCount = maxProductCount,
                onClick = onClickAdd,
                modifier = Modifier.padding(horizontal = 20.dp),
            )
        }
        // The tip shows only for 1 to 9 products: 0 products hides it, 3 shows it, 10 hides it.
        if (products.isNotEmpty() && products.size < maxProductCount) {
            item {
                ItemPickTip(modifier = Modifier.padding(top = 20.dp))
            }
        }
    }
}

@Composable
private fun ProductListItem(
    imageUrl: String,
    brand: String,
    name: String,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border is drawn before the background with the same 16dp shape, and padding comes last,
    // so the 12dp padding falls inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, ItemBorderColor, RoundedCornerShape(16.dp))
            .background(ItemBackgroundColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The thumbnail is given a sized type of 48 and a 48dp modifier, so both carry the same
        // size.
        ProductThumbnail.ThumbnailImage(
            imageUrl,
            ProductThumbnail.ThumbnailState.PRODUCT,
            ProductThumbnail.ThumbnailType.SizedType(48),
            Modifier.size(48.dp),
        )
        // weight(1f) gives the text column only the width left over after the thumbnail and icon.
        // Long brand or product names are then cut with an ellipsis, and the delete icon stays in
        // view.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = brand,
                style = TypographyTokens.b14.toTextStyle(TextColors.tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = name,
                style = TypographyTokens.b14.toTextStyle(TextColors.primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Only the 20dp icon is clickable, not the whole row, so tapping elsewhere on the card
        // does nothing.
        Icon(
            imageVector = ImageVector.vectorResource(id = HdsIcon.GeneralIcon.DeleteCircleFill.iconRes),
            contentDescription = null,
            tint = DeleteIconColor,
            modifier = Modifier.size(20.dp).clickable(onClick = { onClickDelete() }),
        )
    }
}

@Composable
private fun AddProduct(
    count: Int,
    maxCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card is enabled while count is below the cap: 9 of 10 is enabled, 10 of 10 is not. A
    // count above the cap is also disabled.
    val enabled = count < maxCount
    // clickable comes before border, background and padding, so the whole card area, padding
    // included, takes the tap. When disabled, taps are ignored.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = { onClick.invoke() })
            .border(1.dp, ItemBorderColor, RoundedCornerShape(16.dp))
            .background(ItemBackgroundColor, RoundedCornerShape(16.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon and both texts switch to the disabled color together, using the same enabled
        // flag.
        Icon(
            imageVector = ImageVector.vectorResource(id = HdsIcon.GeneralIcon.Plus.iconRes),
            contentDescription = null,
            tint = if (enabled) IconColor else TextColors.disabled,
            modifier = Modifier.size(20.dp),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = StringRes.add_product),
                style = TypographyTokens.b14Bold.toTextStyle(
                    if (enabled) TextColors.primary else TextColors.disabled,
                ),
            )
            // Raw counter text, e.g. count 3 and cap 10 give "3/10"; it is not a string resource.
            Text(
                text = "$count/$maxCount",
                style = TypographyTokens.b14Bold.toTextStyle(
                    if (enabled) TextColors.highlight else TextColors.disabled,
                ),
            )
        }
    }
}

@Composable
private fun ItemPickTip(
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterHorizontally keeps an 8dp gap and centers the badge and text as one
    // group.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.S,
            color = BadgeBackgroundColor.DEEP_MINT,
            text = stringResource(id = StringRes.tip),
        )
        Text(
            text = stringResource(id = StringRes.item_pick_tip),
            style = TypographyTokens.b14Bold.toTextStyle(TextColors.highlight),
        )
    }
}

@Composable
private fun ItemPickDescription(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DescriptionBackgroundColor)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The local drawable is passed through the shared async image composable and cropped to a
        // 120dp square.
        CoilImage(
            DrawableIds.my_item_pick,
            null,
            ImageSize.S,
            modifier = Modifier.size(120.dp),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = stringResource(id = StringRes.my_item_pick_description_sub_title),
            style = TypographyTokens.b13.toTextStyle(TextColors.secondary),
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(id = StringRes.my_item_pick_description_title),
            style = TypographyTokens.b16Bold.toTextStyle(TextColors.primary),
        )
    }
}
