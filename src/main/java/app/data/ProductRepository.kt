package app.data

import api.award.AwardApi
import app.award.AnnualAward
import app.award.AwardEntity
import app.award.AwardHomeEntity
import app.award.AwardProductsEntity
import app.domain.AwardRepository
import app.scheduling.subscribeOnIoThread
import c9.p_2

class ProductRepository(private val webservice: AwardApi) : AwardRepository {

    override fun fetchProductsByIds(
        productIds: List<Int>,
        isUseMainAward: Boolean,
    ): p_2<List<Product>> {
        // Every pipeline first unwraps the envelope and then maps DTOs to entities; envelopes with
        // null data fail the stream, except where noted.
        return webservice.getProductAwards(productIds, isUseMainAward)
            .subscribeOnIoThread()
            .s(UnwrapProductList)
            .s(MapBannerItems)
    }

    override fun fetchListing(year: Int): p_2<AwardHomeEntity> {
        return webservice.getAwardHome(year)
            .subscribeOnIoThread()
            .s(UnwrapListingResponse)
            .s(ExtractSummary)
    }

    override fun fetchDetail(id: Int): p_2<AwardEntity> {
        return webservice.getAwardHomeById(id)
            .subscribeOnIoThread()
            .s(UnwrapDetailResponse)
            .s(ExtractDetail)
    }

    override fun fetchCategories(): p_2<List<CalendarItemEntity>> {
        return webservice.getAwardYears()
            .subscribeOnIoThread()
            .s(UnwrapCategories)
            .s(MapListItems)
    }

    /**
     * Unlike the other fetches, this one does not call subscribeOnIoThread.
     */
    override fun fetchBanners(): p_2<List<AnnualAward>> {
        // Missing data yields an empty list here instead of an error.
        return webservice.getAwardList()
            .s(FilterRecentItems)
            .B(p9.a_2.b())
    }

    override fun fetchSummary(
        id: Int,
        categoryCode: String,
    ): p_2<AwardProductsEntity?> {
        // Null data is allowed here and emits a null entity rather than an error.
        return webservice.getAwardProducts(id, categoryCode)
            .B(p9.a_2.b())
            .s(UnwrapNullableInfo)
    }

    override fun fetchPages(
        awardType: Int,
        sortToken: String?,
    ): p_2<List<CalendarHeaderData>> {
        return webservice.getAwardProductList(awardType, sortToken)
            .subscribeOnIoThread()
            .s(UnwrapPageList)
            .s(MapHeaderItems)
    }
}
