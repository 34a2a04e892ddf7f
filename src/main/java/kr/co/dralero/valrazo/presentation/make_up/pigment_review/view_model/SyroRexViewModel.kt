/*
 * Holds the state of writing a pigment review: the category guides for a skin tone, the photos
 * picked per category, the text rules, points and product info. It also submits the finished
 * review. Photos go into imageList, and every change republishes only the first photo of each
 * category id into selectedCategories. The screen shows that list, getUnselectedCategoryNames
 * checks it, and submitReview and checkPhotoSize use it. Text is measured by countTextCharacters
 * against minTextLength, which fetchReviewGuide sets, and maxTextLength. Failed submits parse the
 * server's error body into errorCode and errorMessage before raising an error state.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.LoadingViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.pigment.dto.BusinessErrorDto
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import logging.Logger2
import io.reactivex.rxkotlin.addTo
import app.syrorex.BusinessErrorEntity
import app.syrorex.GetMyPointUseCase
import app.syrorex.GetSyroRexListUseCase
import app.syrorex.GetSyroRexStatsUseCase
import app.syrorex.PigmentProductEntity
import app.syrorex.SyroRexImageEntity
import app.syrorex.SyroRexGuideEntity
import app.syrorex.CreateSyroRexUseCase
import retrofit2.HttpException
import app.scheduling.applyIoSchedulers
import app.scheduling.observeOnMainThread
import java.io.File
import java.util.regex.Pattern
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import logging.Logger
import app.syrorex.GetMakeupGiveawayUseCase
import app.syrorex.GetSyroRexPageUseCase

@HiltViewModel
class SyroRexViewModel @Inject constructor(
    private val fetchPigmentCategoryGuideUseCase: GetSyroRexListUseCase,
    private val postSyroRexUseCase: CreateSyroRexUseCase,
    private val fetchMyPointUseCase: GetMyPointUseCase,
    private val fetchSyroRexGuideUseCase: GetSyroRexStatsUseCase,
    private val fetchSyroRexValidateUseCase: GetSyroRexPageUseCase,
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
    private val postMakeupGiveawayRecordUserCase: GetMakeupGiveawayUseCase
) : LoadingViewModel() {
    companion  object

    // 입력 가능한 최대 글자 수
    val maxTextLength = 5000

    /**
     * False as written, so isCategoryEnabled returns false and fetchCategoryGuides publishes
     * categories in server order.
     */
    private val categoryEnabled: Boolean by lazy { false }

    private val _point = MutableLiveData<Int>()
    /**
     * Points the user holds, filled by loadMyPoint.
     */
    val pointCountView: LiveData<Int>
        get() = _point

    // 리뷰 등록 시 함께 전송하는 포인트 값
    private val _pointValue = MutableLiveData<Int>()
    val pointValueView: LiveData<Int>
        get() = _pointValue

    private val _pointCount = MutableLiveData<SyroRexGuideEntity>()
    val pointCount: LiveData<SyroRexGuideEntity>
        get() = _pointCount

    // 제출 가능한 상태인지 여부
    private val _submitEnabledData = MutableLiveData<Boolean>()
    val submitEnabledView: LiveData<Boolean>
        get() = _submitEnabledData

    private val _categories = MutableLiveData<List<PigmentCategoryGuideEntity>>()
    val categories: LiveData<List<PigmentCategoryGuideEntity>>
        get() = _categories

    // 카테고리별로 등록된 사진 목록
    private val _selectedCategories = MutableLiveData<List<SyroRexImageEntity>>()
    val selectedCategories: LiveData<List<SyroRexImageEntity>>
        get() = _selectedCategories

    /**
     * Every picked photo in pick order, several per category allowed; the source for
     * selectedCategories and selectedCountLiveData.
     */
    private val imageList = arrayListOf<SyroRexImageEntity>()

    /**
     * Photos picked in all, hidden ones included (selectedCategories shows one per category);
     * recounted each time the list is published.
     */
    val selectedCountLiveData: LiveData<Int> = _selectedCategories.map { imageList.size }

    // 피부톤이 아직 없는지 여부 (사진 단계가 피부톤을 받을 때 갱신)
    private val _skinToneEmpty = MutableLiveData<Boolean>()
    val skinToneEmpty: LiveData<Boolean>
        get() = _skinToneEmpty

    /** Where the review is written from, for the progress report; null until a host sets it. */
    var reviewSource: String? = null

    private val _loading = MutableLiveData<Boolean>()
    val loadingView: LiveData<Boolean>
        get() = _loading
    /**
     * Cleared by clearSelection along with the photos.
     */
    var selectedCategory: PigmentCategoryGuideEntity? = null
    var skinTone: SkinToneEntity? = null
    /**
     * Filled by fetchReviewGuide; while it is 0, any non-blank text passes isTextLongEnough.
     */
    var minTextLength: Int = 0
    /**
     * Points earned by the last successful submit, or 0 when the response has none.
     */
    var pointAmount: Int = 0

    // 사진 목록이 마지막으로 어떻게 바뀌었는지 구분
    // insert: 카테고리 조회 후 또는 사진 한 장 추가 시
    // temp_insert: 사진 여러 장을 한번에 추가 시
    // delete: 사진 삭제 또는 선택 초기화 시
    var mode: String = "insert"
        private set
    /**
     * Title and message of the last failed submit's business error, or empty if none was parsed.
     */
    var errorCode = ""
    var errorMessage = ""
    var goodText = ""
    var badText = ""

    fun hasPoints(): Boolean {
        // Null or zero counts as no points.
        return _pointValue.value?.let { it > 0 } ?: false
    }

    fun isTextLongEnough(text: String?): Boolean {
        // Blank text fails whatever the minimum; with minTextLength 10, "hello world!" counts 10
        // and passes.
        return !text.isNullOrBlank() && countTextCharacters(text) >= minTextLength
    }

    fun clearSelection() {
        mode = "delete"

        imageList.clear()
        // postValue allows calls off the main thread, so observers receive the empty list later.
        _selectedCategories.postValue(imageList)
        selectedCategory = null
    }

    fun resetInputs() {
        _pointValue.setValue(0)
        goodText = ""
        badText = ""
    }

    fun getUnselectedCategoryNames(): String {
        // Starts from every category name and strikes out those with a shown photo; with
        // categories A, B, C and a photo for A the result is "B,C", and it is empty when all are
        // covered or none are loaded.
        val needCategories = arrayListOf<String>()
        val categories = _categories.value?.map { it.name }
        categories?.let { needCategories.addAll(it) }

        val selectedCategories = _selectedCategories.value
        selectedCategories?.forEach { item ->
            if (needCategories.contains(item.category.name)) {
                needCategories.remove(item.category.name)
            }
        }
        return needCategories.joinToString(",")
    }

    fun removeCategory(category: PigmentCategoryGuideEntity) {
        mode = "delete"

        // Only one photo of that category is removed; if it held two, the second becomes the shown
        // photo.
        val targetCategory = imageList.firstOrNull { it.category == category }
        if (targetCategory != null) {
            imageList -= targetCategory
        }
        val uniqueCategoryIds = hashSetOf<Int>()
        // The set keeps the first photo per category id, in pick order.
        _selectedCategories.postValue(imageList.filter { uniqueCategoryIds.add(it.category.id) })
    }

    fun fetchCategoryGuides(skinToneId: Int) {
        fetchPigmentCategoryGuideUseCase.invoke(skinToneId)
            ?.applyIoSchedulers()
            ?.subscribeResult(
                onSuccess = { categories: List<PigmentCategoryGuideEntity> ->
                    if (isCategoryEnabled()) {
                        // id 가 1 인 카테고리를 맨 앞으로
                        val newList = mutableListOf<PigmentCategoryGuideEntity>()
                        // Puts the category with id 1 first and keeps the others in server order;
                        // runs only when isCategoryEnabled is true.
                        categories.firstOrNull { it.id == 1 }?.let { it ->
                            newList.add(it)
                        }

                        val tempList = mutableListOf<PigmentCategoryGuideEntity>()
                        categories.forEach {
                            if (it.id != 1) {
                                tempList.add(it)
                            }
                        }
                        tempList.forEach { newList.add(it) }

                        _categories.postValue(newList)
                    } else {
                        _categories.postValue(categories)
                    }

                    mode = "insert"
                },
                onError = { Logger2.e(it) }
            )?.addTo(disposables)
    }

    fun fetchReviewGuide(productId: Int) {
        // Stores the guide for the screen and its minTextLength for isTextLongEnough.
        fetchSyroRexGuideUseCase.invoke(productId)
            ?.observeOnMainThread()
            ?.subscribeResult(
                onSuccess = { data: SyroRexGuideEntity ->
                    _pointCount.setValue(data)
                    minTextLength = data.minTextLength
                },
                onError = { Logger2.e(it) }
            )?.addTo(disposables)
    }

    fun isTextOverLimit(text: String): Boolean {
        // Only counted characters matter, so spaces and punctuation never push text over 5000.
        return (countTextCharacters(text) > maxTextLength)
    }

    fun calculateRemainingLength(text: String): Int {
        // Adds uncounted characters back: for "ab c!" the length is 5 and the count 3, giving 5000
        // + 5 - 3 = 5002.
        return maxTextLength + text.length - countTextCharacters(text)
    }

    fun findCategoryById(categoryId: Int): PigmentCategoryGuideEntity? {
        return _categories.value?.find { it.id == categoryId }
    }

    fun loadMyPoint() {
        // A failure raises the generic error, and the point value stays as it was.
        val disposable = fetchMyPointUseCase.getPoint()
            ?.applyIoSchedulers()
            ?.subscribeResult(
                onSuccess = { data: Int ->
                    _point.postValue(data)
                },
                onError = {
                    setError(LoadingViewModel.NoErrorInfo())
                }
            )
        disposable?.addTo(disposables)
    }

    fun countTextCharacters(text: String): Int {
        // 한글 자모/완성형, 영문, 숫자만 카운팅
        val koreanEnglishPattern = Pattern.compile("[ㄱ-ㅎㅏ-ㅣ가-힣a-zA-Z0-9]")
        val koreanEnglishMatcher = koreanEnglishPattern.matcher(text)

        var count = 0
        while (koreanEnglishMatcher.find()) {
            count++
        }

        return count
    }

    fun addCategory(category: PigmentCategoryGuideEntity, imagePath: String) {
        mode = "insert"
        // Further photos for a category that is already shown stay in imageList and count in
        // selectedCountLiveData, but they are not shown.
        val categoryData = SyroRexImageEntity(category, imagePath)
        imageList += categoryData

        val uniqueCategoryIds = hashSetOf<Int>()
        val uniqueImageList = imageList.filter { uniqueCategoryIds.add(it.category.id) }

        _selectedCategories.postValue(uniqueImageList)
    }

    fun addCategories(categories: List<SyroRexImageEntity>) {
        mode = "temp_insert"
        // Appends the whole batch, then publishes the same first-per-category view as addCategory.
        imageList.addAll(categories)

        val uniqueCategoryIds = hashSetOf<Int>()
        val uniqueImageList = imageList.filter { uniqueCategoryIds.add(it.category.id) }
        _selectedCategories.postValue(uniqueImageList)
    }

    fun isCategoryEnabled() = categoryEnabled

    fun setLoadingView(loading: Boolean) {
        _loading.setValue(loading)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        _submitEnabledData.setValue(enabled)
    }

    fun setSkinToneEmpty(isEmpty: Boolean) {
        _skinToneEmpty.value = isEmpty
    }

    fun setPointCount(pointCount: Int) {
        _pointValue.setValue(pointCount)
    }

    fun submitReview(
        product: PigmentProductEntity,
        goodText: String,
        badText: String,
        applicationId: String,
        isColorSave: Boolean,
        onSuccess: () -> Unit
    ) {
        // Nothing is sent, and onSuccess is not called, when no photo list has been published or
        // skinTone is still null.
        val photos = _selectedCategories.value ?: return
        skinTone?.let {
            // Sends only the shown photos, one per category, with the current point value or 0;
            // the onSuccess callback runs before pointAmount is set.
            postSyroRexUseCase.invoke(
                product.productId.toString(),
                it.code.toString(),
                photos,
                _pointValue.value ?: 0,
                goodText,
                badText,
                applicationId,
                isColorSave
            )
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                ?.observeOnMainThread()
                ?.subscribeResult(
                    onSuccess = { it ->
                        onSuccess()
                        pointAmount = it.data?.amount ?: 0
                    },
                    onError = { it ->
                        errorMessage = ""
                        try {
                            val action = Gson()
                            // The error body is read as a BusinessErrorDto JSON. Any parse or
                            // mapping failure reports a generic error and ends the handler there.
                            val bError = (it as? HttpException)?.response()?.errorBody()?.string()

                            val dto = action.fromJson(bError, BusinessErrorDto::class.java)
                            val entity =  with(BusinessErrorEntity) { dto.fromResponse() }
                            errorCode = entity.title
                            errorMessage = entity.message

                        } catch (e: JsonSyntaxException) {
                            setError(LoadingViewModel.NoErrorInfo())
                            return@subscribeResult
                        } catch (e: Exception) {
                            setError(LoadingViewModel.NoErrorInfo())
                            return@subscribeResult
                        }


                        if (errorMessage.isNotEmpty()) {
                            // A business message raises ShowResultEvent; an error without one
                            // raises the generic error.
                            setError(ShowResultEvent())
                        } else {
                            setError(LoadingViewModel.NoErrorInfo())
                        }
                    }
                )?.addTo(disposables)
        }
    }

    /**
     * Sums the file sizes of the shown photos only; a missing file counts as 0 bytes, and with no
     * published list neither callback runs.
     */
    fun checkPhotoSize(onSuccess: () -> Unit, onFail: () -> Unit) {
        // 사진 크기 최대 10mb
        val totalBytes = _selectedCategories.value?.map { item ->
            File(item.filePath).length()
        }?.fold(0L) { acc, length -> acc + length } ?: return

        // 10 MiB is 10,485,760 bytes; a total of exactly that passes.
        val maxMb10Mb = 10 * 1024 * 1024
        if (totalBytes > maxMb10Mb) {
            onFail()
        } else {
            onSuccess()
        }
    }

    fun hasAnyText() : Boolean {
        // True when either review text is non-empty, even if it is only whitespace.
        return goodText.isNotEmpty() || badText.isNotEmpty()
    }

    class ShowResultEvent : LoadingViewModel.ErrorInfo()


    private val mutableValidation = MutableLiveData<Boolean>()
    val validation: LiveData<Boolean> = mutableValidation

    private val mutableProductInfo = MutableLiveData<PigmentProductEntity>()
    val productInfo: LiveData<PigmentProductEntity> = mutableProductInfo

    var selectedSkinTone: SkinToneEntity? = null

    fun checkUserValidation() {
        // The event id read from remote config goes into the itemsPerPage argument.
        val eventId = RemoteConfigManager.getInt("pigment_review_write_event_id")
        fetchSyroRexValidateUseCase(
                itemsPerPage = eventId,
                headerOffset = true
            ).observeOnMainThread().subscribe({ userValidate ->
                selectedSkinTone = userValidate.skinTone
                // True when the server has no skin tone for the user; any tone it has is kept in
                // selectedSkinTone.
                mutableValidation.value = userValidate.skinTone == null
            }, { Logger.e(it) }).addTo(disposables)
    }

    fun fetchProductInfo(encryptedProductId: String) {
        // A null product image URL becomes an empty string; errors are only logged.
        getProductGoodsPairUseCase.getProductGoodsPair(encryptedProductId, null, null)?.observeOnMainThread()?.subscribe({ entity ->
                mutableProductInfo.value = PigmentProductEntity(
                    productId = entity.product.id,
                    productName = entity.product.name,
                    productBrand = entity.product.brand.name,
                    productImageUrl = entity.product.imageUrl ?: ""
                )
        }, { Logger.e(it) })?.let { it.addTo(disposables) }
    }

    fun postGiveawayRecord(eventId: Int, success: () -> Unit) {
        // Shows loading for the request; success calls back, and failure raises the generic error.
        postMakeupGiveawayRecordUserCase(eventId)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .observeOnMainThread()
                .subscribe({ success() }, {
                    setError(NoErrorInfo())
                }).addTo(disposables)
    }
}
