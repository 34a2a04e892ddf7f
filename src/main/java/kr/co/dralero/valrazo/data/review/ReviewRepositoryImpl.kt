/*
 * Connects the remote review API, a local store of review drafts and shared preferences behind one
 * repository. The RxJava methods subscribe on the IO scheduler and unwrap the response envelope's
 * data. Most FlowApi overrides run on ioDispatcher, make one API or draft-store call, convert the
 * result to a domain model and emit it once. Drafts belong to the current user's display name and
 * are treated as absent once more than 14 days old. Most flows rethrow failures, while the block,
 * hide and duplicate-check flows turn failures into emitted results.
 */
package kr.co.dralero.valrazo.data.review

import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import android.content.SharedPreferences
import api.envelope.BaseResponse
import api.envelope.ErrorParser
import api.flow.FlowApi
import api.valrazo.ValrazoApi
import app.common.SortOrder
import app.dao.StoredItemDao
import app.dao.UserEditor
import app.entity.ProductVersion1Entity
import app.model2.CommentRequest
import app.product.model.CommentEntity
import app.scheduling.subscribeOnIoThread
import app.user2.ReviewDraft
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kr.co.dralero.valrazo.common.extension.DateExtensions
import product.ProductDto
import product.toProductDto
import review.ActionResult
import review.CategoryInfo
import review.ProductResponse
import review.ReviewNew
import review.ReviewConfigResponse
import review.ReviewDetailResponse
import review.ReviewDuplication
import review.ReviewGuideEntity
import review.ReviewListResult
import review.ReviewResult
import review.ReviewSubmitResult
import review.ReviewWriteBody
import review2.RequestReviewCheck
import review2.RequestReviewWriteBodyDto
import review2.flattenReviewImages
import review2.toReview

/**
 * Draft lookups read userDao.displayName at call time, so they always use whoever is logged in
 * when the call runs.
 */
class ReviewRepositoryImpl @Inject constructor(
    private val webservice: ValrazoApi,
    private val reviewDraftDao: StoredItemDao,
    private val userDao: UserEditor,
    private val sharedPreferences: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher
) : FlowApi {

    // 저장된 값이 없으면 기본값 400
    val maxReviewCount: Int
        get() {
            // A positive stored value is integer-divided by 10,000, so a stored 4,000,000 reads as
            // 400 and a stored 5,000 reads as 0.
            val count = sharedPreferences.getInt("review_count", 0)
            return if (count > 0) count / 10_000 else 400
        }

    /**
     * Stores the count unchanged under the key the getter reads, and apply() writes it
     * asynchronously.
     */
    fun saveReviewCount(count: Int) {
        sharedPreferences.edit().apply {
            putInt("review_count", count)
            apply()
        }
    }

    /**
     * The API's response body is discarded, so the Completable only reports success or the API
     * error.
     */
    fun postReviewAction(reviewId: Int, type: Int): Completable =
        webservice.postReviewAction(reviewId, type)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { Completable.complete() }

    /**
     * A response whose data is null yields false instead of an error.
     */
    fun checkReview(reviewId: Int): Single<Boolean> =
        webservice.getReviewCheck(reviewId)
            .subscribeOn(Schedulers.io())
            .map { it.data != null }

    /**
     * checkNotNull throws IllegalStateException on null data, which reaches subscribers as
     * onError; the next three methods behave the same way.
     */
    fun getReviewInfo() =
        webservice.getReviewInfo()
            .subscribeOn(Schedulers.io())
            .map { checkNotNull(it.data) }

    /** The total review count that the launch screen shows. */
    fun getReviewCount() =
        webservice.getReviewCount()
            .subscribeOn(Schedulers.io())
            .map { checkNotNull(it.data) }

    fun getOtherUser(otherUserId: String) =
        webservice.getOtherUser(otherUserId)
            .subscribeOn(Schedulers.io())
            .map { checkNotNull(it.data) }

    /**
     * map { it } passes the whole envelope through, meta and errors included. With the defaults,
     * the first call asks for 10 reviews from offset 0 ordered by DESC_USEFUL.
     */
    fun getTopicReviews(
        productTopicDetailId: String,
        limit: Int = 10,
        offset: Int = 0,
        ordering: String = SortOrder.DESC_USEFUL.value
    ) =
        webservice.getTopicReviews(productTopicDetailId, limit, offset, ordering)
            .subscribeOn(Schedulers.io())
            .map { it }

    /**
     * Null data becomes an empty list, so an empty page and a missing body look the same to
     * callers.
     */
    fun getReviewItems(offset: Int, limit: Int) =
        webservice.getReviewItems(offset, limit)
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty() }

    /**
     * Same rule as checkReview: true only when data is non-null.
     */
    fun getReviewState(reviewId: Int): Single<Boolean> =
        webservice.getReviewState(reviewId)
            .subscribeOn(Schedulers.io())
            .map { it.data != null }

    /**
     * The comment text and the nullable parentCommentId go into one CommentRequest body.
     */
    fun writeComment(reviewId: Int, parentCommentId: Int?, comment: String) =
        webservice.postComment(reviewId, CommentRequest(comment, parentCommentId))
            .subscribeOn(Schedulers.io())
            .map { checkNotNull(it.data) }

    /** One page of a review's comments (replies included), from the given offset. */
    fun fetchReviewPage(reviewId: Int, offset: Int): Single<List<CommentEntity>> =
        webservice.getComments(reviewId, offset)
            .subscribeOn(Schedulers.io())
            .map { it.data.orEmpty().map { comment -> comment.toModel() } }

    /**
     * Deletes comment commentId under reviewId; ignoreElement drops the response and keeps only
     * success or error.
     */
    fun deleteReviewsCompletable(reviewId: Int, commentId: Int): Completable =
        webservice.deleteComment(reviewId, commentId)
            .subscribeOn(Schedulers.io())
            .ignoreElement()

    /** getTopicReviews with the reviews mapped to the domain model; meta (pagination) kept. */
    fun fetchProductTopicReviews(
        productTopicDetailId: String,
        offset: Int,
        ordering: String
    ): Single<BaseResponse<List<review2.Review>>> =
        getTopicReviews(productTopicDetailId, offset = offset, ordering = ordering)
            .map { response ->
                BaseResponse(
                    response.meta,
                    response.data?.map { review2.Review.fromReviewEntity(it.toReview()) },
                    response.errors
                )
            }

    /**
     * Fire-and-forget: the subscription is not returned, and errors go to an empty consumer, so
     * callers never learn whether the delete ran. find removes only the first draft whose reviewId
     * matches, using that draft's own local id.
     */
    private fun deleteDraftReview(reviewId: Int) {
        Single.just(Unit).subscribeOnIoThread()
            .subscribe({
                // 리뷰 쓰기 임시저장 데이터 중 삭제 예정인 리뷰아이디와 같은 데이터가 잇으면 해당 id로 삭제
                reviewDraftDao.getAll().find { it.reviewId == reviewId }?.let {
                    reviewDraftDao.deleteById(it.id)
                }
            }, Functions.emptyConsumer())
    }

    /**
     * Looks up by current user and product code. A draft 14 days old is returned, one 15 days old
     * yields null but stays stored, and a null createdAt counts as 0 days and is kept.
     */
    private fun findDraftByProductId(productCode: String): ReviewDraft? {
        return reviewDraftDao.findByKeys(userDao.displayName, productCode)?.let { draft ->
            val days = draft.createdAt?.let { DateExtensions.elapsedDays(it) } ?: 0
            if (days <= 14) {
                draft
            } else {
                null
            }
        }
    }

    /**
     * Same 14-day rule as findDraftByProductId, but keyed by user and draft index.
     */
    private fun findDraftById(id: Int): ReviewDraft? {
        return reviewDraftDao.findByNameAndIndex(userDao.displayName, id)?.let { draft ->
            val days = draft.createdAt?.let { DateExtensions.elapsedDays(it) } ?: 0
            if (days <= 14) {
                draft
            } else {
                null
            }
        }
    }


    // region FlowApi Implementation

    override fun getById(draftId: Int): Flow<Boolean> = flow {
        // Deletes the current user's draft at this index, then emits true.
        reviewDraftDao.deleteByKeyAndIndex(userDao.displayName, draftId)
        emit(true)
    }.catch {
        // Rethrowing here passes the failure to the collector unchanged; the other rethrowing
        // catch blocks below work the same way.
        throw it
    }.flowOn(ioDispatcher)

    override fun searchItems(
        encryptedProductId: String,
        skinType: String?,
        skinTrouble: Int?,
        ageGroup: String?,
        gender: String?
    ): Flow<ProductResponse> = flow {
        // Every filter argument is nullable and is passed to the API as given.
        val response = webservice.getProductReviewSummary(encryptedProductId, skinType, skinTrouble, ageGroup, gender)
        val productDto = checkNotNull(response.data)

        emit(ProductResponse.Success(productDto.toDomain()))
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun getByCode(encryptedProductId: String): Flow<ReviewSubmitResult> = flow {
        // Returns the draft as an entity, or SubmitNone when there is no draft or it is older than
        // 14 days.
        val draft = findDraftByProductId(encryptedProductId)
        emit(draft?.toEntity() ?: ReviewSubmitResult.SubmitNone)
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun getByName(encryptedProductId: String): Flow<ProductVersion1Entity> = flow {
        val response = webservice.getProductVersion(encryptedProductId)

        // 1. data 추출 및 null 검사
        val data = response.data
        checkNotNull(data) // null이면 IllegalStateException("Required value was null.") 발생
        // The product id is passed into the conversion along with the data.
        val model = data.toDetail(encryptedProductId)

        emit(model)
    }.flowOn(ioDispatcher)

    /**
     * The product id may be null and is forwarded as is.
     */
    override fun getByKeyword(encryptedProductId: String?): Flow<ReviewGuideEntity> = flow {
        val response = webservice.getReviewGuide(encryptedProductId)

        val data = response.data
        checkNotNull(data)
        val model = data.toModel()

        emit(model)
    }.flowOn(ioDispatcher)

    override fun searchDetailed(
        encryptedProductId: String,
        offset: Int?,
        limit: Int?,
        order: String?,
        skinType: String?,
        skinTrouble: Int?,
        ageGroup: String?,
        gender: String?,
        rating: Int?,
        isValidReview: Boolean?
    ): Flow<ReviewListResult> = flow {
        // Forwards every filter unchanged, maps each DTO with toReview, and emits the list with
        // pagination.totalCount, or 0 when pagination is absent.
        val response = webservice.getProductReviews(
            encryptedProductId,
            offset,
            limit,
            order,
            skinType,
            skinTrouble,
            ageGroup,
            gender,
            rating,
            isValidReview
        )

        // 1. 응답 데이터 확인
        val responseData = response.data
        // Null data throws IllegalStateException, which the catch below rethrows.
        checkNotNull(responseData)

        // 2. DTO 리스트를 도메인 ReviewNew 리스트로 변환
        val reviewList = responseData.map { dto ->
            dto.toReview()
        }

        // 3. 메타 정보에서 총 개수(totalCount) 추출
        val total = response.meta.pagination?.totalCount ?: 0

        // 4. 최종 성공 데이터 방출
        emit(ReviewListResult.Success(reviewList, total))
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun submitRequest(body: ReviewWriteBody): Flow<CategoryInfo> = flow {
        // fromRequest is an extension declared on RequestReviewWriteBodyDto's companion, so it
        // needs this with scope.
        val requestDto = with(RequestReviewWriteBodyDto) { body.fromRequest() }
        // Posts a new review; the response data is then converted to the emitted CategoryInfo.
        val response = webservice.postReview(requestDto)

        // 1. data 객체 추출 및 null 처리
        val data = response.data
        checkNotNull(data)

        val model = data.toModel()

        // 2. 최종 결과 방출
        emit(model)
    }.flowOn(ioDispatcher)


    override fun submitRequestWithCount(body: ReviewWriteBody, reviewId: Int): Flow<CategoryInfo> =
        flow {
            val requestDto = with(RequestReviewWriteBodyDto) { body.fromRequest() }
            // Same conversion as submitRequest, but sent as a PUT against an existing reviewId.
            val response = webservice.putReview(requestDto, reviewId)

            // 1. 응답 데이터 확인
            val data = response.data
            checkNotNull(data)

            // 2. DTO를 도메인 데이터 클래스로 변환
            val model = data.toModel()

            // 3. 최종 성공 데이터 방출
            emit(model)
        }.flowOn(ioDispatcher)

    override fun getRange(offset: Int?, limit: Int?): Flow<ReviewListResult> = flow {
        // Total falls back to 0 when the response has no pagination meta.
        val response = webservice.getMyReviews(offset, limit)

        val data = response.data
        checkNotNull(data)


        val reviewList = data.map { it.toReview() }
        val total = response.meta.pagination?.totalCount ?: 0

        emit(ReviewListResult.Success(reviewList, total))
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun getAll(): Flow<ReviewConfigResponse> = flow {
        // Wraps the converted config in ReviewConfigResponse.Success; null data throws.
        val response = webservice.getReviewConfig()

        // 1. 응답 데이터 확인
        val data = response.data
        checkNotNull(data)

        // 2. DTO를 도메인 데이터 클래스로 변환
        val model = data.toModel()

        // 3. 최종 성공 데이터 방출
        emit(ReviewConfigResponse.Success(model))
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun getPage(reviewId: Int): Flow<Boolean> = flow {
        // 1. 네트워크 호출
        val response = webservice.deleteReview(reviewId)

        // 2. 데이터 확인
        checkNotNull(response.data)

        // 3. 로컬 캐시 및 DB 처리
        ReviewCache.removeReview(reviewId)
        // Local cleanup happens only after the server returns non-null data. deleteDraftReview
        // runs on its own subscription, so true may be emitted before the draft is gone.
        deleteDraftReview(reviewId)

        // 4. 성공 결과 방출
        emit(true)

    }.flowOn(ioDispatcher)

    override fun searchPage(
        productTopicUuid: String,
        offset: Int?,
        limit: Int?,
        order: String?
    ): Flow<ReviewListResult> =
        flow {
            // The call passes limit ahead of offset, the reverse of this method's parameter order.
            val response = webservice.getTopicReviewList(productTopicUuid, limit, offset, order)

            val data = response.data
            checkNotNull(data)

            val reviewList = data.map { it.toReview() }
            val total = response.meta.pagination?.totalCount ?: 0

            emit(ReviewListResult.Success(reviewList, total))
        }.catch { throwable ->
            throw throwable
        }.flowOn(ioDispatcher)

    override fun getCount(reviewId: Int): Flow<ActionResult> = flow<ActionResult> {
        // The API result is not inspected; reaching the next line means the call did not throw.
        webservice.blockReview(reviewId)

        // Sets a single flag with no review id, so it does not say which review was blocked.
        ReviewCache.setReviewBlocked(true)

        // On failure the catch emits ActionResult.Failure instead of throwing, so collectors see
        // failure as a value.
        emit(ActionResult.Empty)
    }.catch { throwable ->
        emit(ActionResult.Failure(convertThrowable(throwable)))
    }.flowOn(ioDispatcher)

    override fun getStatus(reviewId: Int): Flow<ActionResult> = flow<ActionResult> {
        // Same pattern as getCount: hide the review, set the cache flag, emit Empty, or emit
        // Failure from convertThrowable.
        webservice.hideReview(reviewId)

        ReviewCache.setReviewDeleted(true)

        emit(ActionResult.Empty)
    }.catch { throwable ->
        emit(ActionResult.Failure(convertThrowable(throwable)))
    }.flowOn(ioDispatcher)

    /**
     * Purges expired drafts for every user, because getAll is not filtered by display name.
     */
    override fun getSummary(): Flow<Boolean> = flow {
        reviewDraftDao.getAll()
            .filter { draft ->
                val days = draft.createdAt?.let { DateExtensions.elapsedDays(it) } ?: 0
                // Only drafts older than 14 days are deleted: 15 days deletes, 14 keeps, and a
                // null createdAt counts as 0 and keeps.
                if (days > 14) true else false
            }
            .forEach { expiredDraft ->
                reviewDraftDao.deleteById(expiredDraft.id)
            }

        // 3. 최종 성공 결과 방출
        emit(true)
    }.catch {
        throw it
    }.flowOn(ioDispatcher)

    override fun updateItem(
        encryptedProductId: String,
        order: String,
        type: String?,
        limit: Int?,
        disableReviewLock: Boolean?
    ): Flow<ReviewResult> = flow {
        val response =
            webservice.getReviewImages(
                encryptedProductId,
                order,
                type,
                limit,
                disableReviewLock
            )

        val data = response.data
        checkNotNull(data)

        // Images nested in the returned data become one flat list, emitted with the pagination
        // total or 0.
        val allImages = data.flattenReviewImages()

        // 메타 데이터에서 전체 개수 추출
        val totalCount = response.meta.pagination?.totalCount ?: 0

        // 3. 최종 결과 전달
        emit(ReviewResult.Success(allImages, totalCount))

    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    override fun deleteById(reviewId: Int): Flow<ReviewDetailResponse> = flow {
        // Fetches one review's detail and emits it as ReviewDetailResponse.Success.
        val response = webservice.getReviewDetail(reviewId)

        // 2. data 추출 및 null 검사
        val data = response.data
        checkNotNull(data)

        // 3. DTO -> Domain Model 변환
        val model = data.toReview()

        // 4. 최종 성공 테이터 방출
        emit(ReviewDetailResponse.Success(model))
    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    /**
     * Uses the same detail endpoint but maps with toReviewNew. With no flowOn or catch, it runs in
     * the collector's context and failures propagate directly.
     */
    override fun getDetail(reviewId: Int): Flow<ReviewNew> = flow {
        val response = webservice.getReviewDetail(reviewId)

        val data = response.data
        checkNotNull(data)

        val model = data.toReviewNew()


        emit(model)
    }

    /**
     * Saves a submitted review as a local draft and emits nothing, so collectors see only
     * completion or an error.
     */
    override fun submitOrder(entity: ReviewSubmitResult.SubmitSuccess): Flow<Unit> = flow<Unit> {

        // 1. 기존 드래프트 찾기
        val existingDraft = findDraftById(entity.draftId)
            ?: entity.encryptedProductId?.let { findDraftByProductId(it) }

        // 2. 케이스별 처리
        if (existingDraft == null) {
            // Case 1: 새 리뷰 작성 완료
            val newDraft = with(ReviewDraft) { entity.fromEntity(userDao.displayName) }
            // Reached when no draft is found by id or by product code, including when the only
            // match is older than 14 days.
            reviewDraftDao.insert(newDraft)
        } else {
            // Case 2: 임시저장 수정 후 완료
            val updatedImages = entity.images.map {
                // Each image is converted with the companion extension on
                // ReviewDraft.ReviewWriteImage.
                with(ReviewDraft.ReviewWriteImage) { it.fromEntity() }

            }

            // copy keeps every field not listed, such as the draft's own id and owner, so update
            // replaces the stored row instead of adding a new one.
            val updatedDraft = existingDraft.copy(
                productId = entity.productId,
                encryptedProductId = entity.encryptedProductId,
                rating = entity.rating,
                goodText = entity.goodText,
                badText = entity.badText,
                additionText = entity.additionText,
                isRecommended = entity.isRecommended,
                images = updatedImages // 변환된 이미지들 저장
            )
            reviewDraftDao.update(updatedDraft)
        }


    }.catch {
        throw it
    }.flowOn(ioDispatcher)

    override fun getByIds(ids: List<Int>): Flow<List<ProductDto>> = flow {
        // Fetches products for the given ids and emits them converted to ProductDto.
        val response = webservice.getProductsByIds(ids)

        // 3. data 추출 및 null 검사
        val data = response.data
        checkNotNull(data)

        // 4. Product 모델 리스트로 변환
        val resultList = data.map { it.toProductDto() }

        // 5. 최종 결과 전달
        emit(resultList)
    }.catch {
        // 3. 에러 발생 시 상위 레이어로 예외를 던짐
        throw it
    }.flowOn(ioDispatcher)

    override fun getByToken(encryptedProductId: String): Flow<Boolean> = flow {
        // Deletes the current user's drafts for this product code, then emits true.
        reviewDraftDao.deleteByKeys(userDao.displayName, encryptedProductId)

        emit(true)
    }.catch {
        throw it
    }.flowOn(ioDispatcher)

    /**
     * Another user's reviews, with the total taken from pagination or set to 0.
     */
    override fun getWithOptions(userId: Int, offset: Int?, limit: Int?): Flow<ReviewListResult> = flow {
        // 1. 서버 API 호출
        val response = webservice.getUserReviews(userId, offset, limit)

        // 2. 응답 데이터 검사 및 매핑 (DTO -> Domain Model)
        val data = response.data
        checkNotNull(data)
        val reviewList = data.map { it.toReview() }

        val totalCount = response.meta.pagination?.totalCount ?: 0

        // 3. 성공 결과 전파
        emit(ReviewListResult.Success(reviewList, totalCount))

    }.catch { throwable ->
        throw throwable
    }.flowOn(ioDispatcher)

    /**
     * Lists the current user's live drafts. A null productId counts as 0 and passes, a negative
     * one is dropped, and the age limit is 14 days with a null createdAt kept.
     */
    override fun getLatest(): Flow<List<ReviewSubmitResult.SubmitSuccess>> = flow {
        // 1. DB에서 전체 드래프트 로드 및 필터링
        val drafts = reviewDraftDao.getAll()
            .asSequence()
            .filter { it.userId == userDao.displayName }                         // 현재 로그인한 유저의 데이터만
            .filter { (it.productId ?: 0) >= 0 }               // 유효한 상품 ID가 있는 것만
            .filter { draft -> (draft.createdAt?.let { DateExtensions.elapsedDays(it) } ?: 0) <= 14 } // 14일 이내 생성된 것만
            .map { it.toEntity() }                            // 도메인 엔티티로 변환
            .toList()

        // 2. 최종 결과 방출
        emit(drafts)
    }.catch {
        throw it
    }.flowOn(ioDispatcher)

    /**
     * Any response that does not throw counts as Checked. Failures, together with the collector
     * (this), go to ConflictErrorMapper, which decides what to emit or throw.
     */
    override fun getByUrl(encryptedProductId: String): Flow<ReviewDuplication> = flow<ReviewDuplication> {
        // 1. 서버에 중복 체크 요청
        webservice.checkReviewDuplication(RequestReviewCheck(encryptedProductId))

        // 2. 별도의 data 확인 없이 성공 신호만 내보냄
        emit(ReviewDuplication.Checked)
    }.catch { throwable ->
        ConflictErrorMapper.emitDuplication(this, throwable)
    }.flowOn(ioDispatcher)


    /**
     * Turns an API error into a plain Throwable carrying the server's message. When ErrorParser
     * returns null, the original throwable comes back unchanged.
     */
    private fun convertThrowable(throwable: Throwable): Throwable {
        return when (val error = ErrorParser.parseErrorResponse(throwable, 404)) {
            null -> {
                throwable
            }

            else -> {
                // errors.message takes priority over meta.message. The new Throwable keeps only
                // the message, so the original exception type and cause are lost.
                Throwable(error.errors?.message ?: error.meta.message)
            }
        }
    }

    // endregion

    companion object
}
