/*
 * Backs a user's my-page screen: loadMyPage fetches profile, orders, saved products, stats and
 * recently viewed products in parallel and folds them into one MyPageUiState, while the remaining
 * actions change user data and then either patch that state or reload it. Screen state, one-off
 * snackbar flags and a scroll-to-top signal are exposed as separate flows. Profile photo deletion
 * and upload both end by calling loadMyPage, so the reload path is the single place where the full
 * state is rebuilt.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.viewModelScope
import app.notification.MyProductEntity
import app.notification.OrderGoodsProductEntity
import app.profile.ReviewRequestProduct
import app.scheduling.observeOnMainThread
import app.user.MyInfoEntity
import app.user.UserStatsEntity
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.ProductFlowUseCase
import kr.co.dralero.valrazo.domain.mypage.UpdateMyPageReviewDisplayedMillisUseCase
import kr.co.dralero.valrazo.domain.review.usecase.DraftReviewUseCase
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.domain.search.usecase.FetchSearchOptionsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserMyInfoUseCase
import kr.co.dralero.valrazo.domain.user.usecase.LoadUserUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ClearUserDataUseCase
import kr.co.dralero.valrazo.domain.user.usecase.UploadProfileImageUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import order.GetOrderGoodsProductUseCase
import review.ReviewSubmitResult

/**
 * Hilt supplies every use case and the repository; state starts from default MyPageUiState and
 * MyPageSnackBarState until loadMyPage completes.
 */
@HiltViewModel
class MyPageViewModel3 @Inject constructor(
    private val userRepo: UserRepositoryImpl,
    private val getUserMyInfoUserCase: GetUserMyInfoUseCase,
    private val getOrderGoodsProductUseCase: GetOrderGoodsProductUseCase,
    private val getMyProductsUseCase: ProductFlowUseCase,
    private val getUserStatsUseCase: LoadUserUseCase,
    private val getProductHistoryUseCase: FetchSearchOptionsUseCase,
    private val updateUserPhotoUseCase: UploadProfileImageUseCase,
    private val updateLastEventWinningUseCase: ClearUserDataUseCase,
    private val updateMyPageReviewDisplayedMillisUseCase: UpdateMyPageReviewDisplayedMillisUseCase,
    private val getDraftReviewUseCase: DraftReviewUseCase
) : LoadingViewModel() {
    private val _uiState = MutableStateFlow(MyPageUiState())
    val uiState: StateFlow<MyPageUiState> = _uiState

    private val _snackBarState = MutableStateFlow(MyPageSnackBarState())
    val snackBarState: StateFlow<MyPageSnackBarState> = _snackBarState

    /**
     * With replay 0, a scroll signal sent while nothing collects is lost rather than delivered
     * later.
     */
    private val _scrollToTopEvent = MutableSharedFlow<Unit>(replay = 0)
    val scrollToTopEvent: SharedFlow<Unit> = _scrollToTopEvent.asSharedFlow()

    /**
     * Read once when the view model is built, so later remote config changes are not seen until a
     * new instance exists.
     */
    val isThirdPartyEnabled = RemoteConfigManager.isDeprecatedMypageShopping()

    fun onCouponBoxClick() {
        // Only acts when the flag is set, so repeated taps after the first make no further
        // repository call.
        if (uiState.value.userStats.hasNewCoupon) {
            userRepo.markCouponBoxChecked()
            _uiState.update { it.copy(userStats = it.userStats.copy(hasNewCoupon = false)) }
        }
    }

    fun onEventApplyHistoryClick() {
        viewModelScope.launch {
            // Any failure is swallowed and leaves the UI unchanged.
            runCatching {
                updateLastEventWinningUseCase.clearUserData()
            }
        }
    }

    fun deleteProfileImage(onSuccess: () -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            // loadMyPage only launches the reload, so onSuccess runs before the refreshed data
            // arrives.
            runCatching { userRepo.deleteUserPhoto() }
                .onSuccess {
                    loadMyPage()
                    onSuccess()
                }
                .onFailure { onFail() }
        }
    }

    fun updateReviewDisplayedMillis() {
        viewModelScope.launch {
            // Launched in viewModelScope, so the call is cancelled if the view model is cleared
            // first.
            updateMyPageReviewDisplayedMillisUseCase.update()
        }
    }

    fun loadMyPage() {
        // Clearing reviewRequestProduct up front hides the previous review card while the new
        // result is computed.
        _uiState.update {
            it.copy(
                isLoading = true,
                hasError = false,
                reviewRequestProduct = null
            )
        }

        // Any exception from the five fetches or the draft lookup fails the whole launch and lands
        // here, turning loading off and setting hasError instead of showing partial data.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            _uiState.update {
                it.copy(
                    isLoading = false,
                    hasError = true
                )
            }
        }

        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            // awaitAll returns a List<Any?>, so the results are destructured by position and must
            // stay in the same order as the async calls.
            val (
                myInfo,
                orderGoods,
                myProducts,
                userStats,
                productHistory
            ) = awaitAll(
                async { getUserMyInfoUserCase.fetch().first() },
                async { getOrderGoodsProductUseCase.getProduct(false) },
                async { getMyProductsUseCase.observeProducts().first() },
                async { getUserStatsUseCase.loadUser().first() },
                async { getProductHistoryUseCase.fetchSearchOptions().first() },
            )

            // These casts restore the element types lost in awaitAll; a mismatch throws and goes
            // to the exception handler.
            myInfo as MyInfoEntity
            orderGoods as List<OrderGoodsProductEntity>
            myProducts as List<MyProductEntity>
            userStats as UserStatsEntity
            productHistory as List<ProductCardEntity>

            val reviewDisplayInterval = RemoteConfigManager.getMyPageReviewDisplayInterval()
            // A negative interval never shows a review request, and zero always shows one.
            // Otherwise the request waits until the elapsed time reaches interval × 86,400,000 ms;
            // for example, an interval of 2 waits 172,800,000 ms after reviewDisplayedMillis.
            val reviewRequestProduct = if (
                reviewDisplayInterval >= 0 &&
                (reviewDisplayInterval == 0 || System.currentTimeMillis() - myInfo.reviewRequestDisplayedMillis >= reviewDisplayInterval * 86_400_000L)
            ) {
                // Order items come before unreviewed saved products and only the first element is
                // kept; with two orders and any saved products, the first order wins, and a saved
                // product is chosen only when there are no orders.
                val orderGoodsReviewRequest =
                    orderGoods.map(ReviewRequestProduct::fromOrder)
                val myProductsReviewRequest =
                    myProducts.filter { product -> !product.isReviewed }
                        .map(ReviewRequestProduct::fromMyPick)
                (orderGoodsReviewRequest + myProductsReviewRequest).firstOrNull()
            } else {
                null
            }

            // reviewRating 추가 로직
            val reviewRequestProductWithRating = reviewRequestProduct?.let {
                // A rating is attached only when the draft lookup returns SubmitSuccess; any other
                // result leaves reviewRating null.
                val draftReview = getDraftReviewUseCase.getDraftReview(it.encryptedId).first()
                it.copy(reviewRating = (draftReview as? ReviewSubmitResult.SubmitSuccess)?.rating?.toInt())
            }

            // orderGoods is not stored itself; it only feeds the review request chosen above.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    hasError = false,

                    profileUrl = myInfo.profileUrl,
                    nickName = myInfo.nickName,
                    tags = myInfo.tagList,

                    myProducts = myProducts,
                    reviewRequestProduct = reviewRequestProductWithRating,
                    userStats = userStats,
                    recentlyViewedProducts = productHistory,

                    deprecatedMyPageShopping = isThirdPartyEnabled
                )
            }
        }
    }

    fun resetSnackBarState() {
        // Replacing with a fresh default clears every snackbar flag at once.
        _snackBarState.value = MyPageSnackBarState()
    }

    fun scrollToTop() {
        viewModelScope.launch {
            // emit can suspend while collectors take the value, which is why it runs inside a
            // coroutine.
            _scrollToTopEvent.emit(Unit)
        }
    }

    fun onPermissionDenied() {
        // Assigning a new object also resets any other snackbar flags to their defaults.
        _snackBarState.value = MyPageSnackBarState(showPermissionSnackBar = true)
    }

    fun updateProfileImage(uri: String, onFail: () -> Unit) {
        // Success reloads the whole page so the new profile URL comes from the server; errors only
        // call onFail and leave the state untouched.
        updateUserPhotoUseCase.uploadProfileImage(uri)
            .observeOnMainThread()
            .subscribeBy(
                onSuccess = { loadMyPage() },
                onError = { onFail() }
            )
    }
}
