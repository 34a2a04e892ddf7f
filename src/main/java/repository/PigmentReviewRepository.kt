/*
 * Remote calls return RxJava Singles, and several are wrapped in the BaseResponse envelope. Draft
 * handling is synchronous: saveTempSyroRex writes, getTempSyroRex reads, and isEvent picks the
 * product slot or the event slot. clearTempSyroRex and clearTempEventSyroRex each empty one slot.
 * A caller resuming a draft must pass the same isEvent value it saved with.
 */
package repository

import api.envelope.BaseResponse
import app.syrorex.PigmentProductEntity
import app.syrorex.SyroRexGuideEntity
import app.syrorex.SyroRexImageEntity
import app.syrorex.SyroRexSummaryEntity
import app.syrorex.TempSyroRexEntity
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import model.SubmitResult
import pigment.model.SkinToneGuide
import pigment.model.SyroRexDetailEntity
import pigment.model.UploadUserValidateResponse

/**
 * Pigment (swatch photo) reviews: the remote calls, the unsent draft kept on the device (one for
 * products, one for events) and the "show more categories" flag.
 */
interface PigmentReviewRepository {
    /**
     * ps is the page size for the given page.
     */
    fun fetchPigmentReviews(productName: String, page: Int, ps: Int): Single<BaseResponse<List<PigmentProductEntity>>>

    fun clearTempSyroRex()

    fun fetchCategoryGuide(category: Int): Single<List<PigmentCategoryGuideEntity>>

    /** Null when no complete draft is stored. */
    fun getTempSyroRex(isEvent: Boolean): Single<TempSyroRexEntity>?

    fun fetchSyroRexDetail(id: Int): Single<SyroRexDetailEntity>

    /**
     * The skin tone goes up as a String and the product as a String id. The draft stores them as
     * an Int code and a PigmentProductEntity, so the caller converts between the two.
     */
    fun uploadSyroRex(
        productId: String,
        skinTone: String,
        images: List<SyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        applicationId: String,
        isMakeupGiveaway: Boolean
    ): Single<BaseResponse<SubmitResult>>

    /**
     * isEvent selects the event form of the status check, matching the draft slots.
     */
    fun fetchSyroRexStatus(reviewId: Int, isEvent: Boolean): Single<UploadUserValidateResponse>

    fun clearTempEventSyroRex()

    fun isShowMoreCategory(): Boolean

    fun fetchProductInfo(productId: Int): Single<SyroRexGuideEntity>

    fun getSyroRexSummary(productId: Int): Single<BaseResponse<SyroRexSummaryEntity>>

    /**
     * This returns nothing; it overwrites whatever draft is stored for the same isEvent slot.
     */
    fun saveTempSyroRex(
        product: PigmentProductEntity,
        skinToneCode: Int,
        images: List<SyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        isEvent: Boolean
    )

    /**
     * Single<Unit> signals success or error only.
     */
    fun deleteSyroRex(reviewId: Int): Single<Unit>

    fun setShowMoreCategory(showMoreCategory: Boolean)

    fun fetchCategories(): Single<List<SkinToneGuide>>
}
