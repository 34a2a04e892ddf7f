/*
 * Runs the buy-now, add-to-cart, wish and recommendation actions of a product detail screen and
 * tells the screen what to show. Cart and wish calls are Rx use cases: each subscription is added
 * to the inherited disposables, and results come back through caller callbacks or the wish count
 * LiveData. Cart results also replace the Compose-backed UI state and start a coroutine flow that
 * loads recommendations, with a second source tried when the first fails. The request methods only
 * post single events for the screen to observe and handle.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.envelope.BaseError
import app.dto2.AddCartDto
import app.model.Goods
import app.model.Product
import app.recommendation.InventoryUseCase
import base.LoadingViewModel
import base.OneShot
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartWithBuyNowUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.AddCartWithCartCheckUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.DeleteGoodsWishUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.InsertGoodsWishUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.valrazo.designsystem.template.bottomSheet.BottomSheetState
import presentation.mapper.RecommendationItem
import retrofit2.HttpException

@HiltViewModel
class GoodsCTAViewModel @Inject constructor(
    private val insertGoodsWishUseCase: InsertGoodsWishUseCase,
    private val deleteGoodsWishUseCase: DeleteGoodsWishUseCase,
    private val addCartWithCartCheckUseCase: AddCartWithCartCheckUseCase,
    private val addCartWithBuyNowUseCase: AddCartWithBuyNowUseCase,
    private val getRecommendationsUseCase: InventoryUseCase,
) : LoadingViewModel() {

    /**
     * Compose state that holds one whole ProductDetailUiState; setUiState swaps the object, and
     * the uiState getter always reads the latest one.
     */
    private val _uiState = mutableStateOf(ProductDetailUiState())

    // uistate
    val uiState: ProductDetailUiState
        get() = _uiState.value

    //추가 바텀시트
    val cartSheet = BottomSheetState()

    //옵션 선택 바텀시트
    val optionSheet = BottomSheetState()

    /**
     * Written only by the wish calls: set to 0 after a wish delete succeeds, and to the returned
     * count after a wish insert.
     */
    private val _cartCount = MutableLiveData<Int>()
    val cartCount: LiveData<Int> = _cartCount

    var quantity = MutableLiveData(0)

    /**
     * Each request method replaces this with a new OneShot wrapping exactly one event.
     */
    private var _events = MutableLiveData<OneShot<ProductDetailEvent>>()
    val events: LiveData<OneShot<ProductDetailEvent>> = _events


    /**
     * Events the screen handles for the option sheet, amount changes, dismissal and cart
     * completion.
     */
    sealed class ProductDetailEvent {
        class GoodsSelectEvent(val goods: Goods) : ProductDetailEvent()
        class ProductAddEvent(val goods: Goods, val product: Product) : ProductDetailEvent()
        class AmountChangeEvent(val goods: Goods, val amount: Int) : ProductDetailEvent()
        class AmountConfirmEvent(val goods: Goods, val amount: Int) : ProductDetailEvent()
        object DismissEvent : ProductDetailEvent()
        class AddCartCompleteEvent(val goods: Goods, val product: Product, val count: Int) :
            ProductDetailEvent()
    }

    /**
     * Returns an empty string when the error is null or has no readable message.
     */
    private fun errorMessageOf(e: HttpException?): String {
        return parseErrorMessage(e)
    }

    //바로구매
    fun buyNow(
        goods: Goods,
        amount: Int,
        onSuccess: ((AddCartDto) -> Unit),
        onFail: ((String?) -> Unit)?,
    ) {
        // A success result with a non-null dto goes to onSuccess; a failed result or a null dto
        // calls onFail with an empty string; a thrown error calls onFail with the server message,
        // or an empty string if it is not an HttpException.
        addCartWithBuyNowUseCase.execute(goods.id, goods.optionId, amount)
            .subscribe(
                { result ->
                    val addCartDto = result.getOrNull()
                    if (result.isSuccess && addCartDto != null) {
                        onSuccess(addCartDto)
                    } else {
                        onFail?.invoke("")
                    }

                }, { throwable ->
                    onFail?.invoke(errorMessageOf(throwable as? HttpException))
                }
            ).addTo(disposables)
    }

    //장바구니에 담기
    //담기실패, 중복여부 체크
    fun addToCartChecked(
        goods: Goods,
        amount: Int,
        onSuccess: ((AddCartDto) -> Unit),
        onDuplicate: ((Goods, Int) -> Unit),
        onFail: ((String?) -> Unit)?
    ) {
        // The true flag turns on the duplicate check, so an AlreadyInCart failure goes to
        // onDuplicate instead of onFail.
        addCartWithCartCheckUseCase.execute(goods.id, goods.optionId, amount, true)
            .subscribe({ result ->
                val addCartDto = result.getOrNull()
                // Replaces the whole UI state, dropping any earlier recommendations; titleImages
                // must not be empty, because first() throws on an empty list.
                if (result.isSuccess && addCartDto != null) {
                    //Success
                    setUiState(
                        ProductDetailUiState(
                            isAddCartSuccess = true,
                            thumbnailUrl = goods.titleImages.first(),
                            stampText = goods.stamp?.imageUrl ?: ""
                        )
                    )
                    // Called after setUiState, so the state that the tracking flow copies already
                    // holds the thumbnail and stamp.
                    addCartTracking(goods.id)
                    onSuccess(addCartDto)
                } else if (result.exceptionOrNull() is AddCartUseCase.AlreadyInCart) {
                    // A duplicate is shown like a success, with the same thumbnail and stamp, but
                    // with isAddCartSuccess false; recommendations are still loaded.
                    setUiState(
                        ProductDetailUiState(
                            isAddCartSuccess = false,
                            thumbnailUrl = goods.titleImages.first(),
                            stampText = goods.stamp?.imageUrl ?: ""
                        )
                    )
                    addCartTracking(goods.id)
                    onDuplicate(goods, amount)
                } else {
                    // Any other failure result ends here with an empty message.
                    onFail?.invoke("")
                }
            }, { throwable ->
                onFail?.invoke(errorMessageOf(throwable as? HttpException))
            }).addTo(disposables)
    }

    //장바구니에 담기
    fun addToCart(
        goods: Goods,
        amount: Int,
        onSuccess: ((AddCartDto) -> Unit),
        onFail: ((String?) -> Unit)?
    ) {
        // With the false flag this path leaves the UI state alone and loads no recommendations; it
        // only reports to the callbacks.
        addCartWithCartCheckUseCase.execute(goods.id, goods.optionId, amount, false)
            .subscribe(
                { result ->
                    val addCartDto = result.getOrNull()
                    if (result.isSuccess && addCartDto != null) {
                        onSuccess(addCartDto)
                    } else {
                        onFail?.invoke("")
                    }

                },
                { throwable ->
                    onFail?.invoke(errorMessageOf(throwable as? HttpException))
                }
            ).addTo(disposables)
    }

    //위시리스트 제거
    fun removeWish(goodsId: Int) {
        // Errors are ignored, so cartCount only changes when the delete succeeds.
        deleteGoodsWishUseCase.deleteGoodsWish(goodsId)
            .subscribe(
                {
                    _cartCount.value = 0
                },
                { throwable ->
                    //TODO 에러가 난다고해도..핸들링이 있을까?
                }
            ).addTo(disposables)
    }

    /**
     * Reads the HTTP error body as JSON into BaseError. A null exception or body gives Gson a null
     * string, which yields null and then an empty string. Malformed JSON is caught and also gives
     * an empty string.
     */
    fun parseErrorMessage(e: HttpException?): String {
        var baseError: BaseError? = null
        try {
            val gson = Gson()
            baseError =
                gson.fromJson(e?.response()?.errorBody()?.string(), BaseError::class.java)
        } catch (e: JsonSyntaxException) {
        }

        return baseError?.message ?: ""
    }

    /**
     * Loads recommendations for the goods from source "product-addcart". If that flow fails,
     * source "product-addcart2" is tried; if both fail, loading ends with isError true. Each
     * success stores its own trackingSource and recommendationSource, so the state records which
     * source served the list.
     */
    fun addCartTracking(goodsId: Int) {
        // Tied to viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // onStart sets isLoading before the first request; the following catch handles only
            // upstream errors, so an exception thrown inside the final collect is not retried.
            getRecommendationsUseCase(
                "product-addcart",
                goodsId,
                "goods",
                RemoteConfigManager.getRecommendProductAddCart(),
            )
                .onStart {
                    //todo uistate하나로 합치자
                    updateState(
                        uiState.copy(isLoading = true),
                    )
                }
                .catch {
                    //2차 시도
                    getRecommendationsUseCase(
                        "product-addcart2",
                        goodsId,
                        "goods",
                        RemoteConfigManager.getRecommendProductAddCart2(),
                    ).catch {
                        //최종실패
                        updateState(
                            uiState.copy(
                                isLoading = false,
                                isError = true
                            )
                        )
                    }.collect { productRecommendation ->
                        updateState(
                            uiState.copy(
                                isLoading = false,
                                isError = false,
                                trackingSource = "product-addcart2",
                                recommendationSource = RemoteConfigManager.getRecommendProductAddCart2(),
                                recommendationTitle = productRecommendation.title,
                                hasMoreProducts = productRecommendation.inventory.hasMore,
                                recommendations = productRecommendation.products.map {
                                    // Converts each product from the fallback source into a list
                                    // item.
                                    RecommendationItem.fromEntity(it)
                                }
                            )
                        )
                    }
                }.collect { productRecommendation ->
                    updateState(
                        uiState.copy(
                            isLoading = false,
                            isError = false,
                            trackingSource = "product-addcart",
                            recommendationSource = RemoteConfigManager.getRecommendProductAddCart(),
                            recommendationTitle = productRecommendation.title,
                            hasMoreProducts = productRecommendation.inventory.hasMore,
                            recommendations = productRecommendation.products.map {
                                // Converts each product from the first source into a list item.
                                RecommendationItem.fromEntity(it)
                            }
                        )
                    )
                }
        }
    }

    //위시리스트 담기
    fun addWish(goodsId: Int) {
        // A failed result or a missing count sets the value to 0; thrown errors are ignored.
        insertGoodsWishUseCase.insertGoodsWish(goodsId)
            .subscribe(
                { result ->
                    _cartCount.value = result.getOrNull()?.count ?: 0
                },
                {
                    //TODO 에러는?
                }
            ).addTo(disposables)
    }

    // 프로덕트 현재 state setter
    fun setUiState(uiState: ProductDetailUiState) {
        // A full replacement rather than a merge: fields the caller leaves out revert to their
        // defaults.
        this._uiState.value = uiState
    }

    /**
     * Same as setUiState; the recommendation flow uses it to write copies of the current state.
     */
    private fun updateState(uiState: ProductDetailUiState) {
        setUiState(uiState)
    }

    /**
     * Amount must lie between minPurchaseCount and the smaller of maxPurchaseCount and
     * availableStockCount, inclusive. For example, max 5, stock 3 and min 1 allow 1 to 3, so 4 is
     * false. If min is above that smaller limit, no amount passes.
     */
    fun isAmountAvailable(goods: Goods, amount: Int): Boolean {
        return (amount <= minOf(
            goods.maxPurchaseCount,
            goods.availableStockCount,
        ) && goods.minPurchaseCount <= amount)
    }

    fun requestOptionSheet(goods: Goods) {
        _events.value = OneShot(ProductDetailEvent.GoodsSelectEvent(goods))
    }

    fun requestProductAdd(goods: Goods, product: Product) {
        _events.value = OneShot(ProductDetailEvent.ProductAddEvent(goods, product))
    }

    fun requestAmountChange(goods: Goods, amount: Int) {
        _events.value = OneShot(ProductDetailEvent.AmountChangeEvent(goods, amount))
    }

    fun requestAmountConfirm(goods: Goods, amount: Int) {
        _events.value = OneShot(ProductDetailEvent.AmountConfirmEvent(goods, amount))
    }

    fun requestDismiss() {
        _events.value = OneShot(ProductDetailEvent.DismissEvent)
    }

    /**
     * Emits nothing when goods is null; the event's count is taken from wishIndex, or 0 when it is
     * null.
     */
    fun requestCartAdd(goods: Goods?, product: Product) {
        goods?.let {
            _events.value = OneShot(
                ProductDetailEvent.AddCartCompleteEvent(
                    it,
                    product,
                    it.wishIndex ?: 0,
                )
            )
        }
    }
}
