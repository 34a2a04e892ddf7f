/*
 * Combines a product's benefit data with first-shopping support data into one maximum-benefit
 * result. Each source call replaces its own errors with a fallback value, so the zip in execute
 * still emits when one or both requests fail.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import io.reactivex.Single
import app.catalog.BenefitDetail
import app.catalog.GoodsBenefitEntity
import app.catalog.GoodsCouponEntity
import app.catalog.GoodsMaximumBenefitEntity
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import salegoods.SaleGoodsPageSize
import app.scheduling.applyIoSchedulers
import shop.entity.CouponEntity
import shop.entity.FirstShoppingSupportEntity

class GetFirstShoppingBenefitUseCase @Inject constructor(
    private val commerceRepository: ShoppingRepositoryImpl,
    private val firstShoppingSupportRepository: SaleGoodsPageSize
) {

    /**
     * Any error from the banner request becomes GoodsBenefitEntity.empty() instead of failing the
     * stream.
     */
    fun fetchGoodsBenefit(commerceId: Int): Single<GoodsBenefitEntity> {
        return commerceRepository.fetchBanners(commerceId)
                .onErrorReturn { GoodsBenefitEntity.empty() }
    }

    fun fetchSupport(appId: String?): Single<FirstShoppingSupportEntity> {
        // The result is cast to FirstShoppingSupportEntity. A value of another type makes the cast
        // emit an error, which onErrorReturn turns into the default entity just as it does for a
        // failed request.
        return (firstShoppingSupportRepository.observeSearch(appId) as Single<*>).cast(FirstShoppingSupportEntity::class.java)
                .onErrorReturn { FirstShoppingSupportEntity.createDefault() }
    }

    fun execute(commerceId: Int, applicationId: String): Single<GoodsMaximumBenefitEntity> {
        // Waits for both singles, then keeps only coupons that are CouponEntity instances and
        // copies their id, name and discount amount. The support entity is rebuilt from just its
        // eventId and point, and scheduling is applied to the zipped result.
        return Single.zip(fetchGoodsBenefit(commerceId), fetchSupport(applicationId)) { benefitEntity: GoodsBenefitEntity, supportEntity: FirstShoppingSupportEntity ->
            GoodsMaximumBenefitEntity(
                price = benefitEntity.price,
                coupons = benefitEntity.coupons.filterIsInstance<CouponEntity>().map { GoodsCouponEntity(it.id, it.name, it.discountAmount) },
                point = BenefitDetail(benefitEntity.point.accumulative, benefitEntity.point.basic),
                firstShoppingSupport = FirstShoppingSupportEntity(
                    eventId = supportEntity.eventId,
                    point = supportEntity.point
                )
            )
        }.applyIoSchedulers()
    }
}
