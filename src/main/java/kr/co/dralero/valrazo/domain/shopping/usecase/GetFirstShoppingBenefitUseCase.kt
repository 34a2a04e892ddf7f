package kr.co.dralero.valrazo.domain.shopping.usecase

import io.reactivex.Single
import app.catalog.BenefitDetail
import app.catalog.GoodsBenefitEntity
import app.catalog.GoodsMaximumBenefitEntity
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl
import salegoods.SaleGoodsPageSize
import app.scheduling.applyIoSchedulers
import shop.entity.CouponEntity
import shop.entity.FirstShoppingSupportEntity

class GetFirstShoppingBenefitUseCase(
    private val commerceRepository: ShoppingRepositoryImpl,
    private val firstShoppingSupportRepository: SaleGoodsPageSize
) {

    fun fetchGoodsBenefit(commerceId: Int): Single<GoodsBenefitEntity> {
        return commerceRepository.fetchRanking(commerceId)
                .onErrorReturn { GoodsBenefitEntity.empty() }
    }

    /**
     * appId may be null and is passed on unchanged.
     */
    fun fetchSupport(appId: String?): Single<FirstShoppingSupportEntity> {
        return firstShoppingSupportRepository.observeSearch(appId)
                .onErrorReturn { FirstShoppingSupportEntity.empty() }
    }

    /**
     * Combines one benefit and one support value into the maximum-benefit entity. Coupons are
     * copied down to id, name and discount amount, and support keeps only eventId and point.
     * Schedulers are applied after combining.
     */
    fun execute(commerceId: Int, applicationId: String): Single<GoodsMaximumBenefitEntity> {
        return Single.zip(fetchGoodsBenefit(commerceId), fetchSupport(applicationId)) { benefitEntity: GoodsBenefitEntity, supportEntity: FirstShoppingSupportEntity ->
            GoodsMaximumBenefitEntity(
                maximumPrice = benefitEntity.price,
                maximumCoupon = benefitEntity.coupons.map { CouponEntity(it.id, it.name, it.discountAmount) },
                maximumPoint = BenefitDetail(benefitEntity.point.amount, benefitEntity.point.description),
                support = FirstShoppingSupportEntity(
                    eventId = supportEntity.eventId,
                    point = supportEntity.point
                )
            )
        }.applyIoSchedulers()
    }
}
