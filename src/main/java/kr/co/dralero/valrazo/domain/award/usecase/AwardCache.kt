package kr.co.dralero.valrazo.domain.award.usecase

import app.award.AwardHomeEntity
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kr.co.dralero.valrazo.domain.award.repository.AwardRepository

/**
 * Caches each award in memory for 600000 ms, which is 10 minutes.
 */
@Singleton
class AwardCache @Inject constructor(private val repository: AwardRepository) {
    private val cache: MutableMap<Int, Pair<Long, AwardHomeEntity>> = mutableMapOf()
    private val cacheDurationMillis = 600000

    /**
     * 캐시에서 어워드 데이터를 반환
     * 없거나 유효하지 않으면 null
     */
    private fun getCached(awardId: Int): Single<AwardHomeEntity>? {
        val now = System.currentTimeMillis()
        return cache[awardId]?.takeIf {
            // A stale entry is skipped but stays in the map until a later fetch overwrites it.
            now - it.first < cacheDurationMillis
        }?.let { Single.just(it.second) }
    }

    /**
     * 저장소에서 조회 후 캐시
     * 오류 발생 시 [Single]은 onError
     */
    private fun fetchAndCache(awardId: Int): Single<AwardHomeEntity> {
        // Only successes are cached, so after an error the next call asks the repository again.
        return repository.getAwardHome(awardId).doOnSuccess {
            cache[awardId] = System.currentTimeMillis() to it
        }
    }

    /**
     * 캐시된 어워드 데이터가 없으면 저장소 요청, 있으면 캐시된 데이터 반환
     */
    fun getAward(awardId: Int): Single<AwardHomeEntity> =
        getCached(awardId) ?: fetchAndCache(awardId)
}
