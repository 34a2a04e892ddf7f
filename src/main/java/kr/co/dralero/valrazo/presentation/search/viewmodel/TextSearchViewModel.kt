/*
 * Backs the text search screen. Each fetch method subscribes to a repository or use case call on
 * the main thread, publishes success into a LiveData or StateFlow, reports failure through
 * setError, and adds the subscription to disposables. searchProducts feeds the title, product
 * count and result page, while fetchSearchCount and fetchSuggestions feed the count and suggestion
 * flows. fetchProductGoods is the first step of a check that may go on into fetchCategories, whose
 * failure path fills errorTitle, lastErrorMessage and errorCode. updateFilters must run before
 * updateCategoryList, because it sets the flag that decides whether the categories are stored.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.CategoryEntity
import app.dto3.TextSearchProduct
import app.entrance.Order
import app.pigment.dto.BusinessErrorDto
import app.syrorex.BusinessErrorEntity
import app.syrorex.GetSyroRexSummaryUseCase
import app.product4.ProductFilterEntity
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import retrofit2.HttpException

@HiltViewModel
class TextSearchViewModel @Inject constructor(
    private val searchRepository: SearchRepositoryImpl,
    private val getSyroRexProductValidateUseCase: GetSyroRexSummaryUseCase,
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase
) : LoadingViewModel() {


    /**
     * Set only from a parsed business error in fetchCategories, and this class never resets it, so
     * it keeps the code of the last parsed failure.
     */
    var errorCode: Int = 0
    /**
     * True when the last updateFilters call got a list that differs from the one held before it;
     * updateCategoryList checks this flag.
     */
    private var filtersChanged = false
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableSearchResult = MutableLiveData<TextSearchProduct>()
    val searchResult: LiveData<TextSearchProduct> = mutableSearchResult

    private val mutableSuggestions = MutableStateFlow<List<ProductFilterEntity>>(
        listOf()
    )
    val suggestions: StateFlow<List<ProductFilterEntity>> =
        mutableSuggestions.asStateFlow()

    private val mutableSearchCount = MutableStateFlow(0)
    val searchCount: StateFlow<Int> = mutableSearchCount.asStateFlow()

    /**
     * Holds the filter list last given to updateFilters, or an empty list after clearEventStatus;
     * it is compared by equality to set filtersChanged.
     */
    private val eventStatus = MutableStateFlow<List<ProductFilterEntity>>(listOf())
    val eventStatusFlow: StateFlow<List<ProductFilterEntity>> =
        eventStatus.asStateFlow()

    private var _categoryList = listOf<CategoryEntity>()
    val categoryList: List<CategoryEntity>
        get() = _categoryList


    private val mutablePageSize = MutableLiveData<Order>()
    val reviewPage: LiveData<Order> = mutablePageSize

    private val mutableKeywords = MutableLiveData<List<Order>>()
    val keywords: LiveData<List<Order>> = mutableKeywords

    var errorTitle: String = ""
    var lastErrorMessage: String = ""

    /**
     * Total result count of the latest first page (the product tab logs it with the result view).
     */
    private val mutableProductCount = MutableLiveData<Int>()
    val productCount: LiveData<Int> = mutableProductCount

    /**
     * The query and filter map of the product tab's current search. A new value restarts the
     * tab's paging from the first page.
     */
    private val mutableSearchCondition = MutableLiveData<SearchCondition>()
    val searchCondition: LiveData<SearchCondition> = mutableSearchCondition

    /**
     * The category path picked last in the filter sheet, handed back to the sheet when it opens.
     */
    var filterTabs: List<ProductFilterEntity> = listOf()

    /**
     * Runs the summary use case for productId and calls callback only on success, ignoring the
     * value. On failure it tries to read an HttpException's error body as BusinessErrorDto and
     * picks the error kind from the parsed message.
     */
    private fun fetchCategories(productId: Int, callback: () -> Unit) {
        getSyroRexProductValidateUseCase(productId)
            .observeOnMainThread()
            .subscribeResult(
                { callback() },
                {
                    lastErrorMessage = ""
                    try {
                        with(BusinessErrorEntity) {
                            Gson().fromJson(
                                (it as? HttpException)?.response()?.errorBody()?.string(),
                                BusinessErrorDto::class.java
                            )?.fromResponse()
                        }?.let { entity ->
                            errorTitle = entity.title
                            lastErrorMessage = entity.message
                            errorCode = entity.code
                        }
                    } catch (e: JsonSyntaxException) {
                        // A malformed body skips the message check and reports NoErrorInfo
                        // directly.
                        setError(NoErrorInfo())
                        return@subscribeResult
                    }

                    // lastErrorMessage is cleared at the start of each failure, so only a message
                    // from this failure selects ChangedEventStatus here.
                    if (lastErrorMessage.isNotEmpty()) {
                        setError(ChangedEventStatus())
                    } else {
                        setError(NoErrorInfo())
                    }
                }
            )
            .addTo(disposables)
    }

    fun fetchSearchCount(query: String, filters: Map<String, List<String>>) {
        searchRepository.searchProductsByQuery(query, filters)
            .observeOnMainThread()
            .subscribeResult(
                { mutableSearchCount.value = it },
                { setError(NoErrorInfo()) }
            )
            .addTo(disposables)
    }

    /**
     * Fills two outputs from one response: its filters become the suggestions, and its orders are
     * converted to Order for keywords.
     */
    fun fetchSuggestions(query: String) {
        searchRepository.searchProductsByFilterMap(query)
            .observeOnMainThread()
            .subscribeResult(
                {
                    mutableSuggestions.value = it.filters
                    mutableKeywords.value = it.orders.map { Order.fromOrderEntity(it) }
                },
                { setError(NoErrorInfo()) }
            )
            .addTo(disposables)
    }

    fun searchProducts(
        page: Int = 0,
        query: String,
        orderId: String,
        filters: Map<String, List<String>> = mapOf(),
        isSummary: Boolean = false
    ) {
        searchRepository.searchOrderedProducts(page, query, orderId, filters)
            .observeOnMainThread()
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribeResult(
                {
                    // Only the first successful response sets the title, so later pages and new
                    // queries keep it.
                    if (mutableTitle.value == null) {
                        mutableTitle.value = it.meta.title
                    }
                    // Summary calls stop here, so they can set the title but never change the
                    // count or the shown result.
                    if(!isSummary) {
                        // The total count is taken only from page 0, so loading page 2 leaves the
                        // first page's count in place.
                        if (page == 0) {
                            mutableProductCount.value = it.meta.totalResultCount
                        }
                        mutableSearchResult.value = it
                    }
                },
                { setError(NoErrorInfo()) }
            )
            .addTo(disposables)
    }

    /**
     * When the use case returns null, the safe calls skip the whole chain and callback is never
     * called.
     */
    fun fetchProductGoods(encryptedProductId: String, callback: () -> Unit) {
        getProductGoodsPairUseCase.getProductGoodsPair(encryptedProductId, null, null)
            ?.observeOnMainThread()
            ?.subscribeResult(
                {
                    // True if any category of the product has exactly this code; in that case
                    // ChangedEventStatus is reported at once and fetchCategories is not reached.
                    val haveDispromMission =
                        it.product.categories.firstOrNull { it.code == "001:007:004" } != null
                    if (haveDispromMission) {
                        setError(ChangedEventStatus())
                    } else {
                        fetchCategories(it.product.id, callback)
                    }
                },
                { setError(NoErrorInfo()) }
            )
            ?.addTo(disposables)
    }

    /**
     * Error kind chosen when the product has the checked category, or when a business error came
     * with a non-empty message.
     */
    class ChangedEventStatus : ErrorInfo()

    data class SearchCondition(val query: String, val filters: Map<String, List<String>>)

    /**
     * Each call posts a new SearchCondition even when the query and filters are the same, since
     * LiveData does not compare values.
     */
    fun searchWithFilters(query: String, filters: Map<String, List<String>>) {
        mutableSearchCondition.value = SearchCondition(query, filters)
    }

    fun clearEventStatus() {
        eventStatus.value = listOf()
    }

    /**
     * Keeps the previous list when filtersChanged is false; for example, after a second
     * updateFilters with an equal list, this call does nothing.
     */
    fun updateCategoryList(categories: List<CategoryEntity>) {
        if (filtersChanged) {
            _categoryList = categories
        }
    }

    fun updateOrder(order: Order) {
        mutablePageSize.value = order
    }

    fun updateFilters(filters: List<ProductFilterEntity>) {
        // The comparison runs before the assignment: with the current list [A], a new [A] gives
        // false and a new [A, B] gives true.
        filtersChanged = eventStatus.value != filters
        eventStatus.value = filters
    }

}
