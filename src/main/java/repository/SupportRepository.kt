package repository

import app.faq.FaqEntity
import app.faq.ReasonEntity
import kotlinx.coroutines.flow.Flow

/**
 * Support data: the four reason lists (report and deactivation reasons) and the FAQ list, each a
 * cold flow that loads once per collection.
 */
interface SupportRepository {
    val flowA: Flow<List<ReasonEntity>>
    val flowB: Flow<List<ReasonEntity>>
    val flowC: Flow<List<ReasonEntity>>
    val flowD: Flow<List<ReasonEntity>>
    val flowE: Flow<List<FaqEntity>>
}
