/*
 * Loads sale goods one page at a time for the shopping screen and exposes the growing list, the
 * active sort keys and category filters as LiveData. The category code, selected attribute and
 * sort keys together choose the query, and changing any of them through its setter calls
 * resetPaging. fetchNextPage then builds a request through createFetchSingle and appends the
 * result to goods. setOrders must be called before the first fetch, because createFetchSingle
 * requires orders to be non-null.
 */
package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import app.bridge.CategoryFilter
import app.bridge.toCategoryFilter
import app.category.CategoriesResponse
import app.telvivex.DailySpecialsCategory
import app.menu.ProductAttribute
import app.ui.listener.SaleGoods
import base.LoadingViewModel
import logging.Logger
import salegoods.SaleGoodsService
import shop.entity.ProductSortKey

@HiltViewModel
class ShoppingViewModel2 @Inject constructor(
    private val shoppingRepository: SaleGoodsService
) : LoadingViewModel() {

    /**
     * Holds every page loaded since the last reset, in load order. Its size is also the offset for
     * the next request.
     */
    private val goodsLiveData: MutableLiveData<List<SaleGoods>> = MutableLiveData()

    val goods: LiveData<List<SaleGoods>>
        get() = goodsLiveData

    /**
     * Stays null until setOrders runs. createFetchSingle reads it through checkNotNull, so
     * fetching before that throws IllegalStateException.
     */
    private val orderLiveData: MutableLiveData<List<ProductSortKey>> = MutableLiveData()

    val orders: LiveData<List<ProductSortKey>>
        get() = orderLiveData

    private val categoriesLiveData: MutableLiveData<List<CategoryFilter>> = MutableLiveData()
    val categories: LiveData<List<CategoryFilter>>
        get() = categoriesLiveData

    // category가 바뀔 때마다, paging 리셋
    var categoryCode: String = ""
        set(value) {

            // The old value is compared before assignment, so setting the same code again keeps
            // the loaded list. A different code clears it and cancels any request in flight.
            if (field != value) {

                resetPaging()
            }

            field = value
        }

    private var selectedAttribute: ProductAttribute? = null

    val attributeId: Int?
        get() = selectedAttribute?.id

    /**
     * Blocks overlapping fetches. Without it, two calls could send the same offset and append the
     * same page twice.
     */
    private var isFetching = false

    /**
     * Kept so resetPaging can dispose the request in flight and a late page cannot be appended
     * after the list is cleared.
     */
    private var fetchDisposable: Disposable? = null

    // Becomes false once a fetched page comes back empty
    private var hasNext = true

    /**
     * Returns early when the last page came back empty or a request is already running. Otherwise
     * it marks the fetch as running and subscribes on the io scheduler, with results delivered on
     * the main thread.
     */
    fun fetchNextPage() {

        if (hasNext.not()) {
            Logger.log("fetch canceled. 'has next' is false")
            return
        }

        if (isFetching) {
            Logger.log("fetch canceled. already fetching a sale good.")
            return
        }

        isFetching = true

        fetchDisposable = createFetchSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally {
                // This runs on success, on error and on dispose, so the guard is released in every
                // case and the next call can fetch again.
                isFetching = false
                hideLoading()
            }
            .subscribeSafely(onSuccess = { items ->

                if (items.isEmpty()) {
                    // The list is still reassigned below even when the page is empty, so observers
                    // receive a new list with the same contents.
                    hasNext = false
                }

                val resultGoods = goodsLiveData.value ?: emptyList()

                goodsLiveData.value = listOf(resultGoods, items).flatten()

            }, onError = { e ->
                Logger.error(e)
            })
            .addTo(disposables)
    }

    /**
     * Uses the number of goods already loaded as the offset. For example, with 40 goods shown, the
     * next request asks from offset 40, and after a reset it asks from offset 0. Each result is
     * mapped to SaleGoods through fromDetail.
     */
    private fun requestAllCategories(orders: List<ProductSortKey>): Single<List<SaleGoods>> =

        // Arguments by position (offset, page size, category code, brand id, free shipping, discounted, in stock,
        // gift available, new product, order types, limit, page): every category, goods in stock.
        shoppingRepository.observeSaleGoodsFilteredList(
            goodsLiveData.value?.size ?: 0, null, null, null, null, null, true, null, null,
            orders.map { it.value }, null, 0
        )
            .map { entityList ->
                entityList.map { saleGoods ->
                    SaleGoods.fromDetail(saleGoods)
                }
            }

    /**
     * Differs from requestAllCategories only in passing the only-valrazo code as the category
     * code.
     */
    private fun requestOnlyValrazo(orders: List<ProductSortKey>): Single<List<SaleGoods>> =

        // Only Valrazo's own goods: the only-valrazo category code (positions as in requestAllCategories).
        shoppingRepository.observeSaleGoodsFilteredList(
            goodsLiveData.value?.size ?: 0, null, DailySpecialsCategory.CategoryCode.ONLY_VALRAZO_CATEGORY_CODE.code,
            null, null, null, true, null, null, orders.map { it.value }, null, 0
        ).map { entityList ->
            entityList.map { saleGoods ->
                SaleGoods.fromDetail(saleGoods)
            }
        }

    /**
     * Differs from requestAllCategories only in setting the discounted flag to true.
     */
    private fun requestLimitedPrice(orders: List<ProductSortKey>): Single<List<SaleGoods>> =

        // Discounted goods only (positions as in requestAllCategories).
        shoppingRepository.observeSaleGoodsFilteredList(
            goodsLiveData.value?.size ?: 0, null, null, null, null, true, true, null, null,
            orders.map { it.value }, null, 0
        ).map { entityList ->
            entityList.map { saleGoods ->
                SaleGoods.fromDetail(saleGoods)
            }
        }

    /**
     * Handles any code that is not one of the special category codes, filtering by that code and
     * the optional attribute.
     */
    private fun requestByKeyword(
        keyword: String,
        attribute: ProductAttribute?,
        orders: List<ProductSortKey>,
        bannedLastCategoryId: Int? = null,
    ): Single<List<SaleGoods>> =

        // The keyword is the category code (positions as in requestAllCategories); the selected attribute's id
        // goes where observeSaleGoodsWithCategory hands its attribute (the fourth). No excluded-category filter.
        shoppingRepository.observeSaleGoodsFilteredList(
            goodsLiveData.value?.size ?: 0, null, keyword, attribute?.id, null, null, true, null, null,
            orders.map { it.value }, null, 0
        )
            .map { entityList ->
                entityList.map { saleGoods ->
                    SaleGoods.fromDetail(saleGoods)
                }
            }

    /**
     * Special codes are mapped to their own request. Any other code goes to requestByKeyword
     * together with the current attribute.
     */
    private fun createFetchSingle(): Single<List<SaleGoods>> {

        val orderList = checkNotNull(orders.value)

        return if (DailySpecialsCategory.isCategoryCode(categoryCode)) {
            when (DailySpecialsCategory.CategoryCode.findFromCode(categoryCode)) {
                DailySpecialsCategory.CategoryCode.ALL_CATEGORY_CODE -> {

                    requestAllCategories(orders = orderList)
                }

                DailySpecialsCategory.CategoryCode.ONLY_VALRAZO_CATEGORY_CODE -> {
                    requestOnlyValrazo(orders = orderList)
                }

                DailySpecialsCategory.CategoryCode.LIMITED_PRICE_CATEGORY_CODE -> {
                    requestLimitedPrice(orders = orderList)
                }

                else -> {
                    // Thrown synchronously, before subscribing, for a recognized special code that
                    // has no branch here.
                    throw IllegalStateException("not supported category : $categoryCode")
                }
            }
        } else {
            requestByKeyword(categoryCode, attribute = selectedAttribute, orderList)
        }
    }

    /**
     * Must run on the main thread, because it sets the LiveData value directly.
     */
    fun resetPaging() {

        fetchDisposable?.dispose()

        hasNext = true

        // Emptying the list resets the offset to 0 for the next fetch.
        goodsLiveData.value = emptyList()
    }

    // order가 바뀔 때마다 paging 리셋
    fun setOrders(order: List<ProductSortKey>) {

        // Compares by list equality, so the same keys in the same order do nothing. The paging is
        // reset before the new keys are published.
        if (orderLiveData.value != order) {

            resetPaging()

            orderLiveData.value = order
        }
    }

    // attribute가 바뀔 때마다 paging 리셋
    fun setSelectedAttribute(attribute: ProductAttribute) {

        // Compares with equals on ProductAttribute. A change clears the loaded goods before the
        // new attribute is stored.
        if (selectedAttribute != attribute) {
            resetPaging()

            selectedAttribute = attribute
        }
    }

    /**
     * Lets the screen show or hide the loader directly, apart from the automatic loader around
     * each fetch.
     */
    fun setLoadingVisible(isVisible: Boolean) {

        if (isVisible) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Builds at most two filters, only-valrazo first and then limited-price. A code missing from
     * extraCategories, or one the mapper maps to null, is left out, so the result may be empty.
     */
    fun buildCategoryItems(responseCategories: CategoriesResponse): List<CategoryFilter> {
        val categories =
            ArrayList<CategoryFilter>()
        // firstOrNull keeps only the first entry with a matching code, so duplicates are ignored.
        responseCategories.extraCategories.firstOrNull {
            it.code3 == DailySpecialsCategory.CategoryCode.ONLY_VALRAZO_CATEGORY_CODE.code
        }?.let {
            it.toCategoryFilter().let { semiCategoryModel ->
                val semiCategory = semiCategoryModel.copy(subCategories = listOf(semiCategoryModel.copy(id = -1, name = "전체")))
                categories.add(semiCategory)
            }
        }

        responseCategories.extraCategories.firstOrNull {
            it.code3 == DailySpecialsCategory.CategoryCode.LIMITED_PRICE_CATEGORY_CODE.code
        }?.let {
            it.toCategoryFilter().let { semiCategoryModel ->
                val semiCategory = semiCategoryModel.copy(subCategories = listOf(semiCategoryModel.copy(id = -1, name = "전체")))
                categories.add(semiCategory)
            }
        }

        return categories
    }

}
