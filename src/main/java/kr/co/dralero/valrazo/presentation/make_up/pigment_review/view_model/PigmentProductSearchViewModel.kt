/*
 * Searches pigment products page by page and checks a picked product before upload, exposing
 * results, upload success, paging state and promotion text to the screen. searchProducts reads the
 * offset and limit fields and, on success, rewrites them from the response's pagination so the
 * next call fetches the following page; resetPaging starts over. Search requests use their own
 * CompositeDisposable, so each new search cancels the previous one, while upload and promotion
 * requests go to the base class disposables. Upload failures are parsed into a title and message
 * kept in currentKeyword and secondaryKeyword before an error state is raised.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.pigment.dto.BusinessErrorDto
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import logging.Logger
import pigment3.PigmentListUseCase
import pigment3.PigmentPromotionTextEntity
import app.syrorex.BusinessErrorEntity
import app.syrorex.GetSyroRexSummaryUseCase
import app.syrorex.PigmentProductEntity
import app.syrorex.SearchPigmentProductUseCase
import retrofit2.HttpException
import app.scheduling.observeOnMainThread

@HiltViewModel
class PigmentProductSearchViewModel @Inject constructor(
    private val fetchSearchPigmentProductUseCase: SearchPigmentProductUseCase,
    private val getSyroRexProductValidateUseCase: GetSyroRexSummaryUseCase,
    private val fetchPigmentPromotionTextUseCase: PigmentListUseCase
) : LoadingViewModel() {

    private val mutableSearchResults = MutableLiveData<List<PigmentProductEntity>>()
    val searchResults: LiveData<List<PigmentProductEntity>> = mutableSearchResults

    private val mutableUploadSuccess = MutableLiveData<Boolean>()
    val uploadSuccess: LiveData<Boolean> = mutableUploadSuccess

    private val mutableLoading = MutableStateFlow(false)
    /**
     * True only while a load-more page is in flight; first-page searches use the base class
     * loading instead.
     */
    val pagingLoading: StateFlow<Boolean> = mutableLoading

    private val mutablePromotionText = MutableLiveData<PigmentPromotionTextEntity>()
    val promotionText: LiveData<PigmentPromotionTextEntity> = mutablePromotionText

    // 검색 요청 전용 disposables
    private val searchDisposables = CompositeDisposable()

    var selectedProduct: PigmentProductEntity? = null
        private set
    /**
     * Whether the latest request appends to the current results.
     */
    var moreSearch: Boolean = false
        private set
    /**
     * Paging state: offset is where the next request starts, limit its page size, pageSize the
     * count the last page returned and totalCount the server's total.
     */
    var hasNextPage = false
    var offset: Int = 0
    var pageSize: Int = 0
    var limit: Int = 50
    var totalCount: Int = 0
    var currentKeyword: String = ""
    var secondaryKeyword: String = ""

    fun searchProducts(keyword: String, isMoreSearch: Boolean = false) {
        // 새로 요청 시 요청 Disposables 초기화
        searchDisposables.clear()
        moreSearch = isMoreSearch
        // Uses the current offset and limit, so a new keyword needs resetPaging first or it starts
        // mid-list.
        fetchSearchPigmentProductUseCase(keyword, offset, limit)
                .observeOnMainThread()
                .doOnSubscribe {
                    if (isMoreSearch) {
                        mutableLoading.value = true
                    } else {
                        showLoading()
                    }
                }
                .doFinally {
                    // finish page loading
                    if (isMoreSearch) {
                        mutableLoading.value = false
                    } else {
                        hideLoading()
                    }
                }
                .subscribe({
                    val pagination = it.meta.pagination
                    pageSize = pagination?.count ?: 0
                    limit = pagination?.limit ?: 50
                    totalCount = pagination?.totalCount ?: 0
                    // Checked before offset advances: with offset 0, limit 50 and totalCount 120
                    // it is true, offset becomes 50 after a 50-item page, then 100, and at 100 +
                    // 50 < 120 it turns false.
                    hasNextPage = offset + limit < totalCount
                    val items = it.data
                    if (items != null) {
                        // A load-more keeps the earlier items in front of the new page; a first
                        // search replaces them.
                        mutableSearchResults.value = mutableListOf<PigmentProductEntity>().apply {
                            if (isMoreSearch) {
                                mutableSearchResults.value?.let { addAll(it) }
                            }
                            addAll(items)
                        }
                        // Offset moves only when data is present, so a response without data
                        // repeats the same page next time.
                        offset += pageSize
                    }
                }, {
                    // Any failure, load-more included, clears the shown list.
                    mutableSearchResults.value = emptyList()
                }).addTo(searchDisposables)
    }

    fun uploadProduct(product: PigmentProductEntity) {
        selectedProduct = product
        getSyroRexProductValidateUseCase(product.productId)
                .observeOnMainThread()
                .subscribe({
                    mutableUploadSuccess.value = true
                }, {
                    // Cleared first so the check below sees a message only if this error carried
                    // one.
                    secondaryKeyword = ""
                    try {
                        // Anything but an HTTP error leaves the body null, and Gson returns null
                        // for null input, so such errors end as NoErrorInfo.
                        val responseBody = (it as? HttpException)?.response()?.errorBody()?.string()
                        val businessError: BusinessErrorDto? =
                            Gson().fromJson(responseBody, BusinessErrorDto::class.java)
                        if (businessError != null) {
                            val errorEntity = with(BusinessErrorEntity) { businessError.fromResponse() }
                            currentKeyword = errorEntity.title
                            secondaryKeyword = errorEntity.message
                        }
                    } catch (e: JsonSyntaxException) {
                        setError(NoErrorInfo())
                    }

                    // A parsed business message shows the empty-result state; otherwise the
                    // generic error is raised.
                    if (secondaryKeyword.isNotEmpty()) {
                        setError(EmptyResultState())
                    } else {
                        setError(NoErrorInfo())
                    }
                }).addTo(disposables)
    }

    // paging 초기화
    fun resetPaging() {
        // totalCount and pageSize keep their values; the next response overwrites them.
        offset = 0
        limit = 50
        hasNextPage = false
    }

    fun fetchPromotionText() {
        fetchPigmentPromotionTextUseCase.fetchAllPigments()
                .observeOnMainThread()
                .subscribe({
                    mutablePromotionText.value = it
                }, { Logger.e(it) }).addTo(disposables)
    }

    override fun onCleared() {
        // Stops any search still in flight before the base class cleanup runs.
        searchDisposables.clear()
        super.onCleared()
    }

    companion object

    /**
     * Error state raised when the server gives a reason why the product cannot be uploaded.
     */
    class EmptyResultState : LoadingViewModel.ErrorInfo()
}
