package app.pouch

import app.domain.ranking.RankingThemeDetailEntity
import io.reactivex.Single

/**
 * Ranking themes: the detail of one ranking theme by its id.
 */
interface PouchRepository {
    fun getItem(index: Int): Single<RankingThemeDetailEntity>
}
