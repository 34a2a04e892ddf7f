/*
 * Turns responses from ValrazoApi into ranking domain entities. RxJava methods subscribe on the IO
 * thread and pass each envelope through private mapper objects. Suspend methods switch to
 * ioDispatcher, and observeAgeProducts runs on ioDispatcher and emits an empty result on failure.
 * On most paths a null data field makes checkNotNull throw IllegalStateException, which fails the
 * Single or the coroutine; fetchRankingProducts returns an empty list instead.
 */
package kr.co.dralero.valrazo.data.ranking.repo


import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import api.envelope.BaseResponse
import api.envelope.MetaResponse
import api.valrazo.ValrazoApi
import app.domain.ranking.RankingBrandDetail
import app.domain.ranking.Ranking
import app.domain.ranking.RankingAgeProducts
import app.domain.ranking.RankingCategory
import app.domain.ranking.RankingMeta
import app.domain.ranking.RankingProductDetailEntity
import app.domain.ranking.RankingShortcutEntity
import app.domain.ranking.RankingThemeDetailEntity
import app.domain.ranking.RankingTypeCEntity
import app.pouch.PouchRepository
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ranking.RankingBrandDetailDto
import ranking.RankingDetailsDto
import ranking.RankingMetaDto
import ranking.RankingProductDetailDto
import ranking.toDomain
import ranking.RankingThemeDetailDto

/**
 * ioDispatcher is the context for the suspend functions and the Flow; the Single-returning methods
 * use subscribeOnIoThread instead.
 */
class RankingRepositoryImpl @Inject constructor(
    private val api: ValrazoApi,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : PouchRepository {

    override fun fetchRankingPage(page: Int): Single<RankingThemeDetailEntity> {
        return api.getRankingInfo(page = page)
            .subscribeOnIoThread()
            .map { ResponseUnwrapMapper.unwrapResponse(it) }
            .map { RankingItemMapper.toRankingItems(it) }
    }

    /**
     * The network call and the mapping both run on ioDispatcher; a null data list throws
     * IllegalStateException to the caller rather than returning an empty list.
     */
    override suspend fun fetchCategories(): List<RankingShortcutEntity> =
        withContext(ioDispatcher) {
            checkNotNull(api.getRankingShortcuts().data)
                .map { it.toDomain() }
        }

    /**
     * Each brand DTO in the unwrapped list becomes one RankingBrandDetail, in the same order;
     * page, size and keyword go to the API unchanged.
     */
    override fun searchRankings(page: Int, size: Int, keyword: String): Single<List<RankingBrandDetail>> {
        return api.getRankingBrands(page = page, size = size, keyword = keyword)
            .subscribeOnIoThread()
            .map { ListUnwrapMapper.unwrapList(it) }
            .map { IdListMapper.mapToIds(it) }
    }

    /**
     * Uses the same getRankingDetails endpoint as fetchRankingSection; only the mapper differs,
     * producing brand rankings here.
     */
    override fun fetchRankingDetail(
        rankingId: Int,
        page: Int,
        size: Int,
    ): Single<Ranking.Brand> {
        return api.getRankingDetails(rankingId = rankingId, page = page, size = size)
            .subscribeOnIoThread()
            .map { PageResponseMapper.mapToPageResponse(it) }
    }

    /**
     * This path does not use checkNotNull: a null data field yields an empty list, and every item
     * is converted with toDetail(true).
     */
    override fun fetchRankingProducts(rankingId: Int): Single<List<RankingProductDetailEntity>> {
        return api.getRankingAdProducts(rankingId = rankingId)
            .subscribeOnIoThread()
            .map { CategoryListMapper.mapToCategoryIds(it) }
    }

    override fun fetchRankingSection(
        rankingId: Int,
        page: Int,
        size: Int,
    ): Single<Ranking.Goods> {
        return api.getRankingDetails(rankingId = rankingId, page = page, size = size)
            .subscribeOnIoThread()
            .map { SectionResponseMapper.mapToSectionResponse(it) }
    }

    /**
     * Builds a type C entity only; lastUpdatedAt is always set to an empty string here, and a null
     * uiType becomes an empty string.
     */
    override suspend fun getRankingById(rankingId: String): RankingTypeCEntity =
        withContext(ioDispatcher) {
            checkNotNull(api.getRankingTheme(rankingId).data)
                .run {
                    // For example, a theme with no subThemes and two categories passes; a theme
                    // with any subTheme, or with no categories, throws IllegalStateException
                    // carrying this message.
                    check(subThemes.isEmpty() && categories.isNotEmpty()) {
                        "Type A, B, D not supported"
                    }
                    RankingTypeCEntity(
                        rankingId = id,
                        name = name,
                        rankingType = rankingType,
                        isAdvertised = isAdvertised,
                        lastUpdatedAt = "",
                        uiType = uiType ?: "",
                        depth = depth,
                        categories = categories.map { it.toCategory() },
                    )
                }
        }

    /**
     * Recurses through childCategories, so the whole category tree is copied level by level; a
     * null categoryCode becomes an empty string and null attributes become an empty list.
     */
    private fun RankingThemeDetailDto.CategoryDto.toCategory(): RankingCategory =
        RankingCategory(
            rankingId = id,
            name = name,
            depth = depth,
            categoryId = categoryId,
            categoryCode = categoryCode ?: "",
            subCategories = childCategories.map { it.toCategory() },
            attributes = attributes?.map { it.toAttribute() } ?: emptyList(),
        )

    /**
     * productAttributeId is carried over as attributeId; the other fields keep their names.
     */
    private fun RankingThemeDetailDto.AttributeDto.toAttribute(): RankingCategory.Attribute =
        RankingCategory.Attribute(
            rankingId = id,
            name = name,
            attributeId = productAttributeId,
            depth = depth,
        )

    /**
     * categoryId may be null and is passed to the API as given; details are mapped with
     * toGoodsRanking into a Ranking.Product.
     */
    override fun fetchRankingTrend(
        rankingId: Int,
        page: Int,
        size: Int,
        categoryId: Int?,
    ): Single<Ranking.Product> {
        return api.getRankingDetailsByCategory(rankingId = rankingId, page = page, size = size, categoryId = categoryId)
            .subscribeOnIoThread()
            .map { TrendResponseMapper.mapToTrendResponse(it) }
    }

    /**
     * Emits exactly one value per collection; a null last-updated text becomes an empty label.
     */
    override fun observeAgeProducts(themeId: Int): Flow<RankingAgeProducts> = flow {
        val response = checkNotNull(api.getTopKeywords(themeId).data)
        val label = response.meta.getLastUpdatedText() ?: ""
        emit(RankingAgeProducts(label, response.details.map { it.toGoodsRanking() }))
    }.catch { e ->
        // Falls back to an empty result when loading fails.
        e.printStackTrace()
        // The catch also covers a failed checkNotNull, so collectors get the empty result instead
        // of an exception; because flowOn comes after catch, both the request and this fallback
        // run on ioDispatcher.
        emit(RankingAgeProducts("", emptyList()))
    }.flowOn(ioDispatcher)

    /**
     * Shared by any BaseResponse type; throws IllegalStateException when data is null.
     */
    private object ResponseUnwrapMapper {
        fun <T> unwrapResponse(response: BaseResponse<T>): T =
            checkNotNull(response.data)
    }

    private object RankingItemMapper {
        fun toRankingItems(response: RankingThemeDetailDto): RankingThemeDetailEntity =
            response.toDomain()
    }

    /**
     * Same check as ResponseUnwrapMapper, typed for list payloads.
     */
    private object ListUnwrapMapper {
        fun <T> unwrapList(response: BaseResponse<List<T>>): List<T> =
            checkNotNull(response.data)
    }

    private object IdListMapper {
        fun mapToIds(response: List<RankingBrandDetailDto>): List<RankingBrandDetail> =
            response.map { it.toBrandDetail() }
    }

    /**
     * The meta keeps both the raw lastUpdatedAt and the text from getLastUpdatedText; the details
     * are mapped with toBrandRanking.
     */
    private object PageResponseMapper {
        fun mapToPageResponse(
            response: MetaResponse<List<RankingDetailsDto.RankingDetailDto>, RankingMetaDto>,
        ): Ranking.Brand {
            val details = checkNotNull(response.data)
            return Ranking.Brand(
                meta = RankingMeta(
                    lastUpdatedAt = response.meta.lastUpdatedAt,
                    lastUpdatedAtDescription = response.meta.getLastUpdatedText(),
                ),
                brands = details.map { it.toBrandRanking() },
            )
        }
    }

    private object CategoryListMapper {
        fun mapToCategoryIds(response: BaseResponse<List<RankingProductDetailDto>>): List<RankingProductDetailEntity> =
            response.data?.map { it.toDetail(true) } ?: emptyList()
    }

    /**
     * Builds the meta the same way as PageResponseMapper but maps each detail with
     * toProductRanking into a Ranking.Goods.
     */
    private object SectionResponseMapper {
        fun mapToSectionResponse(
            response: MetaResponse<List<RankingDetailsDto.RankingDetailDto>, RankingMetaDto>,
        ): Ranking.Goods {
            val details = checkNotNull(response.data)
            return Ranking.Goods(
                meta = RankingMeta(
                    lastUpdatedAt = response.meta.lastUpdatedAt,
                    lastUpdatedAtDescription = response.meta.getLastUpdatedText(),
                ),
                products = details.map { it.toProductRanking() },
            )
        }
    }

    /**
     * Builds the meta the same way again; details are mapped with toGoodsRanking, the same
     * converter observeAgeProducts uses.
     */
    private object TrendResponseMapper {
        fun mapToTrendResponse(
            response: MetaResponse<List<RankingDetailsDto.RankingDetailDto>, RankingMetaDto>,
        ): Ranking.Product {
            val details = checkNotNull(response.data)
            return Ranking.Product(
                meta = RankingMeta(
                    lastUpdatedAt = response.meta.lastUpdatedAt,
                    lastUpdatedAtDescription = response.meta.getLastUpdatedText(),
                ),
                products = details.map { it.toGoodsRanking() },
            )
        }
    }

    companion object {}
}
