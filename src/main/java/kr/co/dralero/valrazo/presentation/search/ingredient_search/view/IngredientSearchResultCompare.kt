/*
 * Renders the product-compare tray for ingredient search: a small button that adds a product to
 * the comparison, and a floating panel that switches between a collapsed "compare (n/2)" button
 * and an expanded card listing each chosen product. The caller owns all state, both the product
 * list and the expand flag, and these composables only report taps through callbacks. Each paired
 * callback calls its send* callback first and its state-changing callback second. The whole panel
 * shows only while the list is non-empty. Inside it, two AnimatedVisibility blocks swap on expand,
 * and the expanded card grows out of, and shrinks back into, the size measured from the collapsed
 * button.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import token.HdsTokenProperty
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.res.StringRes
import app.search.CompareProduct
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image.ImageSizeDefaults
import image2.ImageSize
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.IconChangeMode
import component.IconChangeSetting
import component.LineButtonState
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage

/**
 * Builds the CompareProduct from the parameters at click time and hands it to the caller. Nothing
 * is stored here.
 */
@Composable
fun AddCompareButton(
    productId: Int,
    productName: String,
    brandName: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    onAddCompareClick: (CompareProduct) -> Unit,
) {
    HDSLineButton(
        modifier = modifier,
        text = stringResource(StringRes.compare),
        priority = ButtonPriority.Secondary,
        size = ButtonSize.XS,
        state = LineButtonState.Enabled,
        onClick = {
            onAddCompareClick(
                CompareProduct(
                    id = productId,
                    name = productName,
                    imageUrl = imageUrl,
                    brandName = brandName,
                )
            )
        },
        icon = IconChangeSetting.Left(
            iconChange = HdsIcon.GeneralIcon.CompareEmpty,
        ),
    )
}

/**
 * Collapsed form of the tray. The label is the compare string plus the list size over a fixed 2,
 * so one product reads "(1/2)". The up arrow on the right sits next to the label, and the click is
 * passed straight through to the caller.
 */
@Composable
private fun CollapseCompareProducts(
    products: List<CompareProduct>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    HDSSolidButton(
        modifier = modifier.hdsShadow(HdsTokenProperty.Shadow.CARD, radius = 8.dp),
        text = stringResource(StringRes.compare) + " (${products.size}/2)",
        priority = ButtonPriority.Primary,
        size = ButtonSize.XL,
        state = ButtonState.Enabled,
        onClick = onClick,
        icon = IconChangeMode.Right(HdsIcon.GeneralIcon.ArrowUp),
    )
}

/**
 * One card in the expanded list. This composable has the same name as the CompareProduct data
 * type. Calls with id/name/imageUrl/brandName arguments, as in AddCompareButton, resolve to the
 * data type's constructor; calls with product/modifier/removeCompareProduct resolve to this
 * function.
 */
@Composable
private fun CompareProduct(
    product: CompareProduct,
    modifier: Modifier = Modifier,
    removeCompareProduct: (CompareProduct) -> Unit = {},
) {
    // The end padding is 0 because the trailing delete icon carries its own 12.dp padding, and
    // that padding supplies the gap at the right edge.
    Row(
        modifier = modifier
            .background(
                color = ValrazoColors.white(),
                shape = RoundedCornerShape(16.dp),
            )
            .border(
                width = 1.dp,
                color = ValrazoColors.gray200(),
                shape = RoundedCornerShape(16.dp),
            )
            .padding(start = 8.dp, end = 0.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same placeholder painter is used while the image loads and when loading fails. The
        // null content description marks the image as decorative.
        ValraZoAsyncImage(
            model = product.imageUrl,
            contentDescription = null,
            imageSize = ImageSize.S,
            modifier = Modifier
                .size(48.dp)
                .fillMaxSize(0.8f),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder()),
            contentScale = ContentScale.Fit,
        )

        // weight(1f) gives the text column all width left after the image and icon, so the delete
        // icon is never pushed out and long names are cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
        ) {
            Text(
                text = product.brandName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.caption()
                    .toTextStyle(TextColors.secondary()),
            )
            Text(
                text = product.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyTokens.caption()
                    .toTextStyle(TextColors.primary()),
            )
        }
        // clickable comes before padding, so the padding falls inside the tap target: a 20.dp icon
        // plus 12.dp on each side gives a 44.dp square touch area. The tap passes this card's own
        // product to the callback.
        Icon(
            painter = HdsIcon.GeneralIcon.DeleteCircleFill.painterResource(),
            contentDescription = null,
            tint = ValrazoColors.gray900(),
            modifier = Modifier
                .clickable { removeCompareProduct(product) }
                .padding(12.dp)
                .size(20.dp),
        )
    }
}

/**
 * Stateless entry point for the tray. Whether it is expanded and which products it shows both come
 * from the caller, which must update them in response to the expand, collapse and remove
 * callbacks.
 */
@Composable
fun CompareProducts(
    expand: Boolean,
    products: List<CompareProduct>,
    modifier: Modifier = Modifier,
    expandCompareProductView: () -> Unit = {},
    collapseCompareProductView: () -> Unit = {},
    removeCompareProduct: (CompareProduct) -> Unit = {},
    onCompareClick: (List<CompareProduct>) -> Unit = {},
    sendRemoveCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
    sendExpandCompareProductView: () -> Unit = {},
    sendCollapseCompareProductView: () -> Unit = {},
) {
    // The state is created once, with its starting value equal to whether products are present. If
    // the list is already non-empty on first composition, the tray appears at once without playing
    // the enter animation.
    val visibleState = remember {
        MutableTransitionState(products.isNotEmpty())
    }
    // This is keyed on the list size, so swapping one product for another at the same count does
    // not rerun it. The target flips only between empty and non-empty: going from 1 to 0 products
    // plays the exit animation, and going from 0 to 1 plays the enter animation.
    LaunchedEffect(products.size) {
        visibleState.targetState = products.isNotEmpty()
    }
    // A single 250 ms duration drives every transition here and is passed down to the expanded
    // card as both its expand delay and its resize duration.
    val animateDuration = 250
    // On enter, the tray starts at full width and zero height and grows downward from the
    // top-start corner while fading in. On exit it reverses, shrinking back to zero height while
    // fading out.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = animateDuration,
                easing = FastOutSlowInEasing,
            )
        ) + expandIn(
            animationSpec = tween(
                durationMillis = animateDuration,
                easing = FastOutSlowInEasing,
            ),
            expandFrom = Alignment.TopStart,
            initialSize = { IntSize(it.width, 0) },
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = animateDuration,
                easing = FastOutSlowInEasing,
            )
        ) + shrinkOut(
            animationSpec = tween(
                durationMillis = animateDuration,
                easing = FastOutSlowInEasing,
            ),
            shrinkTowards = Alignment.TopStart,
            targetSize = { IntSize(it.width, 0) },
        ),
        // Swallows taps so they don't reach the content below
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { },
    ) {
        // Size of the collapsed button, used as start/end size of the expand animation
        var heightDp by remember { mutableStateOf(IntSize.Zero) }
        // The expanded card and the collapsed button overlap in this Box. BottomEnd anchors the
        // smaller collapsed button at the bottom-right corner of the area.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomEnd,
        ) {
            // The expanded card starts its enter animation at, and ends its exit animation at, the
            // collapsed button's last measured size, so it seems to grow out of the button. If the
            // button has not been measured yet, that size is IntSize.Zero. The lambdas read
            // heightDp when each animation starts, not when they are created.
            AnimatedVisibility(
                visible = expand,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    )
                ) + expandIn(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    ),
                    expandFrom = Alignment.TopStart,
                    initialSize = {
                        heightDp
                    },
                ),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    )
                ) + shrinkOut(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    ),
                    shrinkTowards = Alignment.TopStart,
                    targetSize = {
                        heightDp
                    },
                ),
            ) {
                // The collapse tap calls sendCollapseCompareProductView before
                // collapseCompareProductView. Removals and the compare tap are passed through
                // unchanged.
                ExpandCompareProducts(
                    products = products,
                    expandDuration = animateDuration,
                    animateDuration = animateDuration,
                    collapseCompareProductView = {
                        sendCollapseCompareProductView()
                        collapseCompareProductView()
                    },
                    removeCompareProduct = removeCompareProduct,
                    onCompareClick = onCompareClick,
                    sendRemoveCompareClick = sendRemoveCompareClick,
                )
            }
            // The collapsed button only fades and does not resize. During a 250 ms switch both
            // views are composed and overlap in the Box.
            AnimatedVisibility(
                visible = !expand,
                enter = fadeIn(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    )
                ),
                exit = fadeOut(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        easing = FastOutSlowInEasing,
                    )
                )
            ) {

                // onSizeChanged stores the button's pixel size each time its layout size changes.
                // The next expand or collapse animation then uses that value.
                CollapseCompareProducts(
                    products = products,
                    modifier = Modifier.onSizeChanged { heightDp = it },
                    onClick = {
                        sendExpandCompareProductView()
                        expandCompareProductView()
                    },
                )
            }
        }
    }
}

/**
 * Expanded form of the tray: a title row with a collapse arrow, the list of chosen products, and a
 * full-width compare button. Removals and compare taps are forwarded to the callbacks.
 */
@Composable
private fun ExpandCompareProducts(
    products: List<CompareProduct>,
    expandDuration: Int,
    animateDuration: Int,
    modifier: Modifier = Modifier,
    collapseCompareProductView: () -> Unit = {},
    removeCompareProduct: (CompareProduct) -> Unit = {},
    onCompareClick: (List<CompareProduct>) -> Unit = {},
    sendRemoveCompareClick: (CompareProduct, Int) -> Unit = { _, _ -> },
) {
    // The modifier order puts the shadow behind the rounded surface background, and the border is
    // drawn on top of both with the same 16.dp corner radius.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(
                color = ValrazoColors.surface(),
                shape = RoundedCornerShape(16.dp),
            )
            .border(
                width = 1.dp,
                color = ValrazoColors.gray100(),
                shape = RoundedCornerShape(16.dp),
            ),
    ) {
        Spacer(SpacingSize.SPACING_16)
        ExpandCompareProductsTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            collapseCompareProductView = collapseCompareProductView,
        )

        Spacer(SpacingSize.SPACING_16)

        // When the list becomes empty, its resize waits expandDuration before starting. With 250
        // ms, removing the last product lets the outer tray's 250 ms exit finish before the list
        // shrinks. Removing one of two products shrinks the list at once over 250 ms.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = animateDuration,
                        delayMillis = if (products.isEmpty()) expandDuration else 0,
                    ),
                    alignment = Alignment.TopStart,
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each card captures its position i in the list as it was composed. Removing the
            // second product reports index 1 to sendRemoveCompareClick before removeCompareProduct
            // is called.
            products.forEachIndexed { i, it ->
                CompareProduct(
                    modifier = Modifier.fillMaxWidth(),
                    product = it,
                    removeCompareProduct = { compareProduct ->
                        sendRemoveCompareClick(compareProduct, i)
                        removeCompareProduct(compareProduct)
                    }
                )
            }
        }

        // The button uses the same "(n/2)" label as the collapsed button and hands over the
        // product list from the latest composition. It stays enabled whatever the count is.
        HDSSolidButton(
            text = stringResource(StringRes.compare) + " (${products.size}/2)",
            onClick = { onCompareClick(products) },
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 12.dp,
                    bottom = 16.dp,
                )
                .fillMaxWidth(),
            priority = ButtonPriority.Primary,
            size = ButtonSize.L,
            state = ButtonState.Enabled,
        )
    }
}

/**
 * Header of the expanded card. The title takes all free width through its weight, which pins the
 * arrow icon to the end of the row.
 */
@Composable
private fun ExpandCompareProductsTitle(
    modifier: Modifier = Modifier,
    collapseCompareProductView: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(StringRes.ingredient_compare_product),
            modifier = Modifier.weight(1f),
            style = TypographyTokens.title().toTextStyle(TextColors.primary()),
        )

        // The down arrow collapses the card. Because clickable comes after size here, the tap area
        // is only the 24.dp icon, with no added padding.
        Icon(
            painter = HdsIcon.GeneralIcon.ArrowDown.painterResource(),
            contentDescription = null,
            tint = ValrazoColors.iconPrimary(),
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    collapseCompareProductView()
                },
        )
    }
}
