/*
 * Tests PigmentRepositoryImpl against a hand-written Webservice in which only the category and
 * best-pigment endpoints return responses. Every other endpoint throws
 * UnsupportedOperationException, so a test that reaches one fails at once. The repository also
 * gets the Robolectric SharedPreferences file "pigment-test", which backs the tooltip flags.
 * Single results are awaited for up to 15 seconds before asserting, so the checks do not depend on
 * which thread the repository emits on.
 */
package app.repository2

import android.content.Context
import api.envelope.BaseMeta
import api.envelope.BaseResponse
import api.remote.Webservice
import app.dto2.BestPigmentProductDto
import app.dto2.MaterialDto
import app.dto2.OtherColorDto
import app.dto2.PigmentCategoryDto
import app.dto2.PigmentImageSummaryDto
import app.dto2.SimilarPigmentProductResponseDto
import app.dto2.SyroRexDto
import app.pigment.dto.PigmentPromotionTextDto
import io.reactivex.Single
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PigmentRepositoryImplTest {
    /**
     * One meta object is shared by both stubbed responses, so each result depends only on the data
     * field.
     */
    private val meta = BaseMeta(1000, "ok", null)

    private val webservice = object : Webservice {
        // The data field is null here, which the first test expects the repository to reject.
        override fun getPigmentCategories(productId: Int) =
            Single.just(BaseResponse<List<PigmentCategoryDto>>(meta, null, null))
        override fun getPromotionTexts(): Single<BaseResponse<PigmentPromotionTextDto>> = throw UnsupportedOperationException()
        override fun getPigmentSummary(productId: Int): Single<BaseResponse<PigmentImageSummaryDto>> = throw UnsupportedOperationException()
        // Only the isEnabled flag is set, so it is the only value the repository can forward.
        override fun getBestPigmentImages(productId: Int) =
            Single.just(BaseResponse(meta, BestPigmentProductDto(isEnabled = true), null))
        override fun getPigmentPreview(productId: Int, pigmentName: String?): Single<BaseResponse<List<SyroRexDto>>> = throw UnsupportedOperationException()
        override fun searchProductsTextByCategory(productId: Int, content: String?): Single<BaseResponse<List<SyroRexDto>>> = throw UnsupportedOperationException()
        override fun getPigmentShades(productId: Int): Single<BaseResponse<List<OtherColorDto>>> = throw UnsupportedOperationException()
        override fun getSimilarColorProducts(productId: Int): Single<BaseResponse<SimilarPigmentProductResponseDto>> = throw UnsupportedOperationException()
        override fun getFoodMaterialInfo(productId: Int): Single<BaseResponse<List<MaterialDto>>> = throw UnsupportedOperationException()
        override fun getMakeupRecommendHistory(): Single<BaseResponse<app.dto2.MakeupRecommendHistoryDto>> = throw UnsupportedOperationException()
        override fun getMakeupPersonalTags(): Single<BaseResponse<app.dto2.MakeupPersonalTagDto>> = throw UnsupportedOperationException()
        override fun postMakeupRecommendChoice(request: app.dto2.MakeupRecommendRequest): Single<BaseResponse<Any>> = throw UnsupportedOperationException()
        override fun getMakeupRecommendProducts(recommendationId: Int): Single<BaseResponse<List<app.dto2.MakeupRecommendProductDto>>> = throw UnsupportedOperationException()
    }

    private val repository = PigmentRepositoryImpl(
        webservice,
        RuntimeEnvironment.getApplication().getSharedPreferences("pigment-test", Context.MODE_PRIVATE)
    )

    @Test fun missingDataFailsInsteadOfGivingAnEmptyList() {
        // The null category data must surface as an IllegalStateException error, not as a
        // successful empty list.
        repository.getProducts(1).test().awaitDone(15, java.util.concurrent.TimeUnit.SECONDS)
            .assertError(IllegalStateException::class.java)
    }

    @Test fun onlyTheEnabledFlagReachesTheCaller() {
        // The emitted value is exactly the DTO's isEnabled flag.
        repository.isBestPigment(1).test().awaitDone(15, java.util.concurrent.TimeUnit.SECONDS).assertValue(true)
    }

    @Test fun tooltipFlagIsFalseUntilSet() {
        // A fresh preferences file reads false for both flags.
        assertFalse(repository.isShowBestPigmentTooltip())
        repository.setShowBestPigmentTooltip(true)
        assertTrue(repository.isShowBestPigmentTooltip())
        // This flag is still false after the other was set, so the two flags use separate keys.
        assertFalse(repository.isShowedRequestPigment())
        repository.setShowedRequestPigment(true)
        assertTrue(repository.isShowedRequestPigment())
    }
}
