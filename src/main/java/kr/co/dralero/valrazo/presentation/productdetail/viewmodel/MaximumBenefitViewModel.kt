/*
 * Computes the maximum discount available on a goods item. It loads a GoodsMaximumBenefitEntity,
 * applies its coupons in order and then points against the price, and publishes the result as
 * benefitState. A failed load publishes GoodsMaximumBenefit.createDefault() instead, so observers
 * always get a value. The stored first-shopping support point is read and written through two use
 * cases with no caching. Two loading signals exist: isLoading, changed only through
 * setLoadingState, and the base class's setLoading, which is toggled around each benefit request.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import io.reactivex.rxkotlin.addTo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.shopping.usecase.GetFirstShoppingBenefitUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.GetFirstShoppingPointUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.SaveFirstShoppingPointUseCase
import app.catalog.GoodsMaximumBenefitEntity
import app.model.FirstShoppingSupport.Companion.from
import app.model.GoodsBenefitCoupon
import app.model.GoodsBenefitPoint
import app.model.GoodsMaximumBenefit
import kr.co.dralero.valrazo.presentation.retrofit.subscribeHandled
import kotlin.ranges.coerceAtMost

@HiltViewModel
internal class MaximumBenefitViewModel @Inject constructor(
    private val getGoodsMaximumBenefitUseCase: GetFirstShoppingBenefitUseCase,
    private val getLastFirstShoppingSupportPointUseCase: GetFirstShoppingPointUseCase,
    private val updateLastFirstShoppingSupportPointUseCase: SaveFirstShoppingPointUseCase
) : LoadingViewModel() {

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Returns the mutable instance itself, so callers can also write to it directly.
     */
    fun getLoadingState(): MutableLiveData<Boolean> = isLoading

    fun setLoadingState(state: Boolean) {
        isLoading.value = state
    }

    private val benefit = MutableLiveData<GoodsMaximumBenefit>()
    val benefitState: LiveData<GoodsMaximumBenefit> = benefit

    val supportPoint: Int
        get() = getLastFirstShoppingSupportPointUseCase.execute()

    fun updateSupportPoint(point: Int) {
        updateLastFirstShoppingSupportPointUseCase.saveFirstShoppingPoint(point)
    }

    fun loadMaximumBenefit(goodsId: Int, applicationId: String) {
        // doOnSubscribe and doFinally bracket the request, so loading stays on from subscription
        // until success, error or disposal.
        getGoodsMaximumBenefitUseCase.execute(goodsId, applicationId).doOnSubscribe {
                setLoading(true)
            }.doFinally {
                setLoading(false)
            }.subscribeHandled(
                {
                    // The non-null assertion throws if the use case emits null.
                    benefit.value = it!!.toBenefitState()
                },
                {
                    benefit.value = GoodsMaximumBenefit.createDefault()
                }
            ).addTo(disposables)

    }


    /**
     * Each coupon is capped at the price still remaining, and points come after all coupons.
     * Example: price 10000 with coupons 3000 then 8000 applies 3000 (7000 left), then 7000 (0
     * left). Points with accumulative 500 and basic 5000 qualify, since 10000 >= 5000, but apply
     * min(500, 0) = 0, so appliedPrice is 0.
     */
    private fun GoodsMaximumBenefitEntity.toBenefitState(): GoodsMaximumBenefit {
        var remainingGoodsPrice = this.price
        val couponStateList = mutableListOf<GoodsBenefitCoupon>()
        this.coupons.forEach {
            val couponState = GoodsBenefitCoupon(
                id = it.id,
                name = it.name,
                discountAmount = it.discountAmount,
                applyAmount = it.discountAmount.coerceAtMost(remainingGoodsPrice)
            )
            remainingGoodsPrice -= couponState.applyAmount
            couponStateList.add(couponState)
        }
        val pointState = GoodsBenefitPoint(
            this.point.accumulative,
            this.point.basic,
            if (this.price >= this.point.basic) {
                this.point.accumulative.coerceAtMost(remainingGoodsPrice)
            } else 0
        )
        // Each deduction is capped at the remaining amount, so with non-negative amounts
        // appliedPrice does not drop below zero.
        remainingGoodsPrice -= pointState.applyPoint
        return GoodsMaximumBenefit(
            price = this.price,
            appliedPrice = remainingGoodsPrice,
            coupons = couponStateList,
            point = pointState,
            firstShoppingSupport = this.firstShoppingSupport.from()
        )
    }
}
