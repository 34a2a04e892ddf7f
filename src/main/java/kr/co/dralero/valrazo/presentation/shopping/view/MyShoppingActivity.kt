/*
 * Shows the user's shopping summary in Compose and turns taps into navigation. setContent feeds
 * the view model's uiState into MyShoppingScreen, whose click handlers send ShoppingIntent values
 * back through handleIntent. The view model answers on its events flow with ShoppingEvent values,
 * which collectEvents maps either to finish or to startActivity with an Intent from one of the
 * injected factories. onStart sends FetchMyShopping, and the spinner follows state.isLoading
 * through LoadingStateUpdater. Impression events reach the collector but start nothing.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.model.more.Wish
import app.navigation.CouponBoxIntentFactory
import app.navigation.ExpertIntentFactory
import app.navigation.FavoriteBrandIntentFactory
import app.navigation.ListNavigator
import app.navigation.NotificationNavigator
import app.navigation.PhotoIntentFactory
import app.navigation.ReportNavigator
import app.navigation.ShortcutIntentFactory
import app.navigation.SplashIntentFactory
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import app.ui.palette.ValrazoColors
import image2.ImageSize
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.MyShoppingState
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.ShoppingEvent
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.MyShoppingViewModel.ShoppingIntent
import kr.co.dralero.valrazo.presentation.shopping.view.compose.LoadingStateUpdater
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem

/**
 * My shopping: the user's points (and the points about to expire), coupons, orders in progress,
 * wished goods, favourite brands and recently viewed products, each opening its own screen. The
 * summary is fetched on every start, so it is fresh after returning from one of those screens.
 */
class MyShoppingActivity : Hilt_MyShoppingActivity() {

    /**
     * lateinit: these are read only when an event arrives in collectEvents, so they must be set
     * before the first navigation event, and reading one earlier throws
     * UninitializedPropertyAccessException. This one builds the NavigateCart Intent with
     * createIntent.
     */
    @Inject
    lateinit var cartIntentFactory: SplashIntentFactory

    @Inject
    lateinit var couponBoxIntentFactory: CouponBoxIntentFactory

    @Inject
    lateinit var favoriteBrandIntentFactory: FavoriteBrandIntentFactory

    @Inject
    lateinit var orderCatalogIntentFactory: PhotoIntentFactory

    /**
     * Builds the NavigatePoint Intent through openNotifications.
     */
    @Inject
    lateinit var pointListIntentFactory: NotificationNavigator

    /**
     * Serves two events: openIdList for NavigateProductDetail and openTypedList for
     * NavigateGoodsDetail.
     */
    @Inject
    lateinit var productDetailIntentFactory: ListNavigator

    /**
     * Builds the NavigateProductHistory Intent, and openReport gets null for both arguments after
     * the context.
     */
    @Inject
    lateinit var productHistoryIntentFactory: ReportNavigator

    @Inject
    lateinit var wishListIntentFactory: ExpertIntentFactory

    /**
     * viewModels() creates this lazily on first access, inside setContent or collectEvents. It is
     * kept in this activity's ViewModelStore, so its state survives a configuration change.
     */
    private val viewModel: MyShoppingViewModel by viewModels()

    /**
     * There is no Toolbar view, because the top bar is the HDSTopBar drawn in MyShoppingScreen.
     */
    override val toolbar: Toolbar? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same constant is passed as the screen-name argument of openIdList.
        pageTitle = SCREEN_NAME
        setContent {
            // collectAsStateWithLifecycle collects only while the activity is at least STARTED.
            // The State object itself is passed on, not its value, so LoadingStateUpdater can read
            // the newest state inside its effect.
            val state = viewModel.uiState.collectAsStateWithLifecycle()
            MyShoppingScreen(shoppingState = state, onIntent = viewModel::handleIntent)
        }
        // This collector runs in lifecycleScope after setContent. Unlike the uiState collection it
        // is not paused when the activity stops, and it is cancelled only when the activity is
        // destroyed.
        collectEvents()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on first start, on each return from another screen and after a
        // configuration change re-creates the activity. Each run sends one FetchMyShopping.
        viewModel.handleIntent(ShoppingIntent.FetchMyShopping)
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    ShoppingEvent.Back -> finish()
                    ShoppingEvent.NavigateCart -> startActivity(cartIntentFactory.createIntent(this@MyShoppingActivity))
                    ShoppingEvent.NavigatePoint -> startActivity(pointListIntentFactory.openNotifications(this@MyShoppingActivity))
                    ShoppingEvent.NavigateCoupon -> startActivity(couponBoxIntentFactory.createIntent(this@MyShoppingActivity))
                    ShoppingEvent.NavigateOrder -> startActivity(orderCatalogIntentFactory.createIntent(this@MyShoppingActivity))
                    ShoppingEvent.NavigateProductHistory -> startActivity(
                        productHistoryIntentFactory.openReport(this@MyShoppingActivity, null, null)
                    )
                    is ShoppingEvent.NavigateProductDetail -> startActivity(
                        productDetailIntentFactory.openIdList(this@MyShoppingActivity, event.productId, event.index, SCREEN_NAME, false)
                    )
                    ShoppingEvent.NavigateWishList -> startActivity(wishListIntentFactory.createIntent(this@MyShoppingActivity))
                    is ShoppingEvent.NavigateGoodsDetail -> startActivity(
                        productDetailIntentFactory.openTypedList(this@MyShoppingActivity, event.goodsId, null, null, false)
                    )
                    // The next branch takes both impression events with Unit, so they open no
                    // screen.
                    ShoppingEvent.NavigateFavoriteBrand -> startActivity(favoriteBrandIntentFactory.createIntent(this@MyShoppingActivity))
                    is ShoppingEvent.ImpressionWishItem, is ShoppingEvent.ImpressionProductHistoryItem -> Unit
                }
            }
        }
    }

    /**
     * ShortcutIntentFactory's implementation. createIntents is the one-screen back stack the
     * shopping tab starts with startActivities.
     */
    class IntentFactory @Inject constructor() : ShortcutIntentFactory {
        /**
         * This is an explicit Intent for this activity with no extras or flags, so the screen
         * shows whatever the view model loads in onStart.
         */
        override fun createIntent(context: Context): Intent {
            return Intent(context, MyShoppingActivity::class.java)
        }

        override fun createIntents(context: Context): Array<Intent> {
            return arrayOf(createIntent(context))
        }
    }

    companion object {
        /**
         * Used both as pageTitle and as the screen-name argument of openIdList.
         */
        const val SCREEN_NAME = "my_shopping"
    }
}

/**
 * Takes the State rather than its value, so LoadingStateUpdater, running in an effect, reads the
 * latest state instead of the one captured at composition.
 */
@Composable
private fun MyShoppingScreen(
    shoppingState: State<MyShoppingState>,
    onIntent: (ShoppingIntent) -> Unit,
) {
    val state = shoppingState.value
    // remember keeps one spinner state across recompositions. A new one would lose what
    // LoadingStateUpdater set on it.
    val loadingState = remember { LoadingSpinnerState() }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on isLoading: each flip, say from false to true, cancels the running effect and starts
    // LoadingStateUpdater again with the same scope, spinner state and State.
    LaunchedEffect(state.isLoading) {
        LoadingStateUpdater(coroutineScope, loadingState, shoppingState)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ValrazoColors.background)
    ) {
        HDSTopBar(
            leftItem = TopBarItem.IconButton.BackButton { onIntent(ShoppingIntent.ClickBack) },
            titleItem = TopBarItem.Title.TextTitle(stringResource(StringRes.my_shopping)),
            rightItem = TopBarItem.IconButton.ShoppingBagButton { onIntent(ShoppingIntent.ClickCart) },
        )
        // Everything below the top bar scrolls vertically. The wish LazyRow inside scrolls
        // horizontally, so no lazy list is nested on the same axis, which Compose rejects under
        // unbounded height.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The expiry caption shows only for a positive expirePoint. takeIf turns 0 or a
                // negative value into null, so no third line appears, while 1500 becomes the
                // my_shopping_expire_point string filled with "1500".
                SummaryCell(
                    title = stringResource(StringRes.point),
                    count = state.myPoint,
                    caption = state.expirePoint.takeIf { it > 0 }
                        ?.let { stringResource(StringRes.my_shopping_expire_point, it.toString()) },
                    onClick = { onIntent(ShoppingIntent.NavigatePoint) },
                )
                SummaryCell(
                    title = stringResource(StringRes.my_shopping_coupon),
                    count = state.myCoupon,
                    onClick = { onIntent(ShoppingIntent.NavigateCoupon) },
                )
                SummaryCell(
                    title = stringResource(StringRes.order_delivery),
                    count = state.inProgressOrderGoodsCount,
                    onClick = { onIntent(ShoppingIntent.NavigateOrder) },
                )
            }
            MenuRow(
                title = stringResource(StringRes.my_shopping_wish),
                count = state.wishedGoodsCount,
                onClick = { onIntent(ShoppingIntent.NavigateWishList) },
            )
            // filterIsInstance keeps only Wish entries and drops nulls and other types. When none
            // remain, the LazyRow is not emitted at all.
            val wishes = state.wishes.filterIsInstance<Wish>()
            if (wishes.isNotEmpty()) {
                LazyRow(modifier = Modifier.padding(horizontal = 12.dp)) {
                    // index counts positions in the filtered list, not in state.wishes: if a
                    // non-Wish entry comes first, the first Wish still gets 0. stamp?.id is null
                    // for a wish without a stamp.
                    itemsIndexed(wishes) { index, wish ->
                        WishItem(
                            wish = wish,
                            onClick = {
                                onIntent(ShoppingIntent.NavigateGoodsDetail(wish.goodsIndex, wish.stamp?.id, index))
                            },
                        )
                    }
                }
            }
            MenuRow(
                title = stringResource(StringRes.favorite_brand),
                count = state.favoriteBrandCount,
                onClick = { onIntent(ShoppingIntent.NavigateFavoriteBrand) },
            )
            // A null count hides the number on the right, because the state holds no count for
            // recently viewed goods.
            MenuRow(
                title = stringResource(StringRes.my_shopping_recently_viewed),
                count = null,
                onClick = { onIntent(ShoppingIntent.NavigateProductHistory) },
            )
        }
    }
    // Emitted after the Column and outside it. It shows or hides as LoadingStateUpdater changes
    // loadingState.
    LoadingSpinner(loadingState)
}

/**
 * count is shown with toString, so 12345 appears as 12345 with no grouping. caption adds a third,
 * smaller line only when it is not null.
 */
@Composable
private fun SummaryCell(
    title: String,
    count: Int,
    onClick: () -> Unit,
    caption: String? = null,
) {
    // clickable comes before padding, so the 8dp padding is part of the touch area.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = TypographyTokens.body2.toTextStyle(TextColors.caption))
        Text(text = count.toString(), style = TypographyTokens.b16Bold.toTextStyle(TextColors.primary))
        caption?.let {
            Text(text = it, style = TypographyTokens.b6.toTextStyle(TextColors.caption))
        }
    }
}

@Composable
private fun MenuRow(
    title: String,
    count: Int?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the count leaves, which pushes the count to the
        // right edge.
        Text(
            text = title,
            style = TypographyTokens.body02Bold.toTextStyle(TextColors.primary),
            modifier = Modifier.weight(1f),
        )
        count?.let {
            Text(text = it.toString(), style = TypographyTokens.body2.toTextStyle(TextColors.caption))
        }
    }
}

/**
 * A 100dp-wide wish card with the image, brand name and goods name stacked.
 */
@Composable
private fun WishItem(
    wish: Wish,
    onClick: () -> Unit,
) {
    // 4dp of padding on each side of the 100dp width leaves 92dp, the image size. clickable comes
    // after padding, so taps on the padding do not count.
    Column(
        modifier = Modifier
            .width(100.dp)
            .padding(4.dp)
            .clickable(onClick = onClick),
    ) {
        ValraZoAsyncImage(
            model = wish.image,
            contentDescription = wish.goodsName,
            imageSize = ImageSize.S,
            modifier = Modifier.size(92.dp),
            contentScale = ContentScale.Crop,
        )
        // The brand is cut to one line and the goods name to two, each ending in an ellipsis.
        Text(
            text = wish.brandName,
            style = TypographyTokens.b6.toTextStyle(TextColors.caption),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = wish.goodsName,
            style = TypographyTokens.B3.toTextStyle(TextColors.primary),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
