/*
 * Turns repository RxJava singles and completables, and use-case coroutine flows, into LiveData
 * for review screens. Rx chains switch to the main thread before writing LiveData, and several
 * bracket themselves with a shared loading counter. The two topic list loaders use the base
 * class's showLoading and hideLoading instead. Those loaders also advance a cursor and an offset
 * that callers can read back. Many methods return a new LiveData on each call that receives the
 * outcome as a Result, so the caller must observe the returned instance and not a field.
 */
package kr.co.dralero.valrazo.presentation.review.viewmodel

import app.accuse.AccusePostUseCase
import app.accuse.AccuseUserUseCase
import app.support.flows.SupportFlowB as GetAccuseReviewCommentOptionsUseCase
import app.support.flows.SupportFlowC as GetAccuseReviewOptionsUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import base.LoadingViewModel
import app.product.model.CommentEntity
import result2.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.domain.review.FetchReviewsUseCase
import kr.co.dralero.valrazo.domain.review.GetProductReviewsUseCase
import kr.co.dralero.valrazo.domain.review.GetReviewUseCase
import kr.co.dralero.valrazo.domain.review.GetUserReviewUseCase
import kr.co.dralero.valrazo.domain.review.ObserveReviewsUseCase
import kr.co.dralero.valrazo.domain.review.usecase.DeleteReviewUseCase
import kr.co.dralero.valrazo.domain.review.usecase.GetReviewByIdUseCase
import kr.co.dralero.valrazo.domain.review.usecase.GetReviewListUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserByIdUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPostsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import kr.co.dralero.valrazo.presentation.util.FollowManager
import app.model2.Accuse
import review2.ProductReview
import review2.Review
import review2.UserReview
import app.user2.UserProfile

/**
 * Each injected use case is reached only through the one method called on it below, so the called
 * method, not the constructor parameter name, tells which operation runs.
 */
@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val reviewRepository: ReviewRepositoryImpl,
    private val userIdUseCase: GetUserNameUseCase,
    private val getUserUseCase: ObserveUserPreferenceUseCase,
    private val deleteReviewUseCase: GetReviewListUseCase,
    private val updateReviewScrapUseCase: DeleteReviewUseCase,
    private val deleteReviewScrapUseCase: GetReviewByIdUseCase,
    private val getAccuseReviewOptionsUseCase: GetAccuseReviewOptionsUseCase,
    private val getAccuseReviewCommentOptionsUseCase: GetAccuseReviewCommentOptionsUseCase,
    private val accuseReviewUseCase: AccusePostUseCase,
    private val accuseReviewCommentUseCase: AccuseUserUseCase,
    private val postFollowUsersUseCase: ObserveUserPostsUseCase,
    private val deleteFollowUsersUseCase: ObserveUserByIdUseCase,
    private val getProductReviewsUseCase: GetProductReviewsUseCase,
    private val getUserReviewUseCase: GetUserReviewUseCase,
    private val getScrapReviewsUseCase: ObserveReviewsUseCase,
    private val getProductReviewsByProductTopicUseCase: FetchReviewsUseCase,
    private val getReviewUseCase: GetReviewUseCase,
) : LoadingViewModel() {

    /**
     * Counts requests currently bracketed by incrementLoadingCount and decrementLoadingCount; it
     * is read and written only inside loadingLock.
     */
    private var loadingCount = 0

    private val loadingLock = Any()

    /**
     * Holds the total count reported by the last successful topic page load, not a position in the
     * list.
     */
    private var _reviewOffset: Int = 0

    /**
     * Sent as the offset of the next topic page request and moved forward after each successful
     * page, so the next call fetches the following page.
     */
    private var _reviewCursor: Int = 0

    /**
     * Written only by deleteReviewComment, which replaces the whole list with the repository's
     * page result.
     */
    private val _reviewLiveData = MutableLiveData<List<CommentEntity>>()
    val reviewLiveData: LiveData<List<CommentEntity>> = _reviewLiveData

    private val _commentLiveData = MutableLiveData<CommentEntity>()
    val commentLiveData: LiveData<CommentEntity> = _commentLiveData

    /**
     * Set to true when postReviewComment succeeds and to false when it fails.
     */
    private val _likeLiveData = MutableLiveData<Boolean>()
    private val likeLiveData: LiveData<Boolean> = _likeLiveData

    private val _scrapStatusLiveData = MutableLiveData<CommentEntity>()
    val scrapStatusLiveData: LiveData<CommentEntity> = _scrapStatusLiveData

    /**
     * Set to true or false by updateReviewComment depending on whether the completable finished or
     * failed.
     */
    private val _commentHandlerLiveData = MutableLiveData<Boolean>()
    private val deleteLiveData: LiveData<Boolean> = _commentHandlerLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    /**
     * Receives the latest page from either topic loader; each page replaces the previous value
     * rather than being appended to it.
     */
    private val _scrapListLiveData = MutableLiveData<List<Review>>()
    private val scrapListLiveData: LiveData<List<Review>> = _scrapListLiveData

    fun getDeleteLiveData(): LiveData<Boolean> {
        return deleteLiveData
    }

    fun getLikeLiveData(): LiveData<Boolean> {
        return likeLiveData
    }

    fun setReviewCursor(offset: Int) {
        _reviewCursor = offset
    }

    fun setReviewOffset(offset: Int) {
        _reviewOffset = offset
    }

    fun getReviewCursor(): Int {
        return _reviewCursor
    }

    fun getReviewOffset(): Int {
        return _reviewOffset
    }

    /**
     * Comes straight from the repository, so paging callers share its maximum rather than
     * PAGE_SIZE.
     */
    fun getReviewLimit(): Int = reviewRepository.maxReviewCount

    /**
     * Only the change from 0 to 1 posts true, so overlapping requests show one continuous
     * indicator; for example, two calls leave the count at 2 with a single true emitted.
     * LiveData.setValue must run on the main thread, so call this from it.
     */
    fun incrementLoadingCount() {
        synchronized(loadingLock) {
            if (loadingCount == 0) {
                _loadingLiveData.value = true
            }
            loadingCount++
        }
    }


    /**
     * Posts false only when the count returns to 0; going from 2 to 1 emits nothing, and going
     * from 1 to 0 emits false. Rx callers run this from doFinally after observeOn(main), so it
     * runs on success, error or disposal alike.
     */
    fun decrementLoadingCount() {
        synchronized(loadingLock) {
            --loadingCount
            if (loadingCount == 0) {
                _loadingLiveData.value = false
            }
        }
    }

    fun postReviewComment(reviewId: Int, parentCommentId: Int?, comment: String) {
        incrementLoadingCount()
        // The map to the UI model runs before the main-thread hop, so only the finished
        // CommentEntity crosses threads.
        val flow = reviewRepository.writeComment(reviewId, parentCommentId, comment)
            .map { it.toModel() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { decrementLoadingCount() }

        // On success the flag is written before the comment, so an observer of the flag sees true
        // before the new comment arrives. On failure only the flag changes and no comment is
        // posted.
        subscribeSingle(
            flow,
            { commentEntity ->
                _likeLiveData.value = true
                _commentLiveData.value = commentEntity
            },
            { _likeLiveData.value = false })
    }

    /**
     * When isParentId is false it calls checkReview, and when it is true it calls getReviewState.
     * Either single's value or its error lands in the returned LiveData.
     */
    fun fetchReviewLikeStatus(id: Int, isParentId: Boolean): LiveData<Result<Boolean>> {
        val statusLile = MutableLiveData<Result<Boolean>>()
        val flow = if (!isParentId) {
            reviewRepository.checkReview(id)
        } else {
            reviewRepository.getReviewState(id)
        }

        subscribeSingle(flow.observeOn(AndroidSchedulers.mainThread()), {
            statusLile.value = Result.success(it)
        }, {
            statusLile.value = Result.failure(it)
        })

        return statusLile
    }

    /**
     * Initialised lazily to false, and nothing in this class changes it.
     */
    val isReviewLockDisabled: Boolean by lazy { false }

    /**
     * When isParentId is true it collects deleteReview, otherwise getReview. Each emission posts
     * success(isParentId), so the Boolean reflects the branch taken, not the emitted item. Errors
     * post failure.
     */
    fun fetchReviewScrapStatus(reviewId: Int, isParentId: Boolean): LiveData<Result<Boolean>> {

        val liveResult = MutableLiveData<Result<Boolean>>()
        viewModelScope.launch {
            val flow = if (isParentId) {
                updateReviewScrapUseCase.deleteReview(reviewId)
            } else {
                deleteReviewScrapUseCase.getReview(reviewId)
            }
            flow
                .catch { throwable ->
                    liveResult.value = Result.failure(throwable)
                }
                .collect {
                    liveResult.value = if (isParentId) Result.success(true) else Result.success(false)
                }
        }

        return liveResult
    }

    /**
     * otherUserId must parse as an Int, because toInt runs before the flow exists and outside its
     * catch. Each emitted result is stored in followManager for that user, then success(true) is
     * posted.
     */
    fun followUser(followManager: FollowManager, otherUserId: String): LiveData<Result<Boolean>> {

        val liveResult = MutableLiveData<Result<Boolean>>()
        viewModelScope.launch {
            postFollowUsersUseCase.observeUserPosts(otherUserId.toInt())
                .catch { throwable ->
                    throwable.printStackTrace()
                    liveResult.value = Result.failure(throwable)
                }.collect { result ->
                    followManager.updateFollowed(otherUserId, result)
                    liveResult.value = Result.success(true)
                }
        }
        return liveResult
    }

    /**
     * Every emission marks the user as not followed in followManager and posts success(false),
     * whatever the flow emitted.
     */
    fun unfollowUser(followManager: FollowManager, otherUserId: String): LiveData<Result<Boolean>> {
        val liveResult = MutableLiveData<Result<Boolean>>()
        viewModelScope.launch {
            deleteFollowUsersUseCase.observeUserById(otherUserId.toInt())
                .catch { throwable ->
                    throwable.printStackTrace()
                    liveResult.value = Result.failure(throwable)
                }.collect {
                    followManager.updateFollowed(otherUserId, false)
                    liveResult.value = Result.success(false)
                }
        }
        return liveResult
    }

    /**
     * On success the comment list LiveData is replaced with the fetched list. An error is ignored
     * apart from ending the loading count.
     */
    fun deleteReviewComment(userId: Int, reviewId: Int) {
        incrementLoadingCount()
        val flow = reviewRepository.fetchReviewPage(userId, reviewId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { decrementLoadingCount() }

        subscribeSingle(flow, { list -> _reviewLiveData.value = list }, { })
    }

    /**
     * On completion it posts true and passes the same entity to scrapStatusLiveData, so observers
     * know which comment was affected. On error it posts only false.
     */
    fun updateReviewComment(reviewId: Int, commentEntity: CommentEntity) {
        incrementLoadingCount()
        val flow = reviewRepository.deleteReviewsCompletable(reviewId, commentEntity.commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { decrementLoadingCount() }

        subscribe(flow, {
            _commentHandlerLiveData.value = true
            _scrapStatusLiveData.value = commentEntity
        }, {
            _commentHandlerLiveData.value = false
        })
    }

    /**
     * Each emission stores totalCount as the offset and moves the cursor by PAGE_SIZE; starting at
     * 0, the cursor becomes 50 after the first page and 100 after the second. hideLoading is
     * called in both catch and collect because no completion handler exists.
     */
    fun loadProductTopicReviews(productTopicId: String, order: String) {

        viewModelScope.launch {
            getProductReviewsByProductTopicUseCase.fetchReviews(productTopicId, _reviewCursor, PAGE_SIZE, order)
                .onStart {
                    showLoading()
                }
                .catch {
                    hideLoading()
                }
                .collect { result ->
                    hideLoading()
                    setReviewOffset(result.totalCount)
                    setReviewCursor(_reviewCursor + PAGE_SIZE)
                    _scrapListLiveData.value = result.reviews
                }
        }
    }

    /**
     * The cursor moves by the limit in the response's pagination, not by PAGE_SIZE; with cursor 50
     * and limit 20 it becomes 70. If pagination is null neither paging field changes, and null
     * data leaves the list untouched.
     */
    fun loadProductTopicDetailReviews(productTopicDetailId: String, ordering: String) {
        val flow = reviewRepository.fetchProductTopicReviews(
            productTopicDetailId,
            offset = _reviewCursor,
            ordering = ordering,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }

        val disposable = subscribeSingle(flow, {
            it.meta.pagination?.run {
                setReviewOffset(totalCount)
                setReviewCursor(_reviewCursor + limit)
            }

            it.data?.run {
                _scrapListLiveData.value = this
            }
        }, { })

        // Adding the subscription to the base class's disposables ties it to that container's
        // lifetime.
        disposable.addTo(disposables)
    }

    /**
     * Collects the options from getAccuseReviewCommentOptionsUseCase and wraps each item with
     * Accuse.create before posting the list.
     */
    fun loadUserReviews(): LiveData<Result<List<Accuse>>> {
        val liveData = MutableLiveData<Result<List<Accuse>>>()
        viewModelScope.launch {
            getAccuseReviewCommentOptionsUseCase
                .getFlow()
                .catch {
                    liveData.value = Result.failure(it)
                }
                .collect { result ->
                    liveData.value = Result.success(result.map {
                        Accuse.create(it)
                    })
                }
        }
        return liveData
    }

    /**
     * Same as loadUserReviews, but the options come from getAccuseReviewOptionsUseCase.
     */
    fun loadScrapReviews(): LiveData<Result<List<Accuse>>> {
        val liveData = MutableLiveData<Result<List<Accuse>>>()
        viewModelScope.launch {
            getAccuseReviewOptionsUseCase
                .getFlow()
                .catch {
                    liveData.value = Result.failure(it)
                }
                .collect { result ->
                    liveData.value = Result.success(result.map {
                        Accuse.create(it)
                    })
                }
        }
        return liveData
    }

    /**
     * The success value can be null, because the Result is typed as a nullable Review.
     */
    fun loadReviewDetail(reviewId: Int): LiveData<Result<Review?>> {
        val liveData = MutableLiveData<Result<Review?>>()
        viewModelScope.launch {
            getReviewUseCase(reviewId)
                .catch { throwable ->
                    liveData.value = Result.failure(throwable)
                }
                .collect { review ->
                    liveData.value = Result.success(review)
                }
        }
        return liveData
    }

    fun getScrapListLiveDataFor(): LiveData<List<Review>> {
        return scrapListLiveData
    }

    /**
     * offset and limit are passed through as given, null included.
     */
    fun loadScrapPage(offset: Int?, limit: Int?): LiveData<Result<List<Review>>> {


        val liveData = MutableLiveData<Result<List<Review>>>()
        viewModelScope.launch {
            getScrapReviewsUseCase.observeReviews(offset, limit)
                .catch { throwable ->
                    liveData.value = Result.failure(throwable)
                }.collect { review ->
                    liveData.value = Result.success(review)
                }
        }
        return liveData
    }

    /**
     * Throws NullPointerException when no user preference is available, so callers need a
     * signed-in user.
     */
    fun getCurrentUser(): UserProfile {
        return getUserUseCase.observeUserPreference() ?: throw NullPointerException("user is null")
    }

    fun getCurrentUserId(): String = userIdUseCase.getUserName()


    /**
     * disableReviewLock is passed as isMyReview, so true forces the limited review number to 0.
     * Otherwise the metadata's own value is kept, and a review without metadata is posted
     * unchanged.
     */
    fun loadUserReviewList(
        userId: Int,
        offset: Int?,
        limit: Int?,
        disableReviewLock: Boolean,
    ): LiveData<Result<UserReview>> {

        val liveData = MutableLiveData<Result<UserReview>>()
        viewModelScope.launch {
            getUserReviewUseCase(userId, offset, limit)
                .catch {
                    liveData.value = Result.failure(it)
                }
                .collect { userReview ->
                    val limitCount = getLimitReviewNumber(userReview, disableReviewLock)
                    liveData.value =
                        Result.success(userReview.setLimitedReviewNumberForCommentHolder(limitCount))
                }
        }

        return liveData
    }

    /**
     * The Boolean from the report single is posted as is, and errors post failure.
     */
    fun accuseReviewComment(targetId: Int, reviewId: Int, reason: String): LiveData<Result<Boolean>> {
        val liveData = MutableLiveData<Result<Boolean>>()
        subscribeSingle(
            accuseReviewCommentUseCase.report(
                targetId,
                reviewId,
                reason
            ).observeOn(AndroidSchedulers.mainThread()),
            { liveData.value = Result.success(it) },
            { liveData.value = Result.failure(it) }
        )
        return liveData
    }

    /**
     * Same flow as accuseReviewComment, without a review id.
     */
    fun accuseReview(targetId: Int, reason: String): LiveData<Result<Boolean>> {
        val liveData = MutableLiveData<Result<Boolean>>()
        subscribeSingle(
            accuseReviewUseCase.report(
                targetId,
                reason
            ).observeOn(AndroidSchedulers.mainThread()),
            { liveData.value = Result.success(it) },
            { liveData.value = Result.failure(it) }
        )
        return liveData
    }

    /**
     * A null argument or null metadata returns the receiver unchanged. Otherwise it returns a copy
     * whose metadata has limitedReviewNumber replaced; for example, passing 3 yields metadata with
     * limitedReviewNumber 3 and everything else kept.
     */
    fun ProductReview.setWatermarkLimitedReviewNumber(watermarkLimitedReviewNumber: Int?): ProductReview {
        if (watermarkLimitedReviewNumber == null) return this
        productReviewMetaData?.let {
            return copy(
                productReviewMetaData =
                it.copy(
                    limitedReviewNumber = watermarkLimitedReviewNumber
                )
            )
        } ?: return this
    }

    /**
     * Follows the same rules as the ProductReview version, keeping totalCount from the existing
     * metadata.
     */
    fun UserReview.setLimitedReviewNumberForCommentHolder(limitedReviewNumber: Int?): UserReview {
        if (limitedReviewNumber == null) return this
        metadata?.let {
            return copy(
                metadata =
                // UserReviewMetadata is a Java class: copy(limitedReviewNumber, totalCount).
                it.copy(limitedReviewNumber, it.totalCount)
            )
        } ?: return this
    }


    /**
     * first() takes only the first emission and stops collecting. An empty flow throws
     * NoSuchElementException, which runCatching turns into a failure. An exception thrown by
     * onDelete itself is also caught and reported to onDelete as a failure.
     */
    fun deleteReview(reviewId: Int, onDelete: (Result<Boolean>) -> Unit) {
        viewModelScope.launch {
            runCatching {
                val deleted = deleteReviewUseCase.getReviewList(reviewId).first()
                onDelete(Result.success(deleted))
            }.onFailure {
                onDelete(Result.failure(it))
            }
        }
    }

    companion object {
        /**
         * Default image limit passed by loadProductReviews when the caller gives none.
         */
        private const val DEFAULT_REVIEW_IMAGE_COUNT = 8
        /**
         * Page size for topic requests and the step the cursor takes after each page.
         */
        private const val PAGE_SIZE = 50
    }

    /**
     * Returns null when metadata is absent, which makes the setters return the review unchanged.
     * Returns 0 when isMyReview is true, and the metadata's limitedReviewNumber otherwise.
     */
    private fun getLimitReviewNumber(userReview: UserReview, isMyReview: Boolean): Int? {
        val metadata = userReview.metadata ?: return null
        return if (isMyReview) 0 else metadata.limitedReviewNumber
    }

    private fun getLimitReviewNumber(review: ProductReview, isMyReview: Boolean): Int? {
        val metadata = review.productReviewMetaData ?: return null
        return if (isMyReview) 0 else metadata.limitedReviewNumber
    }

    /**
     * The arguments are passed by position in the use case's order: offset, limit, order, image
     * limit, skin type, skin trouble, age group, gender, rating. That order differs from this
     * signature, so keep it when editing.
     */
    fun loadProductReviews(
        encryptedProductId: String,
        rating: Int? = null,
        ageGroup: Int? = null,
        skinType: String? = null,
        skinTrouble: Int? = null,
        gender: String? = null,
        orderType: String,
        disableReviewLock: Boolean,
        reviewOffset: Int,
        reviewLimit: Int,
        reviewImageLimit: Int = DEFAULT_REVIEW_IMAGE_COUNT,
    ): LiveData<Result<ProductReview>> {

        val result = MutableLiveData<Result<ProductReview>>()
        viewModelScope.launch {
            getProductReviewsUseCase.invoke(
                encryptedProductId,
                reviewOffset,
                reviewLimit,
                orderType,
                reviewImageLimit,
                skinType,
                skinTrouble,
                ageGroup,
                gender, rating
            ).catch {
                result.value = Result.failure(it)
            }.collect {

                val limitCount = getLimitReviewNumber(it, disableReviewLock)
                result.value = Result.success(it.setWatermarkLimitedReviewNumber(limitCount))
            }
        }
        return result
    }
}
