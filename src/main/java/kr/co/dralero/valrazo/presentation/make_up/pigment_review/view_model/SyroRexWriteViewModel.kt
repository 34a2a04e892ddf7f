/*
 * Holds the state of a review-writing screen as LiveData flags that the screen sets and observes,
 * and passes draft, validation and save work to injected use cases. loadTempReview, submitReview
 * and deleteTempReview read isEditing when called, so it must be set before those calls.
 * validateReview turns the validation result into an error event or publishes it, and submitReview
 * saves it together with the currently selected product. currentStep is recomputed from the
 * submit-enabled and photo-uploading flags whenever either of them is set.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import logging.Logger
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import io.reactivex.rxkotlin.addTo
import base.LoadingViewModel
import pigment.model.UploadUserValidateResponse
import model.PigmentReviewProgress
import app.scheduling.observeOnMainThread
import app.syrorex.GetSyroRexPageUseCase
import app.syrorex.IsSyroRexEnabledUseCase
import app.syrorex.PigmentProductEntity
import app.syrorex.TempSyroRexEntity
import app.syrorex.SyroRexImageEntity
import app.syrorex.SyroRexSaveUseCase
import app.syrorex.SyroRexToggleUseCase
import app.syrorex.PointEntity
import app.syrorex.SetSyroRexEnabledUseCase
import app.syrorex.ToggleSyroRexUseCase

@HiltViewModel
class SyroRexWriteViewModel @Inject constructor(
    private val getTempSyroRexUseCase: SetSyroRexEnabledUseCase,
    private val deleteTempSyroRexUseCase: ToggleSyroRexUseCase,
    private val updateTempSyroRexUseCase: SyroRexSaveUseCase,
    private val fetchSyroRexValidateUseCase: GetSyroRexPageUseCase,
    private val updateShowMoreCategoryUserCase: SyroRexToggleUseCase,
    private val getShowMoreCategoryUseCase: IsSyroRexEnabledUseCase
) : LoadingViewModel() {

    /**
     * The lazy block always yields 8. This is the count passed to the validation use case in
     * validateReview.
     */
    val maxImageCount by lazy {
        8
    }

    private val _showMoreCategoryLiveData = MutableLiveData<Boolean>()

    val showMoreCategoryLiveData: LiveData<Boolean> = _showMoreCategoryLiveData

    private val _validationMessageLiveData = MutableLiveData<Int>()

    val validationMessageLiveData: LiveData<Int> = _validationMessageLiveData

    private val _selectedProductLiveData = MutableLiveData<PigmentProductEntity>()

    val selectedProductLiveData: LiveData<PigmentProductEntity> = _selectedProductLiveData

    private val _selectedPointLiveData = MutableLiveData<PointEntity>()

    val selectedPointLiveData: LiveData<PointEntity> = _selectedPointLiveData

    val isFeatureEnabled by lazy {
        false
    }

    /**
     * Holds the draft posted by loadTempReview, or null posted by clearDraft, so observers must
     * treat null as "no draft".
     */
    private val _draftClearedLiveData = MutableLiveData<TempSyroRexEntity?>()

    val draftClearedLiveData: LiveData<TempSyroRexEntity?> = _draftClearedLiveData

    /**
     * Calls the use case again on every read; nothing is cached.
     */
    val isShowMoreCategoryVisible: Boolean get() = getShowMoreCategoryUseCase()

    private val _photoUploadingLiveData = MutableLiveData<Boolean>()

    val photoUploadingLiveData: LiveData<Boolean> = _photoUploadingLiveData

    private val _submitEnabledLiveData = MutableLiveData<Boolean>()

    val submitEnabledLiveData: LiveData<Boolean> = _submitEnabledLiveData

    private val _bannerVisibleLiveData = MutableLiveData<Boolean>()

    val bannerVisibleLiveData: LiveData<Boolean> = _bannerVisibleLiveData

    private val _reviewSavingLiveData = MutableLiveData<Boolean>()

    val reviewSavingLiveData: LiveData<Boolean> = _reviewSavingLiveData

    private val _saveResultLiveData = MutableLiveData<UploadUserValidateResponse>()

    val saveResultLiveData: LiveData<UploadUserValidateResponse> = _saveResultLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()

    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    private val _editingFlagLiveData = MutableLiveData<Boolean>()

    val editingFlagLiveData: LiveData<Boolean> = _editingFlagLiveData

    private val _tempExistsLiveData = MutableLiveData<Boolean>()

    val tempExistsLiveData: LiveData<Boolean> = _tempExistsLiveData

    fun loadTempReview() {
        // The use case may return null, in which case nothing is subscribed. The result is not
        // moved to the main thread, so it is delivered with postValue.
        getTempSyroRexUseCase(isEditing)
            ?.subscribeBy({ syroRexEntity ->
                _draftClearedLiveData.postValue(syroRexEntity)
            }, { Logger.e(it) })
            ?.addTo(disposables)
        // Queries the stored show-more-category state; the result is not used here.
        isShowMoreCategoryVisible
    }

    fun selectPoint(point: PointEntity) {
        _selectedPointLiveData.postValue(point)
    }

    fun setBannerVisible(isVisible: Boolean) {
        _bannerVisibleLiveData.value = isVisible
    }

    fun selectProduct(product: PigmentProductEntity) {
        // postValue delivers later on the main thread. Reading selectedProductLiveData.value right
        // after this call may still return the old product, which affects submitReview and
        // hasSelectedProduct.
        _selectedProductLiveData.postValue(product)
    }

    fun setTempExists(isTempExists: Boolean) {
        _tempExistsLiveData.value = isTempExists
    }

    fun setEditingFlag(isEditingFlag: Boolean) {
        _editingFlagLiveData.value = isEditingFlag
    }

    fun setReviewSaving(isSaving: Boolean) {
        _reviewSavingLiveData.value = isSaving
    }

    fun setLoadingFlag(isLoading: Boolean) {
        _loadingLiveData.value = isLoading
    }

    fun setPhotoUploading(isUploading: Boolean) {
        _photoUploadingLiveData.value = isUploading
        // The flag is set first so that publishCurrentStep reads the new value.
        publishCurrentStep()
    }

    fun setSubmitEnabled(isEnabled: Boolean) {
        _submitEnabledLiveData.value = isEnabled
        publishCurrentStep()
    }

    private val _currentStep = MutableLiveData<Int>()

    /**
     * How far the review is: 2 = ready to submit (submit enabled), 1 = adding photos (photo upload
     * on, a product is chosen), 0 = no product yet. Republished whenever one of the two flags is set.
     */
    val currentStep: LiveData<Int> = _currentStep

    private fun publishCurrentStep() {
        // Submit takes precedence over photo upload. Both true gives 2, submit false or unset with
        // uploading true gives 1, and both unset gives 0.
        _currentStep.value = when {
            _submitEnabledLiveData.value == true -> 2
            _photoUploadingLiveData.value == true -> 1
            else -> 0
        }
    }

    private val _reviewProgress = MutableLiveData<PigmentReviewProgress>()

    val reviewProgress: LiveData<PigmentReviewProgress> = _reviewProgress

    fun updateReviewProgress(progress: PigmentReviewProgress) {
        _reviewProgress.value = progress
    }

    // 이벤트 작성 중 "텍스트 작성" 선택 시: 모든 카테고리에 사진이 있는지 / 빠진 사진이 있는지
    private val _allImagesUploaded = MutableLiveData<Boolean>()

    val allImagesUploaded: LiveData<Boolean> = _allImagesUploaded

    private val _imagesMissing = MutableLiveData<Boolean>()

    val imagesMissing: LiveData<Boolean> = _imagesMissing

    /**
     * This flag and imagesMissing are set independently, and neither setter changes the other.
     */
    fun setAllImagesUploaded(isUploaded: Boolean) {
        _allImagesUploaded.value = isUploaded
    }

    fun setImagesMissing(isMissing: Boolean) {
        _imagesMissing.value = isMissing
    }

    fun setShowMoreCategoryState(state: Boolean) {
        _showMoreCategoryLiveData.postValue(state)
    }

    fun updateShowMoreCategory(isShowMore: Boolean) {
        // This only stores the setting through the use case. showMoreCategoryLiveData changes only
        // through setShowMoreCategoryState.
        updateShowMoreCategoryUserCase.setEnabled(isShowMore)
    }

    fun submitReview(
        productReviews: List<SyroRexImageEntity>,
        skinToneId: Int,
        rating: Int,
        goodText: String,
        badText: String
    ) {
        // Returns without saving when no product is selected. A product posted by selectProduct
        // just before this call may not be visible here yet.
        val product = _selectedProductLiveData.value ?: return
        updateTempSyroRexUseCase.save(product, skinToneId, productReviews, rating, goodText, badText, isEditing)
    }

    fun discardDraft() {
        // The product is reset to draft before the loading flag is cleared.
        resetSelectedProduct()
        setLoadingFlag(false)
    }

    fun resetSelectedProduct() {
        // With the default draft, hasSelectedProduct afterwards returns false unless draft was
        // first given a product with a positive id.
        _selectedProductLiveData.value = draft
    }

    fun clearDraft() {
        // Besides posting null, this resets the stored show-more-category setting to false.
        _draftClearedLiveData.postValue(null)
        updateShowMoreCategory(false)
    }

    fun deleteTempReview() {
        // The current isEditing value is passed to the use case, and the show-more-category
        // setting is reset to false here as well.
        deleteTempSyroRexUseCase.toggle(isEditing)
        updateShowMoreCategory(false)
    }

    fun validateReview() {
        // The observer sets LiveData values directly, so the result is moved to the main thread
        // first.
        fetchSyroRexValidateUseCase(maxImageCount)
                .observeOnMainThread()
                .subscribeBy({ result ->
                    // Blacklisted users and users without remaining uploads get an error event instead of the result.
                    if (result.isBlackListed) {
                        setError(LoginRequiredEvent())
                    } else if (result.remainingUploadCount == 0) {
                        // Only a count of exactly 0 takes this branch. A count of 3, for example,
                        // reaches the else branch and the result is published.
                        setError(ServerErrorEvent())
                    } else {
                        _saveResultLiveData.value = result
                        // validationMessageLiveData carries the result's pointPerImage value, not
                        // a message.
                        _validationMessageLiveData.value = result.pointPerImage
                    }
                }, { Logger.e(it) })
                .addTo(disposables)
    }

    /**
     * Elvis binds tighter than >, so this reads as (productId ?: 0) > 0. A missing product gives 0
     * and therefore false.
     */
    fun hasSelectedProduct() = _selectedProductLiveData.value?.productId ?: 0 > 0

    /**
     * Read at call time by loadTempReview, submitReview and deleteTempReview, and independent of
     * editingFlagLiveData.
     */
    var isEditing = false
    /**
     * The product that resetSelectedProduct restores into selectedProductLiveData.
     */
    var draft = PigmentProductEntity(0,"","","")

    /**
     * Reads editingFlagLiveData and treats an unset value as false. It is not tied to the
     * isEditing property.
     */
    val isEditingFlag: Boolean get() = _editingFlagLiveData.value ?: false

    /**
     * validateReview posts this event through setError when remainingUploadCount is 0, and
     * LoginRequiredEvent when the user is blacklisted.
     */
    class ServerErrorEvent : LoadingViewModel.ErrorInfo()

    class LoginRequiredEvent : LoadingViewModel.ErrorInfo()

    companion object
}
