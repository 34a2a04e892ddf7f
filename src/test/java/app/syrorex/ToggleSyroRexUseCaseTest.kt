/*
 * Checks that ToggleSyroRexUseCase.toggle clears the event draft or the product draft according to
 * its Boolean argument. A hand-written PigmentReviewRepository appends a name to a shared list for
 * each of the two clear calls. Every other member throws UnsupportedOperationException, so toggle
 * reaching any other repository call fails the test. The order of the recorded names shows which
 * argument cleared which draft.
 */
package app.syrorex

import api.envelope.BaseResponse
import io.reactivex.Single
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import model.SubmitResult
import org.junit.Assert.assertEquals
import org.junit.Test
import pigment.model.SkinToneGuide
import pigment.model.SyroRexDetailEntity
import pigment.model.UploadUserValidateResponse
import repository.PigmentReviewRepository

class ToggleSyroRexUseCaseTest {
    /**
     * Call log filled by the fake repository; list order is call order.
     */
    private val cleared = mutableListOf<String>()

    /**
     * Only the two clear methods work; anything else the use case calls throws.
     */
    private val repository = object : PigmentReviewRepository {
        override fun clearTempSyroRex() { cleared += "product" }
        override fun clearTempEventSyroRex() { cleared += "event" }
        override fun fetchPigmentReviews(productName: String, page: Int, ps: Int): Single<BaseResponse<List<PigmentProductEntity>>> = throw UnsupportedOperationException()
        override fun fetchCategoryGuide(category: Int): Single<List<PigmentCategoryGuideEntity>> = throw UnsupportedOperationException()
        override fun getTempSyroRex(isEvent: Boolean): Single<TempSyroRexEntity>? = throw UnsupportedOperationException()
        override fun fetchSyroRexDetail(id: Int): Single<SyroRexDetailEntity> = throw UnsupportedOperationException()
        override fun uploadSyroRex(productId: String, skinTone: String, images: List<SyroRexImageEntity>, rating: Int, goodText: String, badText: String, applicationId: String, isMakeupGiveaway: Boolean): Single<BaseResponse<SubmitResult>> = throw UnsupportedOperationException()
        override fun fetchSyroRexStatus(reviewId: Int, isEvent: Boolean): Single<UploadUserValidateResponse> = throw UnsupportedOperationException()
        override fun isShowMoreCategory(): Boolean = throw UnsupportedOperationException()
        override fun fetchProductInfo(productId: Int): Single<SyroRexGuideEntity> = throw UnsupportedOperationException()
        override fun getSyroRexSummary(productId: Int): Single<BaseResponse<SyroRexSummaryEntity>> = throw UnsupportedOperationException()
        override fun saveTempSyroRex(product: PigmentProductEntity, skinToneCode: Int, images: List<SyroRexImageEntity>, rating: Int, goodText: String, badText: String, isEvent: Boolean) = throw UnsupportedOperationException()
        override fun deleteSyroRex(reviewId: Int): Single<Unit> = throw UnsupportedOperationException()
        override fun setShowMoreCategory(showMoreCategory: Boolean) = throw UnsupportedOperationException()
        override fun fetchCategories(): Single<List<SkinToneGuide>> = throw UnsupportedOperationException()
    }

    @Test fun eventFlagPicksWhichDraftIsCleared() {
        val useCase = ToggleSyroRexUseCase(repository)
        useCase.toggle(true)
        useCase.toggle(false)
        // toggle(true) ran first and toggle(false) second, so this expected order ties true to the
        // event draft and false to the product draft.
        assertEquals(listOf("event", "product"), cleared)
    }
}
