/*
 * Backs PigmentRepository with two sources. Webservice calls supply categories, promotion texts,
 * summary counts, best-pigment status, previews, text search and shades. SharedPreferences holds
 * two boolean UI flags. Each remote method subscribes on the IO thread, fails with
 * IllegalStateException when the response data is null, and converts the payload to a domain type.
 * None of them switches to the main thread.
 */
package app.repository2

import android.content.SharedPreferences
import androidx.core.content.edit
import api.remote.Webservice
import app.dto2.OtherColorDto.OtherColorDtoMapper.toModel
import app.dto2.PigmentCategoryDto.PigmentCategoryDtoMapper.toPigmentCategory
import app.dto2.PigmentImageSummaryDto
import app.dto2.SyroRexDto
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory
import pigment2.CategoryCount
import pigment2.PigmentEntity
import pigment3.OtherColorEntity
import pigment3.PigmentPromotionTextEntity
import repository.PigmentRepository

class PigmentRepositoryImpl @Inject constructor(
    private val webservice: Webservice,
    private val sharedPreferences: SharedPreferences
): PigmentRepository {
    override fun getProducts(id: Int): Single<List<PigmentCategory>> {
        return webservice.getPigmentCategories(id)
            .subscribeOnIoThread()
            .map {
                checkNotNull(it.data).map { item ->
                    item.toPigmentCategory()
                }
            }
    }

    override fun getSummary(): Single<PigmentPromotionTextEntity> {
    return webservice.getPromotionTexts()
        .subscribeOnIoThread()
        .map {
            checkNotNull(it.data).toDomain()
        }
}
    override fun getItems(id: Int): Single<List<CategoryCount>> {
        return webservice.getPigmentSummary(id)
            .subscribeOnIoThread()
            .map {
                PigmentImageSummaryDto.toDomainCounts(checkNotNull(it.data))
            }
    }

    override fun isBestPigment(productId: Int): Single<Boolean> {
        return webservice.getBestPigmentImages(productId)
            .subscribeOnIoThread()
            .map {
                // Only the isEnabled flag of the payload is kept, and the rest of the response is
                // dropped.
                checkNotNull(it.data).isEnabled
            }
    }

    override fun getPigmentIds(id: Int, pigmentName: String?): Single<List<PigmentEntity>> {
        return webservice.getPigmentPreview(id,pigmentName)
            .subscribeOnIoThread()
            .map {
                SyroRexDto.toDomainList(checkNotNull(it.data))
            }
    }

    override fun searchItems(id: Int, content: String?): Single<List<PigmentEntity>> {
        return webservice.searchProductsTextByCategory(id, content = content)
            .subscribeOnIoThread()
            .map {
                SyroRexDto.toDomainList(checkNotNull(it.data))
            }
    }

    override fun getPigments(id: Int): Single<List<OtherColorEntity>> {
        return webservice.getPigmentShades(id)
            .subscribeOnIoThread()
            .map {
                checkNotNull(it.data).map { item ->
                    item.toModel()
                }
            }
    }

    override fun setShowBestPigmentTooltip(isShow: Boolean) {
        // The core-ktx edit helper applies the change without committing synchronously, and a
        // later read still sees the new value from memory.
        sharedPreferences.edit {
            putBoolean("show_best_pigment_tooltip", isShow)
        }
    }

    /**
     * Returns false while the key has never been written, so the tooltip counts as off until it is
     * set to true.
     */
    override fun isShowBestPigmentTooltip() =
        sharedPreferences.getBoolean("show_best_pigment_tooltip", false)

    override fun setShowedRequestPigment(isShowed: Boolean) {
        sharedPreferences.edit {
            putBoolean("showed_request_pigment", isShowed)
        }
    }

    override fun isShowedRequestPigment(): Boolean {
        // Returns false until a value has been stored.
        return sharedPreferences.getBoolean("showed_request_pigment", false)
    }

    companion object
}
