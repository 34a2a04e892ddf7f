/*
 * Backs a review photo viewer. fetchReviewImages loads a product's review images through the use
 * case. The caller keeps the full list in images, and filterImages publishes the subset that
 * matches the chosen categories. The sort order and the category selection can be saved as a
 * snapshot and restored once. Flows for image loading and for the write-a-review request dialog
 * are exposed for the UI.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.SortOrder
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewsUseCase
import kr.co.dralero.valrazo.presentation.review.FilterCategory
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import common.Resource
import review.ReviewResult
import review3.ReviewImage
import review3.toReviewImageFromResponse

@HiltViewModel
class ReviewPhotoViewModel @Inject constructor(
    private val getProductReviewImagesUseCase: ProductReviewsUseCase,
    private val reviewRepository: ReviewRepositoryImpl
) : LoadingViewModel() {
    /**
     * Must be set before fetchReviewImages is called, because that method reads it with a non-null
     * assertion.
     */
    var productId: String? = null

    var selectedIndex: Int? = null

    var selectedFilter: SortOrder? = null

    private var savedFilter: SortOrder? = null

    private var savedImageTypes: List<FilterCategory>? = null

    /**
     * fetchReviewImages does not fill this list. indexOfImageId and filterImages read whatever the
     * caller last assigned.
     */
    var images: List<ReviewImage> = emptyList()

    private val mutableFilteredImages = MutableLiveData<List<ReviewImage>>()

    val filteredImages: LiveData<List<ReviewImage>> get() = mutableFilteredImages

    val selectedImageTypes = mutableListOf<FilterCategory>()

    /**
     * Evaluated on first access and kept for the view model's lifetime.
     */
    val isReviewLocked: Boolean by lazy { !RemoteConfigManager.isDisableReviewLock() }

    private val mutableImageLoading = MutableStateFlow(false)

    val imageLoading: StateFlow<Boolean> = mutableImageLoading

    private val mutableRequestReviewDialogVisible = MutableStateFlow(false)

    /**
     * Whether the write-a-review request (shown for an image with no review page) is open.
     */
    val isRequestReviewDialogVisible: StateFlow<Boolean> = mutableRequestReviewDialogVisible

    fun showRequestReviewDialog() {
        mutableRequestReviewDialogVisible.value = true
    }

    fun dismissRequestReviewDialog() {
        mutableRequestReviewDialogVisible.value = false
    }

    // The user chose to write a review: the dialog closes before the write screen opens.
    fun confirmRequestReviewDialog() {
        mutableRequestReviewDialogVisible.value = false
    }

    /**
     * Each call returns a new LiveData. Every result from the flow sets it to success with the
     * mapped images or to error. Exceptions thrown by the flow are caught and also become error.
     * The work runs in viewModelScope, so it stops when the view model is cleared.
     * disableReviewLock is passed as includeMyReview.
     */
    fun fetchReviewImages(type: String, order: String, disableReviewLock: Boolean): LiveData<Resource<List<ReviewImage>>> {
        val liveData = MutableLiveData<Resource<List<ReviewImage>>>()
        viewModelScope.launch {
            getProductReviewImagesUseCase.fetchProductReviews(productId!!, order, type, includeMyReview = disableReviewLock)
                .catch { exception ->
                    liveData.value = Resource.error(exception)
                }
                .collect { result ->
                    when (result) {
                        is ReviewResult.Success -> {
                            liveData.value = Resource.success(
                                result.reviewImages.map { response -> response.toReviewImageFromResponse() }
                            )
                        }
                        is ReviewResult.Error -> {
                            liveData.value = Resource.error(result.throwable)
                        }
                    }
                }
        }
        return liveData
    }

    /**
     * Matches on each image's origin and returns the first hit. A null id or no match gives
     * defaultIndex. For example, if images[2].origin equals imageId, the result is 2.
     */
    fun indexOfImageId(imageId: String?, defaultIndex: Int): Int {
        return if (imageId == null) {
            defaultIndex
        } else {
            images.forEachIndexed { index, image ->
                if (image.origin == imageId) {
                    return index
                }
            }
            defaultIndex
        }
    }

    fun addImageType(imageType: FilterCategory) {
        // Duplicates are allowed. removeImageType removes only one occurrence, so a repeated
        // category stays selected after a single removal.
        selectedImageTypes.add(imageType)
    }

    fun addImageTypes(types: List<FilterCategory>) {
        selectedImageTypes.addAll(types)
    }

    fun removeImageType(imageType: FilterCategory) {
        selectedImageTypes.remove(imageType)
    }

    fun clearImageTypes() {
        selectedImageTypes.clear()
    }

    fun filterImages() {
        // An empty selection shows every image, not none. Otherwise an image is kept when its type
        // maps to a selected category.
        mutableFilteredImages.value = if (selectedImageTypes.isEmpty()) images else {
            images.filter { image ->
                selectedImageTypes.contains(FilterCategory.toCategory(image.type))
            }
        }
    }

    fun getSelectedTypesText(): String = FilterCategory.getValues(selectedImageTypes)

    fun hideImageLoading() {
        mutableImageLoading.value = false
    }

    fun showImageLoading() {
        mutableImageLoading.value = true
    }

    fun restoreSaved() {
        // Restores only when both parts were saved, so a null selectedFilter at save time means
        // nothing is restored. The snapshot is then cleared, so a second restore does nothing.
        val savedSort = savedFilter
        val savedTypes = savedImageTypes
        if (savedSort == null || savedTypes == null) {
            return
        }
        selectedFilter = savedSort
        selectedImageTypes.clear()
        selectedImageTypes.addAll(savedTypes.toMutableList())
        clearSavedState()
    }

    fun saveState() {
        savedFilter = selectedFilter
        // toList takes a copy, so later edits to selectedImageTypes leave the snapshot unchanged.
        savedImageTypes = selectedImageTypes.toList()
    }

    fun clearSavedState() {
        savedFilter = null
        savedImageTypes = null
    }
}
