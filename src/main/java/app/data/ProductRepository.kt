/*
 * Implements the award repository by calling the award API and turning each response into domain
 * entities. Most methods follow the same path: the API Single, a scheduler choice, an unwrap step
 * that pulls data out of the BaseResponse envelope, then a DTO-to-entity mapping. The unwrap steps
 * built on checkNotNull throw IllegalStateException on a null payload, and that exception reaches
 * subscribers as the Single's error. The mapping objects hold no state, so their order within each
 * chain is the only order the code relies on.
 */
package app.data

import api.award.AwardApi
import app.award.AnnualAwardEntity
import app.award.AwardEntity
import app.award.AwardHomeEntity
import app.award.AwardProductEntity
import app.award.AwardProductsEntity
import app.award.AwardYear
import app.award.ProductAwardEntity
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

class ProductRepository @Inject constructor(private val webservice: AwardApi) : AwardRepository {

    override fun getProductAwards(
        productIds: List<Int>,
        isUseMainAward: Boolean,
    ): Single<List<ProductAwardEntity>> {
        return webservice.getProductAwards(productIds, isUseMainAward)
            .subscribeOnIoThread()
            .map(UnwrapProductList::invoke)
            .map(MapBannerItems::invoke)
    }

    override fun getAwardHome(year: Int): Single<AwardHomeEntity> {
        return webservice.getAwardHome(year)
            .subscribeOnIoThread()
            .map(UnwrapListingResponse::invoke)
            .map(ExtractSummary::invoke)
    }

    override fun getAwardHomeById(id: Int): Single<AwardEntity> {
        return webservice.getAwardHomeById(id)
            .subscribeOnIoThread()
            .map(UnwrapDetailResponse::invoke)
            .map(ExtractDetail::invoke)
    }

    /**
     * Each read of this property builds a new Single chain instead of caching one.
     */
    override val categories: Single<List<AwardYear>>
        get() {
        return webservice.getAwardYears()
            .subscribeOnIoThread()
            .map(UnwrapCategories::invoke)
            .map(MapListItems::invoke)
    }

    /**
     * Unwrapping and filtering happen in one step, so a null payload gives an empty list here
     * rather than an error. subscribeOn takes effect wherever it sits in the chain.
     */
    override fun getAwardList(): Single<List<AnnualAwardEntity>> {
        return webservice.getAwardList()
            .map(FilterRecentItems::invoke)
            .subscribeOn(Schedulers.io())
    }

    override fun getAwardProducts(
        id: Int,
        categoryCode: String,
    ): Single<AwardProductsEntity?> {
        // Unlike the other unwrap steps, a missing payload is mapped to null here instead of
        // failing with checkNotNull.
        return webservice.getAwardProducts(id, categoryCode)
            .subscribeOn(Schedulers.io())
            .map(UnwrapNullableInfo::invoke)
    }

    override fun getAwardProductList(
        awardType: Int,
        sortToken: String?,
    ): Single<List<AwardProductEntity>> {
        // sortToken may be null and is passed to the API unchanged.
        return webservice.getAwardProductList(awardType, sortToken)
            .subscribeOnIoThread()
            .map(UnwrapPageList::invoke)
            .map(MapHeaderItems::invoke)
    }
}
