package app.pouch

import app.domain.ranking.Ranking
import app.domain.ranking.RankingAgeProducts
import app.domain.ranking.RankingBrandDetail
import app.domain.ranking.RankingProductDetailEntity
import app.domain.ranking.RankingShortcutEntity
import app.domain.ranking.RankingThemeDetailEntity
import app.domain.ranking.RankingTypeCEntity
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * Rankings: themes, shortcuts, brand/product/goods rankings of a theme and its ad products
 * (implemented by data.ranking.repo.RankingRepositoryImpl).
 */
interface PouchRepository {
    /** The ranking theme detail of one page of the ranking home. */
    fun fetchRankingPage(page: Int): Single<RankingThemeDetailEntity>

    /** The ranking shortcuts (the ranking home's category list). */
    suspend fun fetchCategories(): List<RankingShortcutEntity>

    /** Brands of the brand ranking whose name matches keyword. */
    fun searchRankings(page: Int, size: Int, keyword: String): Single<List<RankingBrandDetail>>

    /** One page of a brand ranking theme. */
    fun fetchRankingDetail(rankingId: Int, page: Int, size: Int): Single<Ranking.Brand>

    /** The advertised products shown in a ranking theme. */
    fun fetchRankingProducts(rankingId: Int): Single<List<RankingProductDetailEntity>>

    /** One page of a goods ranking theme. */
    fun fetchRankingSection(rankingId: Int, page: Int, size: Int): Single<Ranking.Goods>

    /** A ranking theme of type C (categories, no sub-themes) by its id. */
    suspend fun getRankingById(rankingId: String): RankingTypeCEntity

    /** One page of a product ranking theme, optionally narrowed to one category. */
    fun fetchRankingTrend(rankingId: Int, page: Int, size: Int, categoryId: Int?): Single<Ranking.Product>

    /** The age-group product ranking of a theme, with its last-update label. */
    fun observeAgeProducts(themeId: Int): Flow<RankingAgeProducts>
}
