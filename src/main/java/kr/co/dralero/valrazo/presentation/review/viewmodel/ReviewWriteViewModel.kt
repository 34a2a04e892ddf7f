/*
 * Drives a screen for writing a new product review or editing an existing one. It holds the
 * rating, recommendation, three text fields, photos and reward points as state flows that the UI
 * collects. UI intents are mapped to actions by toAction and run by handleAction, which updates
 * state, emits one-shot effects or navigation events, and starts loading or submitting. Loading
 * fetches a guide plus either a product (write mode) or an existing review (modify mode). If a
 * saved draft exists, the user is asked through an effect carrying a continuation whether to
 * restore it, and a refused draft is deleted. Submitting validates in a fixed order, uploads
 * photos to pre-signed URLs when needed, then creates or updates the review.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import base.IntentViewModel
import app.entity.ProductVersion1Entity
import java.io.File
import java.net.UnknownHostException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage.ImageType.Companion.fromRemoteImage
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage.ImageType.Companion.toServerType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlType
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader
import kr.co.dralero.valrazo.domain.review.usecase.CreateReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ProductReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewModifyUseCase
import kr.co.dralero.valrazo.domain.review.usecase.ReviewScreenUseCase
import kr.co.dralero.valrazo.domain.review.usecase.SaveReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.UpdateReviewUseCase
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import app.bridge.UiAction
import app.bridge.UiIntent
import retrofit2.HttpException
import review.PhotoItem
import review.ReviewNew as Review
import review.ReviewGuideEntity
import review.ReviewSubmitResult
import review.ReviewWriteBody
import review.ReviewWriteResult
import review.CategoryInfo
import review3.ReviewStatus
import review3.ReviewType
import review3.ReviewWriteInputText
import review3.ReviewWritePoint
import review3.ReviewWritePoint.Companion.toPoints
import review3.ReviewWriteState
import reviewwrite.SubmitStatus

/**
 * Inputs arrive as UiIntent values and are turned into Action values before handling. Outputs
 * leave through the StateFlows and two SharedFlows: effectsFlow for dialogs, messages and
 * snackbars, and effectsSharedFlow for navigation. ioDispatcher is used for resolving review image
 * files, saving drafts and running the submission.
 */
@HiltViewModel
class ReviewWriteViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val applicationUtil: ApplicationUtil,
    private val getCombineReviewProductUseCase: ReviewScreenUseCase,
    private val uploadImagesUseCase: PreSignedUrlUploader,
    internal val postReviewWriteUseCase: CreateReviewUseCase,
    internal val putReviewUpdateUseCase: UpdateReviewUseCase,
    private val getCombineReviewToModifyUseCase: ReviewModifyUseCase,
    private val saveDraftReviewUseCase: SaveReviewUseCase,
    private val deleteDraftReviewUseCase: ProductReviewUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : IntentViewModel() {

    /**
     * The running submission. launchSubmit cancels it before starting another, so repeated taps
     * leave only the latest request alive.
     */
    private var uploadJob: Job? = null

    // 이미지 업로드가 필요한지 여부
    private var hasUploadRequested = false

    // 리뷰 등록 후에는 임시저장하지 않음
    private var isSaving = false

    var isBottomSheetShown = false

    /**
     * Starts in WRITE. MODIFY makes launchSubmit call the update use case with the current
     * reviewId instead of creating a new review.
     */
    private val _stepStateFlow = MutableStateFlow(ReviewType.WRITE)
    val stepStateFlow: StateFlow<ReviewType> = _stepStateFlow

    /**
     * Created without replay or buffer, so emit suspends until every current collector has taken
     * the effect, and an effect emitted while nothing collects is lost. This matters most for
     * ConfirmDraftLoad, whose waiting caller is resumed only by a collector.
     */
    private val _effectsFlow = MutableSharedFlow<Effect>()
    val effectsFlow: SharedFlow<Effect> = _effectsFlow

    /**
     * Holds the product, rating, recommendation, reviewId, image limit and guide info. The images
     * flow combines it, so a change to maxImageCount also re-trims the photo list.
     */
    private val _reviewStateFlow = MutableStateFlow(ReviewWriteState())
    val reviewStateFlow: StateFlow<ReviewWriteState> = _reviewStateFlow

    /**
     * Reward goals shown to the user. They are filled from the guide in write mode and emptied in
     * modify mode, where updatePhotoOption and updateShoppingOption then find nothing to change.
     */
    private val _optionsStateFlow = MutableStateFlow(emptyList<ReviewWritePoint>())
    val optionsStateFlow: StateFlow<List<ReviewWritePoint>> = _optionsStateFlow

    /**
     * Good and bad texts are built with isRequired true and the honey tip with false; only
     * the good and bad texts are checked by getSubmitStatus.
     */
    private val _goodTextStateFlow = MutableStateFlow(ReviewWriteInputText(isRequired = true))
    val goodTextStateFlow: StateFlow<ReviewWriteInputText> = _goodTextStateFlow

    private val _badTextStateFlow = MutableStateFlow(ReviewWriteInputText(isRequired = true))
    val badTextStateFlow: StateFlow<ReviewWriteInputText> = _badTextStateFlow

    private val _honeyTipStateFlow = MutableStateFlow(ReviewWriteInputText(isRequired = false))
    val honeyTipStateFlow: StateFlow<ReviewWriteInputText> = _honeyTipStateFlow

    /**
     * Two photo sources kept apart. Default photos are appended from picked paths, while guide
     * photos are replaced as a whole. removeImage picks the list by the image's type.
     */
    private val defaultPhotos = MutableStateFlow<List<ReviewWriteImage>>(emptyList())
    private val guidePhotos = MutableStateFlow<List<ReviewWriteImage>>(emptyList())

    // 기본 사진 + 정렬된 가이드 사진을 최대 개수까지
    val images: StateFlow<List<ReviewWriteImage>> = combine(
        defaultPhotos,
        guidePhotos,
        reviewStateFlow
    ) { defaultImages, guideImages, reviewState ->
        (defaultImages + guideImages.sortedBy { it.type.ordinal }).take(reviewState.maxImageCount).also {
            // For defaults [A, B], guide photos whose types have ordinals 3 and 1, and
            // maxImageCount 3, the result is A, B, then the ordinal-1 photo; the ordinal-3 photo
            // is dropped. The transform also marks the photo point achieved whenever the list is
            // non-empty. With WhileSubscribed the combination runs only while something collects
            // images. Otherwise images.value, which hasDraftData, saveDraft and the submit path
            // read, keeps the last computed list.
            updatePhotoOption(it.isNotEmpty())
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Navigation events such as close, product search and product change, kept apart from
     * effectsFlow. Like effectsFlow, it has no replay.
     */
    private val _effectsSharedFlow = MutableSharedFlow<Event>()
    val effectsSharedFlow: SharedFlow<Event> = _effectsSharedFlow

    // 상품이 선택되어 있고, 입력된 데이터가 하나라도 있으면 true
    fun hasDraftData(): Boolean {
        // Text counts through hasAllowedChars rather than raw length. Images are read from the
        // trimmed images value, so a single photo is enough. Without a selected product, nothing
        // else is looked at.
        if (reviewStateFlow.value.isProductSelected) {
            val isRatingSelected = reviewStateFlow.value.isRatingSelected
            if (isRatingSelected ||
                _goodTextStateFlow.value.hasAllowedChars() ||
                _badTextStateFlow.value.hasAllowedChars() ||
                _honeyTipStateFlow.value.hasAllowedChars() ||
                images.value.isNotEmpty()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * ClickPhotoUpload uses this to show the limit snackbar instead of opening the picker.
     */
    fun isPhotoLimitReached(): Boolean = getRemainingPhotoCount() <= 0

    /**
     * Kotlin's list minus removes only the first element equal to the argument. Because the list
     * is chosen by the argument's type, an image is removed only from the list matching its type.
     */
    private fun removeImage(reviewWriteImage: ReviewWriteImage) {
        if (reviewWriteImage.type == ReviewWriteImage.ImageType.Default) {
            defaultPhotos.update { originPhotos ->
                originPhotos - reviewWriteImage
            }
        } else {
            guidePhotos.update { originPhotos ->
                originPhotos - reviewWriteImage
            }
        }
    }

    /**
     * The picker result replaces every guide photo rather than appending to them. Entries with
     * empty paths are dropped, and repeated equal entries collapse through distinct, which keeps
     * first occurrences.
     */
    private fun replaceImages(newPhotoList: List<ReviewWriteImage>) {
        guidePhotos.update {
            newPhotoList.filter { it.path.isNotEmpty() }.distinct()
        }
    }

    // 임시저장 데이터 전송
    fun saveDraft() {
        // Does nothing once a submission has succeeded (isSaving) or when there is nothing worth
        // keeping.
        if (!isSaveAvailable()) return

        // A separate scope with its own SupervisorJob on ioDispatcher, so the save is not
        // cancelled when viewModelScope is, for example while the screen closes. The finally block
        // cancels this scope once the save has finished or failed.
        val saveScope = CoroutineScope(ioDispatcher + SupervisorJob())
        saveScope.launch {
            try {
                val reviewId = _reviewStateFlow.value.reviewId
                // Falls back to the product's encryptedId when no categoryId is stored. productId
                // becomes -1 without a product, although isSaveAvailable already requires a
                // selected product.
                val categoryId = _reviewStateFlow.value.categoryId ?: _reviewStateFlow.value.product?.encryptedId
                val productId = _reviewStateFlow.value.product?.id ?: -1
                val productName = _reviewStateFlow.value.product?.productName
                val rating = _reviewStateFlow.value.ratingValue
                val goodText = _goodTextStateFlow.value.inputText.text
                val badText = _badTextStateFlow.value.inputText.text
                val honeyTipText = _honeyTipStateFlow.value.inputText.text
                val isRecommended = _reviewStateFlow.value.isRecommended
                // Photos are stored with their local paths and server type names.
                // applyDraftToReview and applyDraftData later turn these back into images through
                // fromRemoteImage.
                val photoItems = images.value.map {
                    PhotoItem(it.path, it.type.toServerType())
                }
                // Arguments follow SubmitSuccess's constructor order, with the first one passed as
                // 0.
                val writeBody = ReviewSubmitResult.SubmitSuccess(
                    0,
                    reviewId,
                    productId,
                    categoryId,
                    rating,
                    goodText,
                    badText,
                    honeyTipText,
                    isRecommended,
                    photoItems
                )
                // collect drives the save flow to completion and discards its values. Any
                // exception is only printed, so the user gets no effect either way.
                saveDraftReviewUseCase.saveReview(writeBody).collect()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                saveScope.cancel()
            }
        }
    }

    fun setModifyStep() {
        _stepStateFlow.value = ReviewType.MODIFY
    }

    /**
     * Changes only the photo point, and only when its achieved flag differs from isActive. When no
     * photo point exists, nothing is written. Because it runs inside the images transform, it
     * fires on every photo or state change.
     */
    private fun updatePhotoOption(isActive: Boolean) {
        if (_optionsStateFlow.value.any { it.type == ReviewWritePoint.PointType.PHOTHO }) {
            _optionsStateFlow.update { options ->
                options.map {
                    if (it.type == ReviewWritePoint.PointType.PHOTHO && it.isGoalAchieved != isActive) {
                        it.copy(isGoalAchieved = isActive)
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun setWriteStep() {
        _stepStateFlow.value = ReviewType.WRITE
    }

    /**
     * isSaving turns true only after a successful submission. From then on, back navigation closes
     * directly and saveDraft returns at once.
     */
    fun isSaveAvailable(): Boolean = !isSaving && hasDraftData()

    // 임시저장 데이터를 불러올지 확인 후 적용, 아니면 임시저장 삭제 후 리뷰 데이터 적용
    private suspend fun applyReviewOrDraft(
        guide: ReviewGuideEntity,
        reviewData: Review,
        writeBody: ReviewSubmitResult.SubmitSuccess
    ) {
        // Suspends until the user answers. A missing product name is shown as an empty string.
        if (confirmLoadDraft(reviewData.product.name ?: "")) {
            applyDraftToReview(guide, reviewData, writeBody)
            return
        }
        // On refusal, the stored draft for that product is deleted, when the draft carries a
        // product id, before the server review fills the screen.
        writeBody.encryptedProductId?.let { deleteDraftReviewUseCase.getProductReviews(it).collect() }
        applyReviewData(guide, reviewData)
    }

    /**
     * Fills every state flow from an existing review in modify mode. Image files are resolved
     * first on ioDispatcher, because each image's origin URL has to become a local file before it
     * can be shown or uploaded again.
     */
    private suspend fun applyReviewData(guide: ReviewGuideEntity, reviewData: Review) {
        val files = withContext(ioDispatcher) {
            getReviewImageFiles(reviewData.reviewImage)
        }
        _reviewStateFlow.update {
            it.copy(
                reviewId = reviewData.reviewId,
                rating = reviewData.rating.toInt(),
                isRecommended = reviewData.isRecommended,
                maxImageCount = guide.imageMaxCount,
                photoPoint = guide.photoPoint,
                shoppingPoint = guide.shoppingPoint,
                infoText = guide.infoText,
                product = ReviewWriteState.fromReviewProduct(reviewData.product),
                status = ReviewStatus.findByCode(reviewData.blind),
                blindReasons = reviewData.blindReason.map { it.title },
            )
        }
        // Modify mode shows no reward points, so the list is cleared.
        _optionsStateFlow.update { emptyList() }
        _goodTextStateFlow.update {
            it.copy(
                guideText = guide.guide?.good ?: "",
                inputText = it.inputText.copy(text = reviewData.goodText),
                minLength = guide.textMinLength,
            )
        }
        _badTextStateFlow.update {
            it.copy(
                guideText = guide.guide?.bad ?: "",
                inputText = it.inputText.copy(text = reviewData.badText),
                minLength = guide.textMinLength,
            )
        }
        _honeyTipStateFlow.update {
            it.copy(
                guideText = guide.guide?.addition ?: "",
                inputText = it.inputText.copy(text = reviewData.additionText),
                minLength = guide.textMinLength,
            )
        }
        defaultPhotos.update {
            // files is read by position against reviewData.reviewImage, so it needs one entry per
            // image. Images whose file is null are dropped.
            reviewData.reviewImage.mapIndexedNotNull { index, image ->
                val file = if (image.type == ReviewWriteImage.ImageType.Default.serverTypeName) files[index] else null
                file?.let { ReviewWriteImage(it.path, ReviewWriteImage.ImageType.Default) }
            }
        }
        // Non-default images keep their server type by looking it up among the ImageType entries,
        // falling back to Default when no entry has that name.
        guidePhotos.update {
            reviewData.reviewImage.mapIndexedNotNull { index, image ->
                val file = if (image.type != ReviewWriteImage.ImageType.Default.serverTypeName) files[index] else null
                file?.let { ReviewWriteImage(it.path, ReviewWriteImage.ImageType.entries.firstOrNull { it.serverTypeName == image.type } ?: ReviewWriteImage.ImageType.Default) }
            }
        }
    }

    /**
     * Restores a draft over an existing review. Identity, product, status and blind reasons come
     * from the review, while rating, recommendation, texts and photos come from the draft. Reward
     * points are cleared, as in applyReviewData.
     */
    private fun applyDraftToReview(
        guide: ReviewGuideEntity,
        reviewData: Review,
        writeBody: ReviewSubmitResult.SubmitSuccess
    ) {
        _reviewStateFlow.update {
            it.copy(
                reviewId = reviewData.reviewId,
                rating = writeBody.rating.toInt(),
                isRecommended = writeBody.isRecommended,
                maxImageCount = guide.imageMaxCount,
                photoPoint = guide.photoPoint,
                shoppingPoint = guide.shoppingPoint,
                infoText = guide.infoText,
                product = ReviewWriteState.fromReviewProduct(reviewData.product),
                status = ReviewStatus.findByCode(reviewData.blind),
                blindReasons = reviewData.blindReason.map { it.title },
            )
        }
        _optionsStateFlow.update { emptyList() }
        applyDraftTexts(guide, writeBody)
        // Restored photos are local files that the server does not have yet, so they must be
        // uploaded on the next submit.
        hasUploadRequested = true

        // Draft images hold local paths. Any whose file no longer exists is dropped before the
        // rest are split by type.
        val existingImages = writeBody.images.filter { File(it.path).exists() }
        defaultPhotos.update {
            existingImages.map { it.fromRemoteImage() }.filter { it.isDefaultType() }
        }
        guidePhotos.update {
            existingImages.map { it.fromRemoteImage() }.filterNot { it.isDefaultType() }
        }
    }

    /**
     * Write-mode step after loading. A SubmitSuccess draft triggers the restore question, and any
     * other draft result goes straight to the product data.
     */
    private fun loadDraft(
        guide: ReviewGuideEntity,
        draft: ReviewSubmitResult,
        productData: ProductVersion1Entity?
    ) {
        viewModelScope.launch {
            if (draft is ReviewSubmitResult.SubmitSuccess) {
                if (confirmLoadDraft(productData?.name ?: "")) {
                    applyDraftData(guide, draft, productData)
                    return@launch
                }
                // Refusal deletes the draft by its product id, then falls through to
                // applyProductData.
                draft.encryptedProductId?.let { deleteDraftReviewUseCase.getProductReviews(it).collect() }
            }
            applyProductData(productData, guide)
        }
    }

    /**
     * Sets up a fresh write state: guide values, the product when one was passed, guide points and
     * guide texts. The existing input texts are left as they are, because only guideText and
     * minLength are copied.
     */
    private fun applyProductData(
        productData: ProductVersion1Entity?,
        guide: ReviewGuideEntity,
    ) {
        _reviewStateFlow.update {
            it.copy(
                maxImageCount = guide.imageMaxCount,
                photoPoint = guide.photoPoint,
                shoppingPoint = guide.shoppingPoint,
                infoText = guide.infoText,
                product = if (productData != null) ReviewWriteState.fromProductEntity(productData) else null,
            )
        }
        applyGuidePoints(guide)
        _goodTextStateFlow.update {
            it.copy(guideText = guide.guide?.good ?: "", minLength = guide.textMinLength)
        }
        _badTextStateFlow.update {
            it.copy(guideText = guide.guide?.bad ?: "", minLength = guide.textMinLength)
        }
        _honeyTipStateFlow.update {
            it.copy(guideText = guide.guide?.addition ?: "", minLength = guide.textMinLength)
        }
    }

    /**
     * Restores a draft in write mode. It takes the draft's images as they are and stores the
     * draft's product id as categoryId, which saveDraft later prefers over the product's
     * encryptedId.
     */
    private fun applyDraftData(
        guide: ReviewGuideEntity,
        writeBody: ReviewSubmitResult.SubmitSuccess,
        productData: ProductVersion1Entity?
    ) {
        hasUploadRequested = true
        _reviewStateFlow.update {
            it.copy(
                reviewId = writeBody.reviewId,
                categoryId = writeBody.encryptedProductId,
                rating = writeBody.rating.toInt(),
                isRecommended = writeBody.isRecommended,
                maxImageCount = guide.imageMaxCount,
                photoPoint = guide.photoPoint,
                shoppingPoint = guide.shoppingPoint,
                infoText = guide.infoText,
                product = if (productData != null) ReviewWriteState.fromProductEntity(productData) else null,
            )
        }
        applyGuidePoints(guide)
        applyDraftTexts(guide, writeBody)
        defaultPhotos.update {
            writeBody.images.map { it.fromRemoteImage() }.filter { it.isDefaultType() }
        }
        guidePhotos.update {
            writeBody.images.map { it.fromRemoteImage() }.filterNot { it.isDefaultType() }
        }
        // Runs after the texts are restored, so the shopping point reflects the restored good and
        // bad texts.
        updateShoppingOption()
    }

    // 가이드의 포인트 목록으로 교체하되 기존 활성 상태는 유지
    private fun applyGuidePoints(guide: ReviewGuideEntity) {
        // Suppose the current list has a PHOTHO point marked achieved and the guide also offers
        // PHOTHO: the new point stays achieved. Guide points with no earlier match keep their own
        // flag, and earlier types missing from the guide disappear.
        _optionsStateFlow.update { options ->
            guide.toPoints().map { point ->
                val previous = options.firstOrNull { it.type == point.type }
                point.copy(isGoalAchieved = previous?.isGoalAchieved ?: point.isGoalAchieved)
            }
        }
    }

    /**
     * Null draft texts become empty strings. Guide texts and the minimum length are refreshed in
     * the same copy, so a draft never keeps an outdated guide.
     */
    private fun applyDraftTexts(guide: ReviewGuideEntity, writeBody: ReviewSubmitResult.SubmitSuccess) {
        _goodTextStateFlow.update {
            it.copy(
                guideText = guide.guide?.good ?: "",
                inputText = it.inputText.copy(text = writeBody.goodText ?: ""),
                minLength = guide.textMinLength,
            )
        }
        _badTextStateFlow.update {
            it.copy(
                guideText = guide.guide?.bad ?: "",
                inputText = it.inputText.copy(text = writeBody.badText ?: ""),
                minLength = guide.textMinLength,
            )
        }
        _honeyTipStateFlow.update {
            it.copy(
                guideText = guide.guide?.addition ?: "",
                inputText = it.inputText.copy(text = writeBody.additionText ?: ""),
                minLength = guide.textMinLength,
            )
        }
    }

    // 최대 길이를 넘으면 안내 후 잘라서 반영
    private suspend fun updateTextField(
        stateFlow: MutableStateFlow<ReviewWriteInputText>,
        textField: TextFieldValue
    ) {
        // The candidate value is built first, so the length check sees the incoming text together
        // with the existing limits.
        val updated = stateFlow.value.copy(inputText = textField)
        if (!updated.exceedsMaxLength()) {
            stateFlow.update { updated }
            return
        }
        // The effect carries the limit for the message, then the trimmed value is stored. A value
        // over the limit is therefore never kept in state.
        _effectsFlow.emit(Effect.ShowTextLengthLimit(updated.maxLength))
        stateFlow.update { updated.trimToMaxLength() }
    }

    /**
     * Checks run in this order and the first failing one wins. For example, with a product chosen,
     * rating 0 and empty texts, the result is RequiredRating. The honey tip is never checked.
     */
    private fun getSubmitStatus() = when {
        reviewStateFlow.value.product == null -> SubmitStatus.RequiredProduct
        reviewStateFlow.value.ratingValue == 0f -> SubmitStatus.RequiredRating
        reviewStateFlow.value.isRecommended == null -> SubmitStatus.RequiredRecommend
        !goodTextStateFlow.value.isRequiredLengthMet() -> SubmitStatus.RequiredGoodText
        !badTextStateFlow.value.isRequiredLengthMet() -> SubmitStatus.RequiredBadText
        else -> SubmitStatus.Success
    }

    /**
     * The shopping point is achieved only when both the good and bad texts meet their minimum
     * length, and lost as soon as either falls short. Skipped when the list has no shopping point.
     */
    private fun updateShoppingOption() {
        if (_optionsStateFlow.value.firstOrNull {
                it.type == ReviewWritePoint.PointType.VALRAZO_SHOPPING
            } != null) {
            val isActive =
                _goodTextStateFlow.value.meetsMinLength() && _badTextStateFlow.value.meetsMinLength()

            _optionsStateFlow.update { options ->
                options.map {
                    if (it.type == ReviewWritePoint.PointType.VALRAZO_SHOPPING) {
                        it.copy(isGoalAchieved = isActive)
                    } else {
                        it
                    }
                }
            }
        }
    }

    /**
     * Does no validation itself: ClickReviewWrite validates first, while RequestReviewWrite calls
     * this directly.
     */
    private fun launchSubmit() {
        uploadJob?.cancel()
        // After a successful result, isSaving is set so drafts stop being saved. catch routes any
        // failure to handleError, and onCompletion hides loading in both cases. Only a success
        // emits WriteSuccess.
        uploadJob = viewModelScope.launch(ioDispatcher) {
            // The body is built inside the flow, so state is read when collection starts on
            // ioDispatcher. Its image list starts empty and is filled by uploadReviewData.
            flow {
                val state = _reviewStateFlow.value
                emit(
                    ReviewWriteBody(
                        applicationUtil.applicationId,
                        state.product?.encryptedId ?: "",
                        _goodTextStateFlow.value.inputText.text,
                        _badTextStateFlow.value.inputText.text,
                        state.rating,
                        _honeyTipStateFlow.value.inputText.text,
                        hasUploadRequested,
                        state.isRecommended == true,
                        emptyList(),
                    )
                )
            }
                .onStart { showLoading() }
                .map { request ->
                    val uploadedRequest = uploadReviewData(request)
                    // The current step decides between update and create. Each use-case flow is
                    // read for its first value only.
                    if (_stepStateFlow.value == ReviewType.MODIFY) {
                        putReviewUpdateUseCase.updateReview(uploadedRequest, _reviewStateFlow.value.reviewId).first()
                    } else {
                        postReviewWriteUseCase.createReview(uploadedRequest).first()
                    }
                }
                .onEach { isSaving = true }
                .catch { handleError(it) }
                .onCompletion { hideLoading() }
                .collect { result ->
                    _effectsFlow.emit(Effect.WriteSuccess(result))
                }
        }
    }

    /**
     * Appends without checking the limit, since the images flow trims to maxImageCount. With a
     * limit of 5, three existing and three new defaults show as five, and the last picked one is
     * hidden.
     */
    fun setDefaultPhotos(photos: List<String>) {
        defaultPhotos.update { currPhotos ->
            currPhotos + photos.map {
                ReviewWriteImage(it, ReviewWriteImage.ImageType.Default)
            }
        }
    }

    /**
     * maxImageCount 5 with 3 images leaves 2. coerceAtLeast keeps the result from going below
     * zero.
     */
    fun getRemainingPhotoCount(): Int =
        (_reviewStateFlow.value.maxImageCount - images.value.size).coerceAtLeast(0)

    /**
     * applyReviewData indexes the result by position, so it must match reviewImages in length and
     * order, with null where no file was obtained.
     */
    private suspend fun getReviewImageFiles(reviewImages: List<Review.ReviewImage>): List<File?> {
        return resourceProvider.getFiles(reviewImages.map { it.originUrl })
    }

    // 임시저장 데이터를 불러올지 사용자에게 확인
    private suspend fun confirmLoadDraft(productName: String): Boolean = coroutineScope {
        // The continuation is handed to the UI inside ConfirmDraftLoad. The caller resumes only
        // when the UI resumes it with true or false, or when this scope is cancelled.
        async {
            // emit suspends, and the block given to suspendCancellableCoroutine is not a
            // suspending lambda. The emit therefore runs in a child coroutine launched from the
            // async scope.
            suspendCancellableCoroutine<Boolean> { continuation ->
                launch {
                    _effectsFlow.emit(Effect.ConfirmDraftLoad(productName, continuation))
                }
            }
        }.await()
    }

    /**
     * Skips uploading when there are no images or when no photo change or draft restore has set
     * hasUploadRequested. Otherwise every current image is uploaded, not only new ones.
     */
    private suspend fun uploadReviewData(request: ReviewWriteBody): ReviewWriteBody {
        if (images.value.isEmpty() || !hasUploadRequested) {
            return request
        }
        val imageTypes = images.value.map { it.type }
        // Upload names are positional (images_0.png, images_1.png and so on), matching uriList by
        // index.
        val imageName = List(images.value.size) { "images_$it.png" }
        val uriList = images.value.map { Uri.fromFile(File(it.path)) }
        val uploadedUrls = uploadImagesUseCase.uploadFiles(
            imageName,
            uriList,
            PreSignedUrlType.REVIEW_IMAGE
        )
        // Uploaded URLs are paired with imageTypes by position. uploadFiles must return them in
        // the same order and no more than one per image.
        return request.copy(
            images = uploadedUrls.mapIndexed { index, url ->
                ReviewWriteBody.Image(url, imageTypes[index].serverTypeName)
            }
        )
    }

    /**
     * Each deletion is wrapped in runCatching, so a failure on one path does not stop the rest.
     */
    private fun deleteLocalFiles(paths: List<String>) {
        for (filePath in paths) {
            runCatching {
                File(filePath).takeIf { it.exists() }?.delete()
            }
        }
    }

    /**
     * Write-mode load for a product. A success goes on to the draft check, a duplication result
     * only shows its message, and an error result goes through handleError like a thrown
     * exception.
     */
    private fun loadReviewProduct(encryptedProductId: String) {
        viewModelScope.launch {
            getCombineReviewProductUseCase.getReviewScreen(encryptedProductId)
                .onStart { showLoading() }
                .catch { handleError(it) }
                .onCompletion { hideLoading() }
                .collect { result ->
                    when (result) {
                        is ReviewWriteResult.Success -> loadDraft(result.reviewGuide, result.reviewDraft, result.product)
                        is ReviewWriteResult.DuplicationError -> _effectsFlow.emit(Effect.ShowMessage(result.message))
                        is ReviewWriteResult.Error -> handleError(result.throwable)
                    }
                }
        }
    }

    /**
     * Modify-mode load. With a SubmitSuccess draft the user is asked whether to restore it;
     * otherwise the server review is applied directly.
     */
    private fun observeReviewModify(reviewId: Int) {
        viewModelScope.launch {
            getCombineReviewToModifyUseCase.getReviewToModify(reviewId)
                .onStart { showLoading() }
                .catch { handleError(it) }
                .onCompletion { hideLoading() }
                .collect { result ->
                    val draft = result.draft
                    if (draft is ReviewSubmitResult.SubmitSuccess) {
                        applyReviewOrDraft(result.guide, result.review, draft)
                    } else {
                        applyReviewData(result.guide, result.review)
                    }
                }
        }
    }

    /**
     * Returns the guide list itself, not the trimmed images list, so guide photos beyond
     * maxImageCount are included.
     */
    fun getCurrentGuidePhotos(): List<ReviewWriteImage> = guidePhotos.value

    /**
     * Each action runs in its own viewModelScope coroutine, so suspending emits and loads do not
     * block the caller. Every photo add or delete sets hasUploadRequested, so the next submit
     * uploads photos.
     */
    override fun handleAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                is Action.AddDefaultPhoto -> {
                    hasUploadRequested = true
                    setDefaultPhotos(action.photo)
                }
                is Action.AddGuidePhoto -> {
                    hasUploadRequested = true
                    replaceImages(action.photo)
                }
                is Action.ChangeBadText -> {
                    updateTextField(_badTextStateFlow, action.textField)
                    updateShoppingOption()
                }
                is Action.ChangeGoodText -> {
                    updateTextField(_goodTextStateFlow, action.textField)
                    updateShoppingOption()
                }
                is Action.ChangeHoneyTipText -> updateTextField(_honeyTipStateFlow, action.textField)
                is Action.CheckShoppingPointValidation -> updateShoppingOption()
                is Action.ClickBack -> {
                    // Offers the exit dialog only when a draft could still be saved; otherwise it
                    // closes directly.
                    if (isSaveAvailable()) {
                        _effectsFlow.emit(Effect.ShowExitDialog())
                    } else {
                        _effectsSharedFlow.emit(Event.Close())
                    }
                }
                is Action.ClickChangeProduct -> _effectsSharedFlow.emit(Event.OpenProductChange())
                is Action.ClickGetProduct -> _effectsSharedFlow.emit(Event.OpenProductSearch())
                is Action.ClickPhotoThumbnail -> _effectsFlow.emit(Effect.OpenPhotoDetail(action.photo.path))
                is Action.ClickPhotoThumbnailDelete -> {
                    hasUploadRequested = true
                    removeImage(action.photo)
                }
                is Action.ClickPhotoUpload -> {
                    if (isPhotoLimitReached()) {
                        _effectsFlow.emit(Effect.ShowUploadLimitSnackBar())
                    } else {
                        _effectsFlow.emit(Effect.ShowPhotoPicker(getRemainingPhotoCount()))
                    }
                }
                is Action.ClickRating -> _reviewStateFlow.update { it.copy(rating = action.rating, ratingGuide = action.previous) }
                is Action.ClickRecommended -> _reviewStateFlow.update { it.copy(isRecommended = action.isRecommended) }
                is Action.ClickReviewWrite -> {
                    // Only a Success status submits. Every other status emits its matching effect
                    // and leaves the state unchanged.
                    when (getSubmitStatus()) {
                        SubmitStatus.RequiredProduct -> _effectsFlow.emit(Effect.RequiredProduct())
                        SubmitStatus.RequiredRating -> _effectsFlow.emit(Effect.RequiredRating())
                        SubmitStatus.RequiredRecommend -> _effectsFlow.emit(Effect.RequiredRecommend())
                        SubmitStatus.RequiredGoodText -> _effectsFlow.emit(Effect.RequiredGoodText())
                        SubmitStatus.RequiredBadText -> _effectsFlow.emit(Effect.RequiredBadText())
                        SubmitStatus.Success -> launchSubmit()
                    }
                }
                is Action.GetReviewProductData -> loadReviewProduct(action.encryptedProductId)
                is Action.InitReviewModifyData -> {
                    // The step is set before loading, so any later submit targets the update use
                    // case.
                    setModifyStep()
                    observeReviewModify(action.reviewId)
                }
                is Action.InitReviewWriteData -> {
                    setWriteStep()
                    // Without a product id, nothing is loaded.
                    action.encryptedProductId?.let { loadReviewProduct(it) }
                }
                is Action.RequestReviewWrite -> launchSubmit()
                is Action.ScrollToTop -> _effectsFlow.emit(Effect.ScrollToTop())
                is Action.ShowPhotoUploadBottomSheet -> _effectsFlow.emit(Effect.ShowPhotoUploadBottomSheet())
                is Action.ShowUploadLimitSnackBar -> _effectsFlow.emit(Effect.ShowUploadLimitSnackBar())
            }
        }
    }

    /**
     * Each Intent maps to the Action of the same name, with its fields carried over. All 22 Intent
     * subtypes are listed, so the else branch fires only for a UiIntent outside this hierarchy.
     */
    override fun toAction(intent: UiIntent): UiAction {
        return when (intent) {
            Intent.ClickBack -> Action.ClickBack
            Intent.ClickGetProduct -> Action.ClickGetProduct
            Intent.ClickChangeProduct -> Action.ClickChangeProduct
            is Intent.ClickRating -> Action.ClickRating(intent.rating, intent.previous)
            is Intent.ClickRecommended -> Action.ClickRecommended(intent.isRecommended)
            is Intent.ClickPhotoThumbnail -> Action.ClickPhotoThumbnail(intent.photo)
            is Intent.ClickPhotoThumbnailDelete -> Action.ClickPhotoThumbnailDelete(intent.photo)
            is Intent.ChangeGoodText -> Action.ChangeGoodText(intent.textField)
            is Intent.ChangeBadText -> Action.ChangeBadText(intent.textField)
            is Intent.ChangeHoneyTipText -> Action.ChangeHoneyTipText(intent.textField)
            Intent.ClickReviewWrite -> Action.ClickReviewWrite
            Intent.RequestReviewWrite -> Action.RequestReviewWrite
            is Intent.InitReviewWriteData -> Action.InitReviewWriteData(intent.encryptedProductId)
            is Intent.GetReviewProductData -> Action.GetReviewProductData(intent.encryptedProductId)
            is Intent.InitReviewModifyData -> Action.InitReviewModifyData(intent.reviewId)
            is Intent.AddDefaultPhoto -> Action.AddDefaultPhoto(intent.photo)
            is Intent.AddGuidePhoto -> Action.AddGuidePhoto(intent.photo)
            Intent.ClickPhotoUpload -> Action.ClickPhotoUpload
            Intent.ShowPhotoUploadBottomSheet -> Action.ShowPhotoUploadBottomSheet
            Intent.CheckShoppingPointValidation -> Action.CheckShoppingPointValidation
            Intent.ShowUploadLimitSnackBar -> Action.ShowUploadLimitSnackBar
            Intent.ScrollToTop -> Action.ScrollToTop
            else -> throw IllegalArgumentException("Unknown Intent: $intent")
        }
    }

    // 네트워크 미연결, 403/503은 무시하고 그 외는 에러 효과 전달
    private suspend fun handleError(e: Throwable) {
        e.printStackTrace()
        if (e is UnknownHostException) return
        val isHttpException = e is HttpException
        if (isHttpException && listOf(403, 503).contains((e as HttpException).code())) return
        val httpException = if (isHttpException) e as HttpException else null
        // A 400, 401 or 409 gives AlertRequestFailed. A 500, or any non-HTTP failure other than
        // UnknownHostException, gives AlertNetworkError. A 403 or 503 is printed and emits
        // nothing.
        val effect = if (httpException != null && listOf(400, 401, 409).contains(httpException.code())) {
            Effect.AlertRequestFailed()
        } else {
            Effect.AlertNetworkError()
        }
        _effectsFlow.emit(effect)
    }

    /**
     * Mirrors Intent one to one. handleAction's when over it covers every subtype.
     */
    sealed class Action : UiAction {
        data class AddDefaultPhoto(val photo: List<String>) : Action()
        data class AddGuidePhoto(val photo: List<ReviewWriteImage>) : Action()
        data class ChangeBadText(val textField: TextFieldValue) : Action()
        data class ChangeGoodText(val textField: TextFieldValue) : Action()
        data class ChangeHoneyTipText(val textField: TextFieldValue) : Action()
        data object CheckShoppingPointValidation : Action()
        data object ClickBack : Action()
        data object ClickChangeProduct : Action()
        data object ClickGetProduct : Action()
        data class ClickPhotoThumbnail(val photo: ReviewWriteImage) : Action()
        data class ClickPhotoThumbnailDelete(val photo: ReviewWriteImage) : Action()
        data object ClickPhotoUpload : Action()
        data class ClickRating(val rating: Int, val previous: Int) : Action()
        data class ClickRecommended(val isRecommended: Boolean) : Action()
        data object ClickReviewWrite : Action()
        data class GetReviewProductData(val encryptedProductId: String) : Action()
        data class InitReviewModifyData(val reviewId: Int) : Action()
        data class InitReviewWriteData(val encryptedProductId: String?) : Action()
        data object RequestReviewWrite : Action()
        data object ScrollToTop : Action()
        data object ShowPhotoUploadBottomSheet : Action()
        data object ShowUploadLimitSnackBar : Action()
    }

    sealed class Intent : UiIntent {
        data class AddDefaultPhoto(val photo: List<String>) : Intent()
        data class AddGuidePhoto(val photo: List<ReviewWriteImage>) : Intent()
        data class ChangeBadText(val textField: TextFieldValue) : Intent()
        data class ChangeGoodText(val textField: TextFieldValue) : Intent()
        data class ChangeHoneyTipText(val textField: TextFieldValue) : Intent()
        data object CheckShoppingPointValidation : Intent()
        data object ClickBack : Intent()
        data object ClickChangeProduct : Intent()
        data object ClickGetProduct : Intent()
        data class ClickPhotoThumbnail(val photo: ReviewWriteImage) : Intent()
        data class ClickPhotoThumbnailDelete(val photo: ReviewWriteImage) : Intent()
        data object ClickPhotoUpload : Intent()
        data class ClickRating(val rating: Int, val previous: Int) : Intent()
        data class ClickRecommended(val isRecommended: Boolean) : Intent()
        data object ClickReviewWrite : Intent()
        data class GetReviewProductData(val encryptedProductId: String) : Intent()
        data class InitReviewModifyData(val reviewId: Int) : Intent()
        data class InitReviewWriteData(val encryptedProductId: String?) : Intent()
        data object RequestReviewWrite : Intent()
        data object ScrollToTop : Intent()
        data object ShowPhotoUploadBottomSheet : Intent()
        data object ShowUploadLimitSnackBar : Intent()
    }

    /**
     * Each instance records its creation time. These are plain classes, so two events compare
     * unequal even without the timestamp.
     */
    sealed class Event(val timestamp: Long = System.currentTimeMillis()) {
        class Close : Event()
        class CloseWithResult : Event()
        class OpenProductSearch : Event()
        class OpenProductChange : Event()
        class OpenPointGuide : Event()
        class OpenReviewDetail : Event()
    }

    /**
     * Same timestamp pattern as Event. Whoever collects ConfirmDraftLoad must resume its
     * continuation once; resuming a CancellableContinuation a second time throws.
     */
    sealed class Effect(val timestamp: Long = System.currentTimeMillis()) {
        class AlertRequestFailed : Effect()
        class ShowMessage(val message: String) : Effect()
        class ConfirmDraftLoad(
            val productName: String,
            val continuation: CancellableContinuation<Boolean>
        ) : Effect()
        class AlertNetworkError : Effect()
        class ShowExitDialog : Effect()
        class ShowDraftSaved : Effect()
        class ShowPhotoUploadBottomSheet : Effect()
        class ScrollToTop : Effect()
        class ShowUploadLimitSnackBar : Effect()
        class OpenPhotoDetail(val photo: String) : Effect()
        class HideKeyboard : Effect()
        class ShowTextLengthLimit(val maxLength: Int) : Effect()
        class RequiredProduct : Effect()
        class RequiredRating : Effect()
        class RequiredRecommend : Effect()
        class RequiredGoodText : Effect()
        class RequiredBadText : Effect()
        class WriteFailed : Effect()
        class ShowPhotoPicker(val remainingCount: Int) : Effect()
        class WriteSuccess(val response: CategoryInfo) : Effect()
    }
}
