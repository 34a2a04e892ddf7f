/*
 * Implements the pigment review repository on top of a web service, two draft stores and shared
 * preferences. Network calls return Singles that pass through the shared mappers in this package,
 * most of which throw IllegalStateException on missing data or failed meta. Drafts are saved and
 * cleared in fire-and-forget subscriptions, while getTempSyroRex reads them synchronously. Uploads
 * go out as one multipart form in which the image parts and the image_metas entries keep the same
 * order.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import android.content.SharedPreferences
import api.WebService
import io.reactivex.Single
import com.google.android.gms.common.util.IOUtils
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.syrorex.PigmentProductEntity
import app.syrorex.TempSyroRexEntity
import app.syrorex.SyroRexGuideEntity
import app.syrorex.SyroRexImageEntity
import app.syrorex.SyroRexSummaryEntity
import app.syrorex.TempSyroRexImageEntity
import app.syrorex.TempSyroRexImageEntity.Companion.fromImageDtos
import app.syrorex.TempSyroRexImageEntity.Companion.fromRawImages
import api.envelope.BaseResponse
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import app.user2.TempEventPigmentImage
import app.user2.TempEventSyroRex
import app.user2.TempPigmentImage
import app.user2.TempSyroRex
import logging.Logger2
import pigment.model.SyroRexDetailEntity
import pigment.model.SkinToneGuide
import model.SubmitResult
import pigment.model.UploadUserValidateResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONArray
import repository.PigmentReviewRepository
import app.scheduling.subscribeOnIoThread

class SyroRexRepositoryImpl @Inject constructor(
    private val tempSyroRexDao: ProductReviewEditor,
    private val tempEventSyroRexDao: ReviewEditor,
    private val webservice: WebService,
    private val sharedPreferences: SharedPreferences,
) : PigmentReviewRepository {
    private companion object {
        /**
         * Key for isShowMoreCategory and setShowMoreCategory; an unset key reads as false.
         */
        private const val SHOW_MORE_SHOW_PREF = "SHOW_MORE_CATEGORY"
    }

    /**
     * PagedResultMapper keeps meta and errors, so a response with null data reaches the subscriber
     * as a value, not as an error.
     */
    override fun fetchPigmentReviews(productName: String, page: Int, ps: Int): Single<BaseResponse<List<PigmentProductEntity>>> {
        return webservice.searchFeaturedProducts(productName, page, ps)
            .map(PagedResultMapper.instance)
            .subscribeOnIoThread()
    }

    /**
     * Returns without a result and keeps no Disposable, so the caller cannot tell when the clear
     * has finished. A getTempSyroRex(false) called right after may still see the old draft if the
     * clear has not run yet.
     */
    override fun clearTempSyroRex() {
        Single.just(Unit)
            .subscribeOnIoThread()
            .subscribe({
                tempSyroRexDao.clearProductTempReview()
            }, Functions.emptyConsumer())
    }

    /**
     * CategoryGuideMapper makes the Single fail with IllegalStateException when the response has
     * no data.
     */
    override fun fetchCategoryGuide(category: Int): Single<List<PigmentCategoryGuideEntity>> {
        return webservice
            .getPigmentCategories(category)
            .map(CategoryGuideMapper.instance)
    }

    /**
     * Reads the DAOs on the calling thread before any Single exists and wraps the result with
     * Single.just. When nothing is stored it returns null rather than a failing Single, so callers
     * must null-check.
     */
    override fun getTempSyroRex(isEvent: Boolean): Single<TempSyroRexEntity>? {
        return if (isEvent) {
            // The draft row and its image list must both be present; if either is null the whole
            // draft counts as absent.
            val tempEventSyroRex = tempEventSyroRexDao.tempReview ?: return null
            val eventPigmentImages = tempEventSyroRexDao.reviewImages ?: return null
            val images = eventPigmentImages.fromImageDtos()
            Single.just(TempSyroRexEntity(
                tempEventSyroRex.productId,
                tempEventSyroRex.productName,
                tempEventSyroRex.productBrand,
                tempEventSyroRex.skinTone,
                images,
                tempEventSyroRex.productImageUrl,
                tempEventSyroRex.rating,
                tempEventSyroRex.goodReview,
                tempEventSyroRex.badReview)
            )
        } else {
            val tempProductSyroRex = tempSyroRexDao.productTempReview ?: return null
            val tempProductPigmentImages = tempSyroRexDao.productReviewImages ?: return null
            // Regular images are converted with fromRawImages and event images with fromImageDtos,
            // to match each store's image row type.
            val syroRexImageEntity2List = tempProductPigmentImages.fromRawImages()
            Single.just(TempSyroRexEntity(
                tempProductSyroRex.productId,
                tempProductSyroRex.productName,
                tempProductSyroRex.productBrand,
                tempProductSyroRex.skinTone,
                syroRexImageEntity2List,
                tempProductSyroRex.productImageUrl,
                tempProductSyroRex.rating,
                tempProductSyroRex.goodReview,
                tempProductSyroRex.badReview)
            )
        }
    }

    override fun fetchSyroRexDetail(id: Int): Single<SyroRexDetailEntity> {
        return webservice.getSyroRexRequest(id)
            .map(PigmentDetailMapper.instance)
            .subscribeOnIoThread()
    }

    override fun uploadSyroRex(
        productId: String,
        skinTone: String,
        images: List<SyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        applicationId: String,
        isMakeupGiveaway: Boolean
    ): Single<BaseResponse<SubmitResult>> {
        // Numbers and flags are sent as text, so a rating of 4 is sent as "4" and isMakeupGiveaway
        // as "true" or "false".
        val multiPart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("product_id", productId)
            .addFormDataPart("skin_tone", skinTone)
            .addFormDataPart("rating", rating.toString())
            .addFormDataPart("good_text", goodText)
            .addFormDataPart("bad_text", badText)
            .addFormDataPart("application_id", applicationId)
            .addFormDataPart("is_makeup_giveaway", isMakeupGiveaway.toString())

        // One {"category": code} entry per uploaded image, in upload order
        val imgMetas = mutableListOf<Map<String, Int>>()
        // Index i links each image to its metadata. The part is named "i.png" and the i-th
        // imgMetas entry holds its category id, so both lists are filled in the same loop and
        // order.
        for (i in images.indices) {
            val file = File(images[i].filePath)
            // Every part is typed image/png. OkHttp reads the file only when the body is written,
            // so the file must still exist when the request is sent.
            val fileBody = file.asRequestBody("image/png".toMediaType())
            val partName = "$i.png"
            multiPart.addFormDataPart("images", partName, fileBody)

            val category = mapOf("category" to images[i].category.id)
            imgMetas.add(category)
        }

        // org.json wraps each map as an object, so category ids 3 and 5 give
        // [{"category":3},{"category":5}].
        val categories = JSONArray(imgMetas).toString()
        multiPart.addFormDataPart("image_metas", categories)

        // SubmitResultMapper needs resultId and resultType, so a response that lacks them fails
        // the Single.
        return webservice.uploadPigmentImage(multiPart.build())
            .subscribeOn(Schedulers.io())
            .map(SubmitResultMapper.instance)
            .subscribeOnIoThread()
    }

    /**
     * ReviewMapper fails the Single when the config response has no data.
     */
    override fun fetchSyroRexStatus(reviewId: Int, isEvent: Boolean): Single<UploadUserValidateResponse> {
        return webservice
            .getMakeupGiveawayUploadConfig(reviewId, isEvent)
            .map(ReviewMapper.instance)
            .subscribeOnIoThread()
    }

    /**
     * Uses the same fire-and-forget pattern as clearTempSyroRex, but for the event draft.
     */
    override fun clearTempEventSyroRex() {
        Single.just(Unit)
            .subscribeOnIoThread()
            .subscribe({
                tempEventSyroRexDao.clearTempReview()
            }, Functions.emptyConsumer())
    }

    override fun isShowMoreCategory(): Boolean {
        return sharedPreferences.getBoolean(SHOW_MORE_SHOW_PREF, false)
    }

    override fun fetchProductInfo(productId: Int): Single<SyroRexGuideEntity> {
        return webservice
            .getPigmentWriteGuide(productId)
            .map(ProductInfoMapper.instance)
            .subscribeOnIoThread()
    }

    /**
     * Returned unmapped, so the caller must check meta and null data itself.
     */
    override fun getSyroRexSummary(productId: Int): Single<BaseResponse<SyroRexSummaryEntity>> {
        return webservice.getSyroRexSummary(productId)
            .subscribeOnIoThread()
    }

    /**
     * Fire-and-forget like the clear methods: the caller is not told when or whether the save
     * completed. The draft stores the image bytes themselves, not file paths.
     */
    override fun saveTempSyroRex(
        product: PigmentProductEntity,
        skinToneCode: Int,
        images: List<SyroRexImageEntity>,
        rating: Int,
        goodText: String,
        badText: String,
        isEvent: Boolean
    ) {
        Single.just(Unit)
            .subscribeOnIoThread()
            .subscribe({
                val imageEntity2List = mutableListOf<TempSyroRexImageEntity>()
                for (syroRexImageEntity in images) {
                    try {
                        // use closes the stream even when reading throws. Each file is held whole
                        // in memory, and images keep their list order.
                        FileInputStream(syroRexImageEntity.filePath).use { inputStream ->
                            imageEntity2List.add(
                                TempSyroRexImageEntity(
                                    syroRexImageEntity.category.id,
                                    IOUtils.toByteArray(inputStream)
                                )
                            )
                        }
                    } catch (e: FileNotFoundException) {
                        Logger2.e(e)
                        // One unreadable file abandons the whole save: nothing is written, so any
                        // previously stored draft stays as it was.
                        return@subscribe
                    } catch (e: IOException) {
                        Logger2.e(e)
                        return@subscribe
                    }
                }

                // isEvent picks the DAO and row types. getTempSyroRex must get the same flag
                // to read this draft back.
                if (isEvent) {
                    // The event row takes a leading 0 that TempSyroRex lacks; both rows get an
                    // empty string right after productId.
                    val tempEventSyroRex =
                        TempEventSyroRex(0,
                            product.productId,
                            "",
                            product.productName,
                            product.productBrand,
                            skinToneCode,
                            product.productImageUrl,
                            rating,
                            goodText,
                            badText)

                    val eventPigmentImageList = mutableListOf<TempEventPigmentImage>()
                    for (syroRexImageEntity2 in imageEntity2List) {
                        eventPigmentImageList.add(TempEventPigmentImage(0, syroRexImageEntity2.categoryTypeCode, syroRexImageEntity2.imageData))
                    }

                    tempEventSyroRexDao.saveReview(tempEventSyroRex, eventPigmentImageList)
                } else {
                    val tempSyroRex =
                        TempSyroRex(
                            product.productId,
                            "",
                            product.productName,
                            product.productBrand,
                            skinToneCode,
                            product.productImageUrl,
                            rating,
                            goodText,
                            badText)

                    val productPigmentImageList = mutableListOf<TempPigmentImage>()

                    for (syroRexImage2 in imageEntity2List) {
                        productPigmentImageList.add(TempPigmentImage(syroRexImage2.categoryTypeCode, syroRexImage2.imageData))
                    }
                    tempSyroRexDao.saveProductReview(tempSyroRex, productPigmentImageList)
                }
            }, Functions.emptyConsumer())
    }

    /**
     * DeleteResultMapper turns a failed meta into an IllegalStateException carrying the meta
     * message, so success arrives as Unit.
     */
    override fun deleteSyroRex(reviewId: Int): Single<Unit> {
        return webservice
            .validatePigmentImage(reviewId)
            .map(DeleteResultMapper.instance)
            .subscribeOnIoThread()
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so an
     * immediate isShowMoreCategory call already sees the new value.
     */
    override fun setShowMoreCategory(showMoreCategory: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean(SHOW_MORE_SHOW_PREF, showMoreCategory)
            .apply()
    }

    override fun fetchCategories(): Single<List<SkinToneGuide>> {
        return webservice.getSkinTones()
            .map(CategoryListMapper.instance)
            .subscribeOnIoThread()
    }
}
