/*
 * Keeps a cache of ProductHistoryEntity items and publishes them as ProductCardEntity cards
 * through results, filtered by the syroRexValid flag. fetchProductHistory fills the cache, and
 * removals trim both the cache and the posted cards. loadGoodsPairs and fetchSearchKeywords ask
 * the repository to remove items from a folder and report the outcome on a fresh LiveData.
 * validateSyroRex chains a goods-pair lookup into a validation call and reports through setError
 * events or the caller's callback.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.catalog.ProductGoodsPairEntity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.pigment.dto.BusinessErrorDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.domain.search.usecase.SearchConfigUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import app.syrorex.BusinessErrorEntity
import app.syrorex.GetSyroRexSummaryUseCase
import app.product4.ProductCardEntity
import app.product4.ProductHistoryEntity
import retrofit2.HttpException
import app.scheduling.observeOnMainThread

@HiltViewModel
class SearchViewModel5 @Inject constructor(
    private val searchRepository: SearchRepositoryImpl,
    private val getSyroRexProductValidateUseCase: GetSyroRexSummaryUseCase,
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
    private val getProductHistoryUseCase: SearchConfigUseCase
) : LoadingViewModel() {

    /**
     * Last successful fetchProductHistory result. setSyroRexValidAndPostProducts re-maps from
     * here, so this cache must stay in step with removals.
     */
    private var productList: List<ProductHistoryEntity> = emptyList()

    private val resultsLiveData = MutableLiveData<List<ProductCardEntity>?>()
    val results: LiveData<List<ProductCardEntity>?>
        get() = resultsLiveData

    private val errorLiveData = MutableLiveData<Boolean>()
    val productHistoryError: LiveData<Boolean>
        get() = errorLiveData

    private val syroRexValidLiveData = MutableLiveData<Boolean>()
    val syroRexValid: LiveData<Boolean>
        get() = syroRexValidLiveData

    /**
     * reviewUrl, searchKeyword and totalCount are filled from a parsed business error's title,
     * message and code in loadProductPageInternal.
     */
    var reviewUrl = ""

    var searchKeyword = ""

    var totalCount = 0

    //查询字符
    lateinit var currentQuery: String

    fun validateSyroRex(encryptedProductId: String, callback: () -> Unit) {
        // If getProductGoodsPair returns null, the safe-call chain subscribes to nothing, so
        // neither callback nor any error event fires.
        getProductGoodsPairUseCase.getProductGoodsPair(encryptedProductId, null, null)
            ?.observeOnMainThread()
            ?.subscribeSingle(
                onSuccess = { result ->
                    // Products in category 001:007:004 go straight to the product list event
                    val isSyroRex =
                        result.product.categories.find { it.code == "001:007:004" }
                    if (isSyroRex != null) {
                        setError(ShowProductListEvent())
                    } else {
                        loadProductPageInternal(result.product.id, callback)
                    }
                },
                onError = {
                    setError(NoErrorInfo())
                }
            )?.addTo(disposables)
    }

    /**
     * On success only the caller's action runs. On failure the HTTP error body is parsed into a
     * business error, and any exception in that parsing yields NoErrorInfo. A parsed error with a
     * non-empty message becomes ShowProductListEvent.
     */
    private fun loadProductPageInternal(productId: Int, action: () -> Unit) {
        getSyroRexProductValidateUseCase(productId)
            .observeOnMainThread()
            .subscribeSingle(
                onSuccess = {
                    action()
                },
                onError = {
                    try {
                        // A throwable that is not an HttpException gives a null body here, and the
                        // catch blocks below then handle whatever the parse chain throws.
                        val errorBody = (it as? HttpException)?.response()?.errorBody()?.string()
                        val error = Gson().fromJson(errorBody, BusinessErrorDto::class.java)
                        val businessError = with(BusinessErrorEntity) { error.fromResponse() }
                        reviewUrl = businessError.title
                        searchKeyword = businessError.message
                        totalCount = businessError.code
                    } catch (e: JsonSyntaxException) {
                        // The three fields may already hold values from an earlier error, because
                        // they are assigned only after the whole parse succeeds.
                        setError(NoErrorInfo())
                        return@subscribeSingle
                    } catch (e: Exception) {
                        setError(NoErrorInfo())
                        return@subscribeSingle
                    }
                    if (searchKeyword.isNotEmpty()) {
                        setError(ShowProductListEvent())
                        return@subscribeSingle
                    }
                    setError(NoErrorInfo())
                }
            ).addTo(disposables)
    }

    fun setSyroRexValid(value: Boolean) {
        syroRexValidLiveData.value = value
    }

    fun setSyroRexValidAndPostProducts(value: Boolean) {
        // The flag must be set before postProducts, because mapToItems reads syroRexValid.value;
        // reversing the two steps would filter with the old flag. setSyroRexValid alone does not
        // re-post the cards.
        syroRexValidLiveData.value = value
        postProducts(productList)
    }

    private fun postProducts(items: List<ProductHistoryEntity>) {
        resultsLiveData.value = mapToItems(items)
    }

    private fun mapToItems(list: List<ProductHistoryEntity>): List<ProductCardEntity> {
        // The sale filter applies unless syroRexValid is exactly false. If the flag is true
        // or still unset, only items with sale are kept. If it is false, every item is kept.
        return (if (syroRexValid.value == false) list else list.filter { it.sale })
            .map { productMobile ->
                ProductCardEntity(
                    productMobile.productId,
                    productMobile.encryptedProductId,
                    productMobile.name,
                    productMobile.brandName,
                    productMobile.brand,
                    productMobile.reviewCount,
                    productMobile.avgRatings,
                    productMobile.adPurchaseIndex,
                    productMobile.rank,
                    productMobile.rankDelta,
                    productMobile.rankDeltaNew,
                    productMobile.buyInfo,
                    if (productMobile.goodsPrice != null) {
                        // Capacity follows the price source. With goodsPrice 12000, the card gets
                        // goodsCapacity and price 12000. With goodsPrice null, it gets
                        // productCapacity and productPrice.
                        productMobile.goodsCapacity.orEmpty()
                    } else {
                        productMobile.productCapacity.orEmpty()
                    },
                    productMobile.goodsPrice ?: productMobile.productPrice,
                    productMobile.discountRate,
                    productMobile.productReviewTopics,
                    productMobile.obsolete,
                    productMobile.sale,
                    productMobile.awardTitle,
                    productMobile.imageUrl,
                    productMobile.isReviewed
                )
            }
    }

    fun clearProducts() {
        productList = emptyList()
        // Posts an empty list rather than null, so observers can tell a cleared list from one that
        // was never loaded.
        resultsLiveData.value = emptyList()
    }

    fun removeFromResults(encryptedProductId: List<String>) {
        // If nothing has been posted yet, the value stays null. productList is left untouched, so
        // a later postProducts would bring these cards back; removeSelectedProducts trims both.
        val results =
            resultsLiveData.value?.filterNot { it.encryptedProductId in encryptedProductId }
        resultsLiveData.value = results
    }

    fun fetchProductHistory() {
        getProductHistoryUseCase.getSearchConfig()
            .observeOnMainThread()
            .subscribeSingle(
                onSuccess = { searchKeywordMap ->
                    errorLiveData.value = false
                    productList = searchKeywordMap
                    postProducts(productList)
                },
                onError = {
                    errorLiveData.value = true
                }
            ).addTo(disposables)
    }

    /**
     * Each call returns a new LiveData, filled asynchronously, and failure yields Result.failure.
     */
    fun fetchSearchKeywords(): LiveData<Result<Unit>> {
        val result = MutableLiveData<Result<Unit>>()
        // Despite the method's name, this only clears the repository folder. productList and
        // results are not changed, so the caller must clear them, for example with clearProducts.
        searchRepository.removeAllFromFolder()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
            onComplete = {
                result.value = Result.success(Unit)
            },
            onError = {
                result.value = Result.failure(it)
            }
        )
        return result
    }

    fun removeSelectedProducts(selectedItemEncryptedProductIds: List<String>) {
        // Trims the cache first and then the posted cards, so a later re-post cannot bring the
        // removed items back.
        removeProductsFromList(selectedItemEncryptedProductIds)
        removeFromResults(selectedItemEncryptedProductIds)
    }

    /**
     * Sent through setError like the failure events, so observers tell it apart from NoErrorInfo
     * by its type.
     */
    internal class ShowProductListEvent : ErrorInfo()

    private fun removeProductsFromList(productIds: List<String>) {
        productList =
            productList.filterNot { productIds.contains(it.encryptedProductId) }
    }

    /**
     * IDs not found in productList are dropped, so only cached products are passed on, mapped to
     * their numeric productId. The returned LiveData gets Result.failure on failure.
     */
    fun loadGoodsPairs(encryptedProductIds: List<String>): LiveData<Result<Unit>> {
        val productGoodsPairResult = MutableLiveData<Result<Unit>>()
        // For example, with cached A (productId 1) and B (productId 2), input [B, Z] sends [2]. If
        // nothing matches, the repository is still called with an empty list.
        val productsToRemove =
            productList.filter { it.encryptedProductId in encryptedProductIds }
        val productIdsToRemove = productsToRemove.map { it.productId }
        // Only the repository is changed here. The caller must also call removeSelectedProducts to
        // drop the items from productList and results.
        searchRepository.removeProductsFromFolder(productIdsToRemove)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(
            onComplete = {
                productGoodsPairResult.value = Result.success(Unit)
            },
            onError = {
                productGoodsPairResult.value = Result.failure(it)
            })
        return productGoodsPairResult
    }
}
