package repository

import app.faq.FaqEntity
import app.faq.ReasonEntity
import kotlinx.coroutines.flow.Flow

/**
 * Support data: the four reason lists (report and deactivation reasons) and the FAQ list, each a
 * cold flow that loads once per collection.
 */
interface SupportRepository {
    fun fetchRecentItems(): Flow<List<ReasonEntity>>
    fun fetchFavoriteItems(): Flow<List<ReasonEntity>>
    fun fetchHistoryItems(): Flow<List<ReasonEntity>>
    fun fetchPopularItems(): Flow<List<ReasonEntity>>
    fun fetchRecommendedItems(): Flow<List<FaqEntity>>
}
