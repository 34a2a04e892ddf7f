/*
 * Loads a product's detail and, when that detail carries a popular-product entry, a ranking of up
 * to six other products in its category, publishing both through LiveData. loadProductDetail is
 * the entry point: it cancels earlier work, stores the product, and then either publishes an empty
 * ranking or hands off to loadCategoryRanking, which fetches and trims the list. Both loads share
 * the inherited disposables, so a new loadProductDetail or clearDisposables call cancels any fetch
 * still in flight. hasCategoryRanking, currentProductId and userName read the latest stored values
 * synchronously.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.RankingByPopularProductEntity
import app.model.CategoryRankingList
import app.model.Product
import app.catalog.RankingByCategoryEntity
import app.product4.toProductCard
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kotlin.math.min
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductDetailUseCase
import kr.co.dralero.valrazo.domain.ranking.RankingProductDetailUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeOrFallback
import kr.co.dralero.valrazo.presentation.retrofit.subscribeOrIgnore

@HiltViewModel
class PopularProductsViewModel @Inject constructor(
    private val getProductDetailUseCase: GetProductDetailUseCase,
    private val getUserIdUseCase: GetUserNameUseCase,
    private val getRankingProductDetailUseCase: RankingProductDetailUseCase,
) : LoadingViewModel() {
    private val mutableProduct: MutableLiveData<Product> = MutableLiveData<Product>()
    private val mutableCategoryRanking: MutableLiveData<CategoryRankingList> = MutableLiveData<CategoryRankingList>()

    private val product: LiveData<Product>
        get() = mutableProduct

    val categoryRanking: LiveData<CategoryRankingList>
        get() = mutableCategoryRanking

    /**
     * True only when a ranking has been published and its product list holds at least one card, so
     * clearProducts or an empty ranking turns it false.
     */
    val hasCategoryRanking: Boolean
        get() {
            val set = categoryRanking.value?.popularProducts
            return !set.isNullOrEmpty()
        }

    /**
     * Empties only the product list and keeps the category code and ranking entity; it does
     * nothing if no ranking has been published yet.
     */
    fun clearProducts() {
        val ranking = mutableCategoryRanking.value
        if (ranking != null) {
            mutableCategoryRanking.setValue(ranking.copy(popularProducts = emptyList()))
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun loadProductDetail(
        encryptedProductId: String,
        ignore: Boolean,
    ) {
        // This runs before the early return, so even a skipped call cancels any detail or ranking
        // load still pending.
        clearDisposables()
        if (ignore) {
            // With ignore set, asking again for the product already held does nothing, while a
            // different id still loads.
            if (encryptedProductId == product.value?.encryptedProductId) {
                return
            }
        }
        // When getProductDetailMaybe returns null, nothing is subscribed and no state changes; the
        // onError handler is empty, so a failure leaves the previous product and ranking in place.
        val disposable =
            getProductDetailUseCase
                .getProductDetailMaybe(encryptedProductId, null, null)
                ?.subscribeOrIgnore(
                    onSuccess = { detail ->
                        val rankingEntity =
                            (detail.common
                                .rankingByCategoryEntityList
                                .first() as RankingByCategoryEntity)
                                .toRankingByPopularProductEntity()
                        val loadedProduct = Product.fromEntity(detail.product)
                        mutableProduct.setValue(loadedProduct)
                        if (ignore || detail.common.popularProduct == null) {
                            // The ranking entity comes from the first category entry, whose cast
                            // to RankingByCategoryEntity must hold, and the code comes from the
                            // product's first category, so both lists must be non-empty; with
                            // ignore set or no popular product, an empty ranking is published.
                            mutableCategoryRanking.setValue(
                                CategoryRankingList(
                                    loadedProduct.categories
                                        .first()
                                        .code,
                                    emptyList(),
                                    rankingEntity,
                                ),
                            )
                        } else {
                            detail.common.popularProduct?.let {
                                loadCategoryRanking(
                                    product = loadedProduct,
                                    entity = it,
                                )
                            }
                        }
                    },
                    onError = { },
                )
        disposable?.addTo(disposables)
    }

    private fun loadCategoryRanking(
        product: Product,
        entity: RankingByPopularProductEntity,
    ) {
        // Only the first category's code labels the ranking.
        val category = product.categories.first()
        // The request passes the arguments 1 and 7. After the current product is filtered out, at
        // most six cards remain: seven cards with one match give six, seven with no match are cut
        // to six, and three give three.
        val disposable =
            getRankingProductDetailUseCase
                .getProductDetail(entity.previewId, 1, 7, null)
                // The ranking answers on an io thread; the list is set on the main thread.
                .observeOnMainThread()
                .subscribeOrFallback(
                    onSuccess = { rankingDetails ->
                        val items =
                            if (rankingDetails.products.isEmpty()) {
                                emptyList()
                            } else {
                                // Leaves out the current product and keeps at most six
                                rankingDetails.products
                                    .map { it.toProductCard() }
                                    .filterNot { it.encryptedProductId == product.encryptedProductId }
                                    .let { it.subList(0, min(6, it.size)) }
                            }
                        mutableCategoryRanking.setValue(CategoryRankingList(category.code, items, entity))
                    },
                    onFallback = {
                        mutableCategoryRanking.setValue(CategoryRankingList(category.code, emptyList(), entity))
                    },
                )
        // Registered with the shared disposables so that the next loadProductDetail cancels it.
        disposable.addTo(disposables)
    }

    /**
     * Null until a product detail has loaded.
     */
    val currentProductId: String?
        get() = product.value?.encryptedProductId

    val userName: String
        get() = getUserIdUseCase.getUserName()

    companion object
}
