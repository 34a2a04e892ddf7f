/*
 * Builds the bottom sheets for the product detail screen: a purchase sheet with quantity controls
 * and call-to-action buttons, and a sheet shown after adding to cart that lists recommendations.
 * GoodsQuantityBottomSheet places GoodsQuantitySheet and CTAButtons inside an HDSBottomSheet
 * driven by the caller's BottomSheetState, with an optional related-goods popup above it.
 * AddCartResultBottomSheet passes ProductDetailUiState to AddCartScreen, which chooses loading,
 * error or recommendation content. AddCartScreen logs an analytics event through EventTracker
 * before each navigation callback it invokes. The small button composables wrap design-system
 * buttons with a fixed priority, size and state, and every user action leaves through a
 * caller-supplied lambda.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.core.os.bundleOf
import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import component.ButtonContentLayout
import component.SelectionState
import component.ButtonState
import app.layout.Orientation
import app.layout.LineWeight
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailUiState
import kr.co.valrazo.designsystem.component.button.HDSOnOffButton
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.HDSBottomSheet
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState
import app.model.ProductDetail
import app.res.StringRes

@Composable
internal fun GoodsQuantityBottomSheet(
    productDetail: ProductDetail,
    relatedGoodsList: List<SaleGoods>,
    relatedGoods: SaleGoods?,
    wishGoods: Boolean,
    quantity: Int,
    isSoldOut: Boolean,
    isFirstDeal: Boolean,
    isFirstDealTarget: Boolean,
    purchaseSheetState: BottomSheetState,
    onClickWish: () -> Unit,
    onClickAddCart: () -> Unit,
    onClickPurchase: () -> Unit,
    onClickIncrease: () -> Unit,
    onClickDecrease: () -> Unit,
    onClickRelatedGoods: () -> Unit,
    onAffiliateLinkClick: (String) -> Unit,
    onAffiliateLinkImpression: (String) -> Unit,
) {
    // When productDetail.goods is null the function returns before calling HDSBottomSheet, so no
    // sheet content is composed at all.
    val product = productDetail.goods ?: return
    HDSBottomSheet(
        state = purchaseSheetState,
    ) {
        // The related-goods popup is composed only when a related item is given. Its offset
        // converts dp to pixels by multiplying by density and truncating, so at density 2.75 the
        // vertical offset is -297 px.
        if (relatedGoods != null) {
            // Shown 108dp above the top of the sheet
            Popup(
                offset = IntOffset(0, (-108 * LocalDensity.current.density).toInt()),
            ) {
                // The count passed is one less than the list size, so three related goods give a
                // quantity of 2.
                RelatedGoodsEntry(
                    imageUrl = relatedGoods.imageUrl,
                    quantity = relatedGoodsList.size - 1,
                    onClick = onClickRelatedGoods,
                    modifier = Modifier.padding(horizontal = 20.dp),
                    stampUrl = relatedGoods.stamp?.imageUrl,
                )
            }
        }
        // Increasing is allowed only for a non-sample, discounted item outside a first deal. A
        // discounted non-sample item bought as a first deal therefore cannot be increased, and
        // neither can any sample.
        GoodsQuantitySheet(
            goodsName = productDetail.goodsDescription,
            goodsPrice = product.price,
            goodsSpec = product.capacity,
            quantity = quantity,
            onClickIncrease = onClickIncrease,
            onClickDecrease = onClickDecrease,
            modifier = Modifier.padding(horizontal = 20.dp),
            isEnableToIncrease = !product.isSample && product.hasDiscount && !isFirstDeal,
            isSample = product.isSample,
        )
        Spacer(modifier = Modifier.size(20.dp))
        // The TooltipState is created with remember, so the affiliate-link tooltip keeps its state
        // across recompositions of this sheet content instead of being reset each time.
        CTAButtons(
            productDetail = productDetail,
            wishGoods = wishGoods,
            isSoldOut = isSoldOut,
            isFirstDeal = isFirstDeal,
            isFirstDealTarget = isFirstDealTarget,
            affiliateLinkTooltipState = remember { TooltipState() },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onClickWish = onClickWish,
            onClickAddCart = onClickAddCart,
            onClickPurchase = onClickPurchase,
            onAffiliateLinkClick = onAffiliateLinkClick,
            onAffiliateLinkImpression = onAffiliateLinkImpression,
        )
    }
}

/**
 * The context is read inside the sheet content and handed down so that AddCartScreen can log
 * analytics events from its click and impression handlers.
 */
@Composable
internal fun AddCartResultBottomSheet(
    goodsId: Int?,
    uiState: ProductDetailUiState,
    recommendationSheetState: BottomSheetState,
    fetchRecommendations: (Int) -> Unit,
    moveToCart: () -> Unit,
    moveToRecommendationHerb: (String?, String?, Int?) -> Unit,
    moveToByProductId: (Int) -> Unit,
    moveToByGoodsId: (Int) -> Unit
) {
    HDSBottomSheet(
        state = recommendationSheetState,
    ) {
        val context = LocalContext.current

        AddCartScreen(
            goodsId = goodsId,
            uiState = uiState,
            context = context,
            fetchRecommendations = fetchRecommendations,
            moveToCart = moveToCart,
            moveToRecommendationHerb = moveToRecommendationHerb,
            moveToByProductId = moveToByProductId,
            moveToByGoodsId = moveToByGoodsId
        )
    }
}

/**
 * The buy button is always enabled; whether it should appear at all is decided by the caller.
 */
@Composable
internal fun PurchaseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    HDSSolidButton(
        text = stringResource(StringRes.buy_now),
        onClick = onClick,
        priority = ButtonPriority.Primary,
        size = ButtonSize.XL,
        state = ButtonState.Enabled,
        modifier = modifier,
    )
}

/**
 * Passes no onClick and a Disabled state, so the sold-out label is shown but cannot be pressed.
 */
@Composable
internal fun SoldOutButton(
    modifier: Modifier = Modifier,
) {
    HDSSolidButton(
        text = stringResource(StringRes.out_of_stock),
        priority = ButtonPriority.Primary,
        size = ButtonSize.XL,
        state = ButtonState.Disabled,
        modifier = modifier,
    )
}

/**
 * Also disabled and without a click handler, showing the label for users who are not eligible for
 * the first deal.
 */
@Composable
internal fun NoneFirstDealTargetButton(
    modifier: Modifier = Modifier,
) {
    HDSSolidButton(
        text = stringResource(StringRes.welcome_deal_non_target),
        priority = ButtonPriority.Primary,
        size = ButtonSize.XL,
        state = ButtonState.Disabled,
        modifier = modifier,
    )
}

/**
 * The selection state follows wishGoods, while the icon stays the same in both states. Toggling is
 * left to onClickWish and the caller's state.
 */
@Composable
internal fun GoodsWishButton(
    wishGoods: Boolean,
    onClickWish: () -> Unit,
) {
    HDSOnOffButton(
        ButtonContentLayout.Bottom(stringResource(StringRes.goods_favorite)),
        state = if (wishGoods) SelectionState.Selected else SelectionState.Unselected,
        icon = HdsIcon.GeneralIcon.LiKeActive,
        onClick = onClickWish,
    )
}

/**
 * The label is resolved into a local value before building the line button, which is enabled and
 * uses the same XL primary styling as the purchase button.
 */
@Composable
internal fun AddCartButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(StringRes.cart)
    HDSLineButton(
        priority = ButtonPriority.Primary,
        size = ButtonSize.XL,
        state = LineButtonState.Enabled,
        modifier = modifier,
        text = text,
        onClick = onClick,
    )
}

@Composable
private fun AddCartScreen(
    goodsId: Int?,
    uiState: ProductDetailUiState,
    context: Context,
    fetchRecommendations: (Int) -> Unit,
    moveToCart: () -> Unit,
    moveToRecommendationHerb: (String?, String?, Int?) -> Unit,
    moveToByProductId: (Int) -> Unit,
    moveToByGoodsId: (Int) -> Unit
) {
    Column {
        // The add-cart result header is always shown above whichever branch follows. Its stamp
        // image slot is filled from uiState.stampText, and isNew comes from isAddCartSuccess.
        AddCartResult(
            imageUrl = uiState.thumbnailUrl,
            stampImageUrl = uiState.stampText,
            isNew = uiState.isAddCartSuccess,
            onClickGoToCart = {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.VIEW_CART,
                    bundleOf("ui_name" to "add_cart_bottomsheet_cart_btn")
                )
                moveToCart.invoke()
            },
            modifier = Modifier.padding(bottom = 16.dp)
        )

        // The order of branches sets priority: loading wins over error, and error wins over
        // recommendations, so a state with both isLoading and isError true shows only the loader.
        // If none match, nothing is drawn below the header.
        when {
            uiState?.isLoading == true -> {
                // The loading, error and recommendation branches all use a 360dp height, so the
                // sheet keeps the same size while switching between them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(360.dp),
                    contentAlignment = Alignment.Center
                ) {
                    AddCartLoading()
                }
            }

            uiState?.isError == true -> {
                val title = stringResource(StringRes.empty_state_api_error)
                val body = stringResource(StringRes.empty_state_retry_later)
                val error = HdsIcon.GeneralIcon.InfoLine
                val text = stringResource(StringRes.retry_page_load)
                val modifier = Modifier.height(360.dp)
                // The retry button re-requests recommendations for the current goodsId rather than
                // reloading the whole screen.
                HDSEmptyState(
                    title = title,
                    modifier = modifier,
                    description = body,
                    onClickButton = {
                        with (goodsId) {
                            // With a null goodsId the retry button does nothing, because
                            // fetchRecommendations needs an Int.
                            if (this != null) {
                                fetchRecommendations.invoke(this)
                            }
                        }
                    },
                    icon = error,
                    buttonText = text
                )
            }

            // Requiring a non-empty list also keeps the first() call below from throwing on an
            // empty list.
            uiState?.recommendations?.isNotEmpty() == true -> {
                Column(
                    modifier = Modifier.height(360.dp),
                ) {
                    HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)

                    // A title click logs UI_CLICK with a ui_name formed by appending _more to
                    // trackingSource. It then navigates, passing the tracking source,
                    // recommendation source and goodsId.
                    RecommendationTitle(
                        title = uiState.recommendationTitle,
                        onClick = {
                            EventTracker.logEnumEvent(
                                context, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                                    "ui_name" to "${uiState.trackingSource}_more",
                                    "event_name_hint" to "recommend_list_view"
                                )
                            )
                            moveToRecommendationHerb.invoke(uiState.trackingSource, uiState.recommendationSource, goodsId)
                        },
                        modifier = Modifier.padding(bottom = 16.dp, top = 24.dp),
                        hasArrowIcon = uiState.hasMoreProducts
                    )

                    // The heading is drawn by RecommendationTitle above; the carousel has none.
                    RecommendationCarousel(
                        requestId = uiState.recommendations.first().requestId,
                        items = uiState.recommendations,
                        onClickItem = { item, location ->
                            EventTracker.logEnumEvent(
                                context, AnalyticsLogger.EventName.PRODUCT_CLICK, item.toTrackingBundle(
                                    uiState.trackingSource,
                                    location
                                )
                            )
                            if (item.isProduct) {
                                // The same item.id is sent to a different route depending on
                                // isProduct. The PRODUCT_CLICK event above is logged first, so it
                                // is recorded before navigation leaves this sheet.
                                moveToByProductId(item.id)
                            } else {
                                // Items that are not products are opened by goods id.
                                moveToByGoodsId(item.id)
                            }
                        },
                        onImpressionItem = { item, location ->
                            EventTracker.logEnumEvent(
                                context,
                                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                item.toTrackingBundle(uiState.trackingSource, location)
                            )
                        },
                        modifier = Modifier.padding(bottom = 24.dp)
                    )
                }
            }

            else -> Unit
        }
    }
}
