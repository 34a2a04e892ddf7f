/*
 * Renders the bottom purchase area of a product detail screen: a fade strip, a first-purchase-deal
 * band, a row of action buttons and the quantity and add-to-cart result sheets. The public
 * ProductDetailCTA observes the activity's product detail LiveData and collects state from the
 * first-purchase-deal, related-goods and CTA view models. It turns that state into plain values
 * and click handlers that forward to GoodsCTAViewModel requests, then hands them to the private
 * overload for layout. CTAButtons chooses which buttons appear from the product and deal flags.
 * Each product update bumps a counter that restarts an effect, which shows the obsolete-product
 * notice and, on request, the affiliate tooltip once its anchor has been measured.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.delay

import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealFloatingBand
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsCTAViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.trackImpression

import kr.co.valrazo.designsystem.component.button.HDSLineButtonSizes
import kr.co.valrazo.designsystem.component.button.HDSLineButtonTypographies
import kr.co.valrazo.designsystem.component.button.HDSLineButtonColors
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState

import component.ButtonPriority
import component.ButtonSize
import component.LineButtonState
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize
import app.model.Goods
import app.model.ProductDetail
import app.ui.listener.SaleGoods
import colors.AppColors
import app.typography.textStyle

/**
 * Stateless layout overload that draws from top to bottom: the fade strip, the deal band, the
 * button row and the quantity sheet. Only the band is independent of goods.hasRelatedGoods. The
 * strip, buttons and sheet all require that flag to be true, and a null goods counts as false.
 */
@Composable
private fun ProductDetailCTA(
    productDetail: ProductDetail,
    relatedGoodsList: List<SaleGoods>,
    relatedGoods: SaleGoods?,
    // first purchase deal
    showFirstDealBandBanner: Boolean,
    firstDealMinPurchasePrice: Int,
    wishGoods: Boolean,
    quantity: Int,
    isSoldOut: Boolean,
    isFirstDeal: Boolean,
    isFirstDealTarget: Boolean,
    purchaseSheetState: BottomSheetState,
    affiliateLinkTooltipState: TooltipState,
    modifier: Modifier = Modifier,
    onClickWish: () -> Unit,
    onClickAddCart: () -> Unit,
    onClickPurchase: () -> Unit,
    onClickIncrease: () -> Unit,
    onClickDecrease: () -> Unit,
    onClickRelatedGoods: () -> Unit,
    onAffiliateLinkClick: (String) -> Unit,
    onAffiliateLinkImpression: (String) -> Unit,
) {
    Column(modifier = modifier) {
        if (productDetail.goods?.hasRelatedGoods == true) {
            // This 24dp strip goes from fully transparent white at the top, to half-opaque at a
            // quarter of its height, to opaque white at the bottom. It blends into the white
            // button row below.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(
                        Brush.verticalGradient(
                            0f to AppColors.white.copy(0f),
                            0.25f to AppColors.white.copy(0.5f),
                            1.0f to AppColors.white
                        )
                    )
            )
        }

        // This is driven only by the flag passed in, so the band can show even when the button row
        // is hidden.
        if (showFirstDealBandBanner) {
            FirstPurchaseDealFloatingBand(
                price = firstDealMinPurchasePrice
            )
        }

        if (productDetail.goods?.hasRelatedGoods == true) {
            CTAButtons(
                productDetail = productDetail,
                wishGoods = wishGoods,
                isSoldOut = isSoldOut,
                isFirstDeal = isFirstDeal,
                isFirstDealTarget = isFirstDealTarget,
                affiliateLinkTooltipState = affiliateLinkTooltipState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onClickWish = onClickWish,
                onClickAddCart = onClickAddCart,
                onClickPurchase = onClickPurchase,
                onAffiliateLinkClick = onAffiliateLinkClick,
                onAffiliateLinkImpression = onAffiliateLinkImpression,
            )

            // The arguments are positional and several share a type (Boolean, () -> Unit), so this
            // order must match GoodsQuantityBottomSheet's parameter list exactly. A swap such as
            // isSoldOut with isFirstDeal would still compile.
            GoodsQuantityBottomSheet(
                productDetail,
                relatedGoodsList,
                relatedGoods,
                wishGoods,
                quantity,
                isSoldOut,
                isFirstDeal,
                isFirstDealTarget,
                purchaseSheetState,
                onClickWish,
                onClickAddCart,
                onClickPurchase,
                onClickIncrease,
                onClickDecrease,
                onClickRelatedGoods,
                onAffiliateLinkClick,
                onAffiliateLinkImpression,
            )
        }
    }
}

/**
 * Lays out an optional wish button followed by one branch of buttons, chosen by the first matching
 * condition in the if/else chain below.
 */
@Composable
fun CTAButtons(
    productDetail: ProductDetail,
    wishGoods: Boolean,
    isSoldOut: Boolean,
    isFirstDeal: Boolean,
    isFirstDealTarget: Boolean,
    affiliateLinkTooltipState: TooltipState,
    modifier: Modifier = Modifier,
    onClickWish: () -> Unit,
    onClickAddCart: () -> Unit,
    onClickPurchase: () -> Unit,
    onAffiliateLinkClick: (String) -> Unit,
    onAffiliateLinkImpression: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppColors.white)
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null goods makes isSample null, and null == false is false, so the wish button is
        // hidden whenever goods is missing.
        if (productDetail.isExclusive && productDetail.goods?.isSample == false) {
            GoodsWishButton(wishGoods = wishGoods, onClickWish = onClickWish)
        }
        // The affiliate branch is checked first, so a sold-out product that has an affiliate link
        // still shows the affiliate button rather than the sold-out one.
        if ((productDetail.product.affiliateLink != null)) {
            // weight(1f) lets the button take whatever width remains after the wish button and the
            // tooltip icon.
            AffiliateButton(
                productDetail = productDetail,
                modifier = Modifier.weight(1f),
                onClick = { onAffiliateLinkClick(productDetail.product.affiliateLink!!) },
                onImpression = { onAffiliateLinkImpression(productDetail.product.affiliateLink!!) },
            )
            // The tooltip state is hoisted from the caller so that the LaunchedEffect there can
            // show the tooltip once this icon has been laid out.
            AffiliateButtonTooltip(
                tooltipState = affiliateLinkTooltipState,
                modifier = Modifier.padding(start = 4.dp)
            )
        } else if (isSoldOut) {
            SoldOutButton(Modifier.weight(1f))
        } else if (isFirstDeal && isFirstDealTarget) {
            // A first-deal product for a targeted user gets only the add-to-cart button and no
            // direct purchase button.
            AddCartButton(onClickAddCart, Modifier.weight(1f))
        } else if (isFirstDeal && !isFirstDealTarget) {
            // A first-deal product for a user outside the target group gets neither cart nor
            // purchase actions.
            NoneFirstDealTargetButton(Modifier.weight(1f))
        } else {
            // In the default case both buttons have weight 1, so they split the remaining width
            // equally.
            AddCartButton(onClickAddCart, Modifier.weight(1f))
            PurchaseButton(onClickPurchase, Modifier.weight(1f))
        }
    }
}

/**
 * Builds a line-style button by hand from design-system token holders, fixed at Secondary
 * priority, XL size and Enabled state. Height, radius, border, padding, icon size and text style
 * are all looked up from those tokens.
 */
@Composable
private fun AffiliateButton(
    productDetail: ProductDetail,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onImpression: () -> Unit,
) {
    val buttonPriority = ButtonPriority.Secondary
    val buttonSize = ButtonSize.XL
    val buttonState = LineButtonState.Enabled
    val colors = HDSLineButtonColors()
    val sizes = HDSLineButtonSizes()
    val typographies = HDSLineButtonTypographies()

    // The padding is applied after clickable and trackImpression, so the padded area is still part
    // of the touch target and the content sits inside the border.
    Row(
        modifier = modifier
            .height(sizes.getHeight(buttonSize))
            .background(
                colors.getBackgroundColor(buttonPriority, buttonState),
                RoundedCornerShape(sizes.getRadius(buttonSize))
            )
            .border(
                sizes.borderWidth,
                colors.getBorderColor(buttonPriority, buttonState),
                RoundedCornerShape(sizes.getRadius(buttonSize))
            )
            .clickable(enabled = true, onClick = onClick)
            .trackImpression(productDetail) { onImpression() }
            .wrapContentWidth()
            .padding(horizontal = sizes.getHorizontalPadding(buttonSize)),
        horizontalArrangement = Arrangement.spacedBy(sizes.contentSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is null, so accessibility relies on the adjacent text label.
        Image(
            painter = painterResource(R.drawable.coupang),
            contentDescription = null,
            modifier = Modifier.size(sizes.getIconSize(buttonSize))
        )
        // The label is limited to one line with an ellipsis, so a long localized string cannot
        // make the button taller than its token height.
        Text(
            text = stringResource(R.string.affiliate_link_go),
            modifier = Modifier.wrapContentSize(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(
                typographies.getTypographyToken(buttonSize),
                colors.getTextColor(buttonPriority, buttonState)
            ),
        )
    }
}

/**
 * The icon registers its bounds into tooltipState through tooltipAnchor, and HDSTooltip reads the
 * same state to position itself and to know when it is shown.
 */
@Composable
private fun AffiliateButtonTooltip(
    tooltipState: TooltipState,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = HdsIcon.GeneralIcon.QuestionMarkLine.painterResource(),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .tooltipAnchor(tooltipState),
        tint = AppColors.colorsGray
    )
    HDSTooltip(
        text = stringResource(id = R.string.affiliate_link_tooltip),
        state = tooltipState,
        direction = GridPosition.TopRight,
        priority = ButtonStyle.Primary,
        size = ProductSize.S
    )
}

/**
 * Stateful entry point: it observes the view models, derives flags and handlers, and renders
 * nothing until a product detail exists and loading has reported false.
 */
@Composable
fun ProductDetailCTA(
    activityLifecycleOwner: LifecycleOwner,
    activityViewModel: ProductDetailViewModel,
    firstPurchaseDealViewModel: FirstPurchaseDealViewModel,
    relatedGoodsViewModel: RelatedGoodsViewModel,
    goodsCTAViewModel: GoodsCTAViewModel,
    showAffiliateLinkTooltip: Boolean,
    modifier: Modifier = Modifier,
    moveToCart: () -> Unit,
    moveToRecommendationHerb: (String?, String?, Int?) -> Unit,
    moveToByProductId: (Int) -> Unit,
    moveToByGoodsId: (Int) -> Unit,
    moveToAffiliateLink: (String) -> Unit,
    sendAffiliateLinkClick: (String) -> Unit,
    sendAffiliateLinkImpression: (String) -> Unit,
    affiliateLinkTooltipShown: () -> Unit
) {
    // Incremented on every LiveData emission and used as the LaunchedEffect key. The effect
    // therefore restarts on each update, even when the new ProductDetail equals the previous one.
    var key by remember { mutableIntStateOf(0) }
    // Holds a local copy of the latest emitted value, which stays null until the first emission.
    var productDetail by remember { mutableStateOf<ProductDetail?>(null) }

    // If either the view model or the lifecycle owner changes, the old observer is removed before
    // a new one is registered.
    DisposableEffect(activityViewModel, activityLifecycleOwner) {
        // Registered once while in composition and removed when it leaves, so only one
        // subscription is ever active.
        val observer = Observer<ProductDetail?> {
            productDetail = it
            key++
        }
        // Delivery follows the activity owner's lifecycle rather than composition. When the owner
        // is active, LiveData delivers an existing value right away, so productDetail fills on the
        // first pass.
        activityViewModel.productDetailLiveData.observe(activityLifecycleOwner, observer)
        onDispose {
            activityViewModel.productDetailLiveData.removeObserver(observer)
        }
    }

    // The context is read here because the LaunchedEffect body cannot read composition locals.
    val context = LocalContext.current

    // Remembered, so the same instance reaches the anchor icon and the effect across
    // recompositions.
    val affiliateLinkTooltipState: TooltipState = remember {
        TooltipState()
    }

    // The initial value of true means the CTA stays hidden until the loading LiveData emits false.
    // Because of short-circuiting, this observation only starts once productDetail is non-null.
    if (productDetail != null && !activityViewModel.loading.observeAsState(true).value) {
        val purchaseStateFirstDeal by firstPurchaseDealViewModel.purchaseState
            .collectAsStateWithLifecycle()

        val canPurchaseClick by firstPurchaseDealViewModel.isTargetUserWithTargetProduct
            .collectAsStateWithLifecycle()

        val goods: Goods? = productDetail?.goods
        val quantity by goodsCTAViewModel.quantity.observeAsState()
        val wishGoodsIndex by goodsCTAViewModel.cartCount.observeAsState()

        val isFirstDeal by firstPurchaseDealViewModel.isTargetProduct.collectAsStateWithLifecycle()
        val isFirstDealTarget by firstPurchaseDealViewModel.isWelcomeDealTargetUser.collectAsStateWithLifecycle()

        // The value is a wrapper whose .value holds the list. A null wrapper or a null list yields
        // no first item and an empty list; for example, a list [A, B] gives A and [A, B].
        val relatedGoodsOneShot by relatedGoodsViewModel.relatedGoods.observeAsState()
        val firstOtherFirstPurchaseDealGoods: SaleGoods? =
            if (relatedGoodsOneShot != null) {
                relatedGoodsOneShot!!.value?.run {
                    firstOrNull()
                }
            } else {
                null
            }
        val relatedGoodsList = relatedGoodsOneShot?.value ?: emptyList()

        val showFirstDealBandBanner = canPurchaseClick
        // A missing purchase condition falls back to a price of 0.
        val firstDealMinPurchasePrice = purchaseStateFirstDeal.purchaseCondition?.minPurchasePrice ?: 0

        // This is non-null because of the check above, and it gives the child a stable, non-null
        // snapshot for this composition.
        val currentProductDetail = productDetail!!

        // 뷰모델 값 또는 상품 정보 값이 0이 아니면 찜한 상품
        val wishGoods = (wishGoodsIndex != null && wishGoodsIndex != 0) ||
            (goods?.wishIndex != null && goods.wishIndex != 0)

        val quantityValue = quantity ?: 0
        val isSoldOut = goods?.isSoldOut ?: false
        // The view model's option sheet state doubles as the purchase bottom sheet state.
        val purchaseBottomSheet = goodsCTAViewModel.optionSheet

        // requestCartAdd receives goods even when it is null. The product is read from
        // productDetail when the click happens, not at composition.
        val onToggleWish: () -> Unit = {
            goodsCTAViewModel.requestCartAdd(goods, productDetail!!.product)
        }
        // When goods is null this does nothing. The trailing Unit makes the lambda return Unit
        // instead of the let result.
        val onAddToCart: () -> Unit = {
            goods?.let { goodsCTAViewModel.requestProductAdd(it, productDetail!!.product) }
            Unit
        }
        val onBuyNow: () -> Unit = {
            goods?.let { goodsCTAViewModel.requestOptionSheet(it) }
            Unit
        }
        // quantity is a delegated state, so the lambda reads its value at click time. A null
        // quantity counts as 1, so the first increase requests 2; a quantity of 3 requests 4.
        val onIncreaseQuantity: () -> Unit = {
            goods?.run {
                goodsCTAViewModel.requestAmountChange(this, (quantity ?: 1) + 1)
            }
            Unit
        }
        // The same defaulting applies here: a quantity of 3 requests 2, and a quantity of 1
        // requests 0. Any lower bound is left to requestAmountChange.
        val onDecreaseQuantity: () -> Unit = {
            goods?.run {
                goodsCTAViewModel.requestAmountChange(this, (quantity ?: 1) - 1)
            }
            Unit
        }
        // Confirms the current quantity, defaulting to 1, and is the handler passed down as
        // onClickRelatedGoods.
        val onQuantityConfirmed: () -> Unit = {
            goods?.let { goodsCTAViewModel.requestAmountConfirm(it, quantity ?: 1) }
            Unit
        }
        // Remembered against both callbacks so the handler keeps its identity across
        // recompositions. It reports the click before navigating to the link.
        val onClickAffiliateButton = remember(sendAffiliateLinkClick, moveToAffiliateLink) {
            { affiliateLink: String ->
                sendAffiliateLinkClick(affiliateLink)
                moveToAffiliateLink(affiliateLink)
            }
        }
        val onAffiliateLinkImpression = remember(sendAffiliateLinkImpression) {
            { affiliateLink: String ->
                sendAffiliateLinkImpression(affiliateLink)
            }
        }

        // This hands everything to the private layout overload.
        ProductDetailCTA(
            modifier = modifier,
            productDetail = currentProductDetail,
            relatedGoodsList = relatedGoodsList,
            relatedGoods = firstOtherFirstPurchaseDealGoods,
            showFirstDealBandBanner = showFirstDealBandBanner,
            firstDealMinPurchasePrice = firstDealMinPurchasePrice,
            wishGoods = wishGoods,
            quantity = quantityValue,
            isSoldOut = isSoldOut,
            isFirstDeal = isFirstDeal,
            isFirstDealTarget = isFirstDealTarget,
            purchaseSheetState = purchaseBottomSheet,
            affiliateLinkTooltipState = affiliateLinkTooltipState,
            onClickWish = onToggleWish,
            onClickAddCart = onAddToCart,
            onClickPurchase = onBuyNow,
            onClickIncrease = onIncreaseQuantity,
            onClickDecrease = onDecreaseQuantity,
            onClickRelatedGoods = onQuantityConfirmed,
            onAffiliateLinkClick = onClickAffiliateButton,
            onAffiliateLinkImpression = onAffiliateLinkImpression,
        )

        // The result sheet receives the goods id, which may be null, along with the view model's
        // uiState and cartSheet. Recommendation fetches are forwarded to addCartTracking.
        AddCartResultBottomSheet(
            goods?.id,
            uiState = goodsCTAViewModel.uiState,
            recommendationSheetState = goodsCTAViewModel.cartSheet,
            fetchRecommendations = {
                goodsCTAViewModel.addCartTracking(it)
            },
            moveToCart = moveToCart,
            moveToRecommendationHerb = moveToRecommendationHerb,
            moveToByProductId = moveToByProductId,
            moveToByGoodsId = moveToByGoodsId
        )
    }

    // 상품 정보가 갱신될 때마다 다시 실행
    LaunchedEffect(key) {
        // The effect also runs for the initial key 0, when productDetail may still be null, so let
        // skips the notice in that case.
        productDetail?.let { showNoticeDialog(context, it) }

        // affiliateLinkTooltipShown is reported after show(), so the caller learns that the
        // tooltip has been displayed.
        if (showAffiliateLinkTooltip && productDetail?.product?.affiliateLink != null) {
            // Polls every 10ms until the icon's anchor bounds are set. The loop ends early only
            // when the effect is cancelled, either by a key change or by leaving composition.
            while (affiliateLinkTooltipState.anchorBounds == Rect.Zero) {
                // 노드 트리에서 초기화 되기 전까지 테스트
                delay(10)
            }

            affiliateLinkTooltipState.show()
            affiliateLinkTooltipShown()
        }
    }
}

/**
 * Shows the obsolete-product message for a product flagged obsolete and does nothing otherwise.
 */
private fun showNoticeDialog(context: Context, productDetail: ProductDetail) {
    // The discontinued (obsolete) flag is the product's deleted state.
    if (productDetail.product.obsolete) {
        MessageDialog.showMessage(context, R.string.obsolete_msg_detail)
    }
}
