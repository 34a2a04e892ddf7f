package kr.co.dralero.valrazo.data.sample.repo

import android.content.SharedPreferences
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava2.observable
import api.valrazo.ShopApi
import app.catalog.SampleCategoryEntity
import app.goods.dto.toReviewSummary
import app.goods.dto.toDto
import app.goods.dto.SampleGoodsReviewWriteRequestDto
import app.goods.dto.SampleSectionContentsMapper
import app.goods.dto.toTabTypeDto
import app.goods.dto.toDomain
import app.product3.GoodsPage
import app.product3.SampleGoodsBannerEntity
import app.product3.SampleGoodsEntity
import app.product3.TabEntity
import app.goods.dto.HomeSampleSectionMapper
import app.goods.dto.SampleCategoryMapper
import app.goods.dto.SampleGoodsBannerMapper
import app.product3.FreeDeliveryBadge
import app.product3.HomeSampleSectionContentsEntity
import app.product3.HomeSampleSectionEntity
import app.product3.ProductListType
import app.product3.RecommendTag
import javax.inject.Inject
import app.product3.SampleGoodsProductEntity
import app.product3.SampleGoodsReviewEntity
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import data.remote.RemoteDataSource
import kr.co.dralero.valrazo.data.sample.datasource.CategorySamplePagingSource
import kr.co.dralero.valrazo.data.sample.datasource.SamplePagingSource
import paging.ObservableTotalPagingData
import java.util.Calendar
import java.util.Optional

class SampleRepositoryImpl @Inject constructor(
    private val webservice: ShopApi,
    private val sharedPreferences: SharedPreferences
) : RemoteDataSource {

    override fun fetchLatest(): Single<List<SampleGoodsBannerEntity>> {
        return webservice.fetchSampleTopBanners()
            .subscribeOnIoThread()
            .map {
                // A null data field gives an empty list. Errors from the web call are not caught
                // here, so they still reach the subscriber.
                it.data?.map { data -> SampleGoodsBannerMapper.toSampleGoodsBanner(data) } ?: listOf()
            }
    }

    override fun fetchRange(
        topicCode: Int,
        topicVersion: Int,
    ): Single<Optional<HomeSampleSectionContentsEntity>> {
        return webservice.fetchSampleTopicGoods(topicCode, topicVersion)
            .subscribeOnIoThread()
            .map {
                // Wrapped in Optional because an RxJava2 Single cannot emit null. A missing data
                // or component field becomes Optional.empty().
                Optional.ofNullable(it.data?.component?.let { data -> SampleSectionContentsMapper.toSection(data) })
            }
    }

    override fun fetchAllItems(): Single<Optional<HomeSampleSectionEntity>> {
        return webservice.fetchSampleComponent()
            .subscribeOnIoThread()
            .map {
                // Same null handling as fetchRange: no data or no component yields
                // Optional.empty().
                Optional.ofNullable(it.data?.component?.let { data -> HomeSampleSectionMapper.toSampleSection(data) })
            }
    }

    override fun fetchByName(categoryCode: String): Single<SampleCategoryEntity?> {
        return webservice.fetchSampleCategory(categoryCode)
            .subscribeOnIoThread()
            .map { it.data?.let { data -> SampleCategoryMapper.toSampleCategory(data) } }
    }

    override fun fetchByIds(types: List<ProductListType>): Single<List<TabEntity>> {
        // Each type is converted to its tab DTO value and joined with commas, so two types whose
        // values are x and y are sent as the single parameter "x,y".
        val typeValues = types.map { it.toTabTypeDto() }.joinToString(",") { it.value }
        return webservice.fetchSampleTabs(filterTypes = typeValues)
            .subscribeOnIoThread()
            .map { it.data?.map { data -> data.toDomain() } ?: listOf<TabEntity>() }
    }

    override fun fetchCount(topicCode: Int): Single<List<HomeSampleSectionContentsEntity.SummaryEntity>> {
        return webservice.fetchSampleTopicBrands(topicCode)
            .subscribeOnIoThread()
            .map {
                // orEmpty turns a null data list into an empty list, like the ?: listOf()
                // fallbacks above.
                it.data?.map { data ->
                    SampleSectionContentsMapper.toSummary(data)
                }.orEmpty()
            }
    }

    override fun fetchItems(
        surveyId: Int,
        products: List<SampleGoodsProductEntity>
    ): Single<Boolean> {
        return webservice.submitSampleSurvey(
            surveyId, SampleGoodsReviewWriteRequestDto(
                products.map {
                    it.toDto()
                }
            )
        )
            .subscribeOnIoThread()
            .map { it.meta.code == 1000 }
            .onErrorReturn { false }
    }

    /**
     * Missing data and any error both yield SampleGoodsReviewEntity.createEmpty(), so this Single never
     * signals an error.
     */
    override fun fetchById(surveyId: Int): Single<SampleGoodsReviewEntity> {
        return webservice.fetchSampleSurveys(surveyId)
            .subscribeOnIoThread()
            .map { response ->
                response.data?.let { data ->
                    data.toReviewSummary()
                } ?: SampleGoodsReviewEntity.createEmpty()
            }
            .onErrorReturn { SampleGoodsReviewEntity.createEmpty() }
    }

    override fun fetchPaged(
        needMatching: Boolean,
        pageSize: Int,
        initialSize: Int,
    ): ObservableTotalPagingData<GoodsPage> {
        val subject = BehaviorSubject.create<Int>()
        // The factory builds a new source on every call (a refresh needs one), and each source
        // reports into the one subject that feeds ObservableTotalPagingData.
        val pager = Pager(PagingConfig(pageSize = initialSize, initialLoadSize = initialSize)) {
            SamplePagingSource(webservice, needMatching, subject)
        }.observable
        return ObservableTotalPagingData(subject, pager)
    }

    override fun fetchFiltered(
        categoryCode: String,
        order: RecommendTag,
        badge: FreeDeliveryBadge?,
        pageSize: Int,
        initialSize: Int
    ): ObservableTotalPagingData<SampleGoodsEntity> {
        val subject = BehaviorSubject.create<Int>()
        // Same pairing as fetchPaged: every new source reports into this one subject.
        val pager = Pager(PagingConfig(pageSize = initialSize, initialLoadSize = initialSize)) {
            CategorySamplePagingSource(webservice, categoryCode, order, badge, subject)
        }.observable
        return ObservableTotalPagingData(subject, pager)
    }

    override fun refresh() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isReady call right after this already sees the new timestamp.
        sharedPreferences.edit()
            .putLong(KEY_CACHE_EXPIRE_DATE, System.currentTimeMillis())
            .apply()
    }

    // True when the stored timestamp falls on a different calendar day than now.
    override fun isReady(): Boolean {
        // Each helper builds a fresh Calendar in the default time zone and locale, so days are
        // compared in device-local time.
        fun getYear(timeInMillis: Long): Int {
            return Calendar.getInstance().apply {
                this.timeInMillis = timeInMillis
            }.get(Calendar.YEAR)
        }

        fun getMonth(timeInMillis: Long): Int {
            return Calendar.getInstance().apply {
                this.timeInMillis = timeInMillis
            }.get(Calendar.MONTH)
        }

        fun getDayOfMonth(timeInMillis: Long): Int {
            return Calendar.getInstance().apply {
                this.timeInMillis = timeInMillis
            }.get(Calendar.DAY_OF_MONTH)
        }

        val currentTimeMillis = System.currentTimeMillis()
        // If nothing has been stored yet, the default is the current time, so isReady returns
        // false until a timestamp from another day exists. Example: stored at 23:50 and checked at
        // 00:10 the next day, the day of month differs, so the result is true. Stored at 09:00 and
        // checked at 18:00 the same day, all three fields match, so the result is false.
        val expireTimeMillis = sharedPreferences.getLong(KEY_CACHE_EXPIRE_DATE, currentTimeMillis)
        // Year and month are compared as well as the day, so the same day of month in a different
        // month or year still counts as a different day.
        return getYear(currentTimeMillis) != getYear(expireTimeMillis)
                || getMonth(currentTimeMillis) != getMonth(expireTimeMillis)
                || getDayOfMonth(currentTimeMillis) != getDayOfMonth(expireTimeMillis)
    }

    companion object {
        /**
         * SharedPreferences key holding the millisecond timestamp written by refresh and read by
         * isReady.
         */
        private const val KEY_CACHE_EXPIRE_DATE = "home_sample_cache_expire_date"
    }
}
