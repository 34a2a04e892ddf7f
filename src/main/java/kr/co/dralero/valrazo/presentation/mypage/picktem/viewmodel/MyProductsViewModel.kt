/*
 * Keeps an in-memory list of the user's picked products for a Compose screen and exposes it as
 * observable uiState, plus a single effect value for one-off outcomes. handleIntent sends each
 * intent to one method. Refresh loads the list from the product flow, adding fetches product
 * details and review status before appending, and removing edits only the local list. Changes
 * reach the use case only when saveMyProducts sends the current ids; a later refresh replaces
 * unsaved edits.
 */
package kr.co.dralero.valrazo.presentation.mypage.picktem.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.BaseViewModel
import app.bridge.UiIntent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.mypage.ProductFlowUseCase
import kr.co.dralero.valrazo.domain.mypage.UpdateProductsUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewCountUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewStatsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import app.notification.MyProductEntity
import review.ReviewDuplication

@HiltViewModel
class MyProductsViewModel @Inject constructor(
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val getReviewProductUseCase: ProductReviewCountUseCase,
    private val getReviewDuplicatedUseCase: ProductReviewStatsUseCase,
    private val getMyProductsUserCase: ProductFlowUseCase,
    private val postMyProductsUseCase: UpdateProductsUseCase,
) : BaseViewModel<UiIntent>() {

    /**
     * The effect stays set until clearEffect or another action overwrites it. With Compose's
     * default equality, setting the same effect twice counts as no change unless it was reset to
     * Idle in between.
     */
    var effect by mutableStateOf<MyProductsEffect>(MyProductsEffect.Idle)
        private set
    var uiState by mutableStateOf(MyItemPickState())
        private set

    fun clearEffect() {
        effect = MyProductsEffect.Idle
    }

    fun checkUserNickname() {
        getUserUseCase.observeUserPreference().let {
            // Both a null preference and a null or blank skinType lead to NicknameRequired;
            // otherwise the current effect is left as it is.
            if (it?.skinType.isNullOrBlank()) {
                effect = MyProductsEffect.NicknameRequired
            }
        }
    }

    fun refreshMyProducts() {
        // The loading flag is set before the coroutine starts, so the UI can show it at once.
        uiState = uiState.copy(showLoading = true)
        viewModelScope.launch {
            try {
                // Only the first emission of the product flow is taken, and it replaces the whole
                // list.
                uiState = uiState.copy(showLoading = false, products = getMyProductsUserCase.observeProducts().first())
            } catch (e: Throwable) {
                // On any failure the loading flag is cleared and the existing list is kept.
                uiState = uiState.copy(showLoading = false)
                effect = MyProductsEffect.Failed
            }
        }
    }

    fun addEncryptedProduct(encryptedId: String) {
        viewModelScope.launch {
            val productInfo = runCatching {
                // A thrown error sets Failed and stops the coroutine; a null result stops it
                // silently with no effect.
                getReviewProductUseCase.fetchProductReviewCount(encryptedId).first()
            }
                .onFailure {
                    effect = MyProductsEffect.Failed
                    return@launch
                }
                .getOrNull() ?: return@launch
            val review = runCatching {
                getReviewDuplicatedUseCase.fetchProductReviewStats(encryptedId).first()
                    .also { if (it is ReviewDuplication.Failure) throw it.throwable }
            }
                .onFailure {
                    effect = MyProductsEffect.Failed
                    return@launch
                }
                .getOrNull() ?: return@launch
            // Products in category "001:013" are not added; a message is shown instead
            val hairCare = productInfo.categories.any {
                // This is a substring match, so a code such as "001:013:002" also counts.
                it.code.contains("001:013")
            }
            // Duplicates are checked by id against the current in-memory list, which includes
            // unsaved additions.
            val productAdded = uiState.products
                .map { product -> product.id }
                .contains(productInfo.id)
            // The category check runs first, so a matching product that is already in the list
            // still shows the message, not AlreadyAdded.
            if (hairCare) {
                effect = MyProductsEffect.ShowMessage(productInfo.name ?: "")
            } else {
                if (productAdded) {
                    effect = MyProductsEffect.AlreadyAdded
                } else {
                    // The new entry goes at the end of the list; isReviewed is true only for a
                    // Duplicate result.
                    uiState = uiState.copy(
                        products = uiState.products + MyProductEntity(
                            id = productInfo.id,
                            encryptedId = productInfo.encryptedProductId,
                            productName = productInfo.name ?: "",
                            imageUrl = productInfo.imageUrl,
                            brandId = productInfo.brand.id,
                            brandName = productInfo.brand.name,
                            isReviewed = review is ReviewDuplication.Duplicate,
                            isSale = productInfo.isSale,
                        ),
                    )
                }
            }
        }
    }

    fun saveMyProducts() {
        viewModelScope.launch {
            postMyProductsUseCase.updateProducts(
                uiState.products.map { it.id }
            )
            // Saved is set only after updateProducts returns without throwing.
            effect = MyProductsEffect.Saved
        }
    }

    fun removeProduct(product: MyProductEntity) {
        // Removes the first element equal to product, and nothing changes if none matches. This is
        // not saved until saveMyProducts runs.
        uiState = uiState.copy(products = uiState.products - product)
    }

    fun hideDialog() {
        effect = MyProductsEffect.DialogHidden
    }

    override fun handleIntent(intent: UiIntent) {
        // Any other intent falls through with no action.
        when (intent) {
            is MyProductsIntent.CheckNickname -> checkUserNickname()
            is MyProductsIntent.Refresh -> refreshMyProducts()
            is MyProductsIntent.AddEncryptedProduct -> addEncryptedProduct(intent.encryptedId)
            is MyProductsIntent.HideDialog -> hideDialog()
            is MyProductsIntent.RemoveProduct -> removeProduct(intent.product)
            is MyProductsIntent.SaveProducts -> saveMyProducts()
        }
    }
}
