package app.pouch

import app.domain.ranking.RankingShortcutEntity
import app.domain.ranking.RankingThemeDetailEntity
import app.domain.ranking.RankingTypeCEntity
import io.reactivex.Single

/**
 * Ranking themes: the detail of one ranking theme by its id.
 */
interface PouchRepository {
    fun getItem(index: Int): Single<RankingThemeDetailEntity>

    /** The ranking shortcuts (the ranking home's category list). */
    suspend fun fetchCategories(): List<RankingShortcutEntity>

    /** A ranking theme of type C (categories, no sub-themes) by its id. */
    suspend fun getRankingById(rankingId: String): RankingTypeCEntity
}
