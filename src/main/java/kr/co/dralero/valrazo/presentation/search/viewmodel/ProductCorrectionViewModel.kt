/*
 * Keeps one product-correction draft and submits it. startCorrection must run first because the
 * other methods read the lateinit draft. Each setter replaces the draft with a changed copy.
 * submitCorrection uploads the image through a pre-signed URL when one is set, then sends the
 * draft with the returned URL in place of the local path. submitState is true while this runs, and
 * loadingState receives the submission result.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlType
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader
import app.product4.ProductCorrectionEntity
import repository.SearchRepository

@HiltViewModel
class ProductCorrectionViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val uploadImageWithPresignedUrlUseCase: PreSignedUrlUploader
) : LoadingViewModel() {

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingStateView: LiveData<Boolean> = loadingState

    private val submitState: MutableLiveData<Boolean> = MutableLiveData()
    val submitStateView: LiveData<Boolean> = submitState

    /**
     * Reading this before startCorrection throws UninitializedPropertyAccessException, so every
     * setter, hasNoImage and submitCorrection depend on it having run.
     */
    private lateinit var productCorrection: ProductCorrectionEntity

    fun setCategory(category: String) {
        productCorrection = productCorrection.copy(category = category)
    }

    fun setContent(content: String) {
        productCorrection = productCorrection.copy(content = content)
    }

    fun setImageUrl(imageUrl: String?) {
        productCorrection = productCorrection.copy(imageUrl = imageUrl)
    }

    fun startCorrection(id: Int, brandName: String, productName: String) {
        // A new draft starts with empty category and content and no image, discarding any earlier
        // draft.
        productCorrection = ProductCorrectionEntity(id, brandName, productName, "", "", null)
    }

    fun hasNoImage(): Boolean = productCorrection.imageUrl == null

    fun submitCorrection() {
        viewModelScope.launch {
            submitState.value = true
            // The stored imageUrl is treated as a file URI string and replaced by whatever
            // uploadFile returns; with no image the upload is skipped and url stays null.
            val url = productCorrection.imageUrl?.let { filePath ->
                uploadImageWithPresignedUrlUseCase.uploadFile(
                    resourceType = PreSignedUrlType.PRODUCT_CORRECTION_IMAGE,
                    fileUriString = filePath
                )
            }
            val output =
                runCatching { searchRepository.submitProductCorrection(productCorrection.copy(imageUrl = url)) }
            // Only the repository call is inside runCatching, so a thrown exception there becomes
            // false here.
            loadingState.value = output.getOrDefault(false)
            submitState.value = false
        }
    }
}
