package repository

import io.reactivex.Single
import kr.co.dralero.valrazo.domain.pigment.model.PigmentCategory
import pigment2.CategoryCount
import pigment2.PigmentEntity
import pigment3.OtherColorEntity
import pigment3.PigmentPromotionTextEntity

/**
 * Pigment (colour swatch) data of a product: remote look-ups and two flags kept on the device
 * (whether the best-pigment tooltip is shown, whether the pigment request was already shown).
 */
interface PigmentRepository {
    fun getProducts(id: Int): Single<List<PigmentCategory>>

    fun getSummary(): Single<PigmentPromotionTextEntity>

    fun getItems(id: Int): Single<List<CategoryCount>>

    fun isBestPigment(productId: Int): Single<Boolean>

    fun getPigmentIds(id: Int, pigmentName: String?): Single<List<PigmentEntity>>

    fun searchItems(id: Int, content: String?): Single<List<PigmentEntity>>

    fun getPigments(id: Int): Single<List<OtherColorEntity>>

    fun setShowBestPigmentTooltip(isShow: Boolean)

    fun isShowBestPigmentTooltip(): Boolean

    fun setShowedRequestPigment(isShowed: Boolean)

    fun isShowedRequestPigment(): Boolean
}
