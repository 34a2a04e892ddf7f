/*
 * Loads home-screen data (shortcut lists, a splash media URL, status landing, search trends,
 * review picks, banners, home info and a paged list) from the web service and maps each response
 * to domain entities. Each Flow here is cold, so every collection calls its source again on
 * ioDispatcher. Suspend functions switch to ioDispatcher, except signOut, which runs in the
 * caller's context. The only shared state is cachedUrl: deleteAccount and refreshSession both
 * write it, and refreshSession reads it first. A response whose data is null fails through
 * checkNotNull with IllegalStateException, except in refreshSession, which returns null instead.
 */
package kr.co.dralero.valrazo.data.home.repo

import app.home.entity.HomeBannerEntity
import app.home.entity.ReviewPickEntity
import entity.HomeSearchTrendEntity
import api.valrazo.ValrazoApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dto.HomeShortcutMapper
import javax.inject.Inject
import network.dto.ShortcutDto
import network.dto.ShortcutMapper
import dto.SplashItem
import review3.ReviewSummary
import app.home.entity.ShortcutEntity
import app.home.entity.ShortcutEntity.ShortcutType
import app.home.entity.StatusLandingEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.buffer
import okio.source
import app.session.UserSessionRepository
import app.home.entity.HomeInfo
import io.reactivex.Single
import repository.HomeRepository
import app.scheduling.applyIoSchedulers
import app.lorlezo.LorleZo
import kr.co.dralero.valrazo.data.beauty_on.BeautyOnRemoteSource

/** Implementation of [UserSessionRepository] and [HomeRepository]. */
class HomeRepositoryImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val webservice: ValrazoApi
) : UserSessionRepository, HomeRepository {

    /**
     * Holds the splash media URL. Once it is non-null, refreshSession answers from it with no
     * network call until deleteAccount overwrites it.
     */
    private var cachedUrl: String? = null

    /**
     * Built from the same webservice; getBeautyOnList only delegates to it.
     */
    private val beautyOnRemoteSource = BeautyOnRemoteSource(webservice)

    override fun observeAccount(type: ShortcutType): Flow<List<ShortcutEntity>> {
        return flow {
            val response = webservice.getShortcuts(type.query)
            // A null data field throws inside the flow, so the collector gets an error instead of
            // an empty list.
            emit(checkNotNull(response.data).map { ShortcutMapper.toDomain(it) })
        }.flowOn(ioDispatcher)
    }

    override fun observeSession(): Flow<List<ShortcutEntity>> {
        return flow {
            // Bundled default shortcuts, read through the collector's class loader
            val json = javaClass.classLoader?.getResourceAsStream(
                "api-default/home-shortcut.json")?.source()?.buffer()?.use {
                // The use block closes the stream after reading the whole resource as UTF-8 text.
                it.readString(Charsets.UTF_8) } ?: ""
            // The anonymous TypeToken subclass keeps the generic type List<ShortcutDto>, so Gson
            // builds ShortcutDto elements for the mapper.
            val items = Gson().fromJson<List<ShortcutDto>>(json,
                object : TypeToken<List<ShortcutDto>>() {}.type)
            emit(items.map { item ->
                ShortcutMapper.toDomain(item)
            })
        }.flowOn(ioDispatcher)
    }

    override fun observeUser(): Flow<List<ShortcutEntity>> {
        return flow {
            val response = webservice.getHomeShortcuts()
            emit(checkNotNull(response.data).map { HomeShortcutMapper.toDomain(it) })
        }.flowOn(ioDispatcher)
    }

    override fun observeSignInStatus(): Flow<List<ShortcutEntity>> {
        return flow {
            // Bundled default shortcuts, read through the collector's class loader
            val json = javaClass.classLoader?.getResourceAsStream(
                "api-default/shopping-shortcut.json")?.source()?.buffer()?.use {
                it.readString(Charsets.UTF_8) } ?: ""
            val items = Gson().fromJson<List<ShortcutDto>>(json,
                object : TypeToken<List<ShortcutDto>>() {}.type)
            emit(items.map { item ->
                ShortcutMapper.toDomain(item)
            })
        }.flowOn(ioDispatcher)
    }

    override suspend fun refreshSession(): String? {
        return withContext(ioDispatcher) {
            // Answers from the cache and leaves the lambda early with the labeled return.
            cachedUrl?.let { return@withContext it }

            // If data, media or url is null, null is returned and nothing is cached, so the next
            // call asks the server again.
            val url = webservice.getSplashConfig().data?.media?.url ?: return@withContext null
            cachedUrl = url

            return@withContext cachedUrl
        }
    }

    override fun observeExpiry(): Flow<StatusLandingEntity> {
        return flow {
            val response = webservice.getStatusLanding()
            val statusLanding = checkNotNull(response.data).toDomain()
            emit(statusLanding)
        }.flowOn(ioDispatcher)
    }

    override suspend fun signOut(): List<ReviewSummary> {
        // Runs on whatever dispatcher the caller uses, because there is no withContext here.
        return checkNotNull(webservice.getReviewSummaries().data).map { ReviewSummary(it) }
    }

    override suspend fun deleteAccount(): List<SplashItem> {
        return withContext(ioDispatcher) {
            val config = checkNotNull(webservice.getSplashConfig().data)

            // Overwrites the cache with this response's URL even when that URL is null. A null
            // value makes the next refreshSession fetch the splash config again.
            cachedUrl = config.media?.url

            // Only the items are returned; the media URL reaches callers only through
            // refreshSession.
            return@withContext config.items
        }
    }

    /**
     * Follows the same pattern as the other network flows: one request per collection, and null
     * data fails the flow.
     */
    override fun observeSearchTrends(): Flow<List<HomeSearchTrendEntity>> = flow {
        emit(checkNotNull(webservice.getSearchTrends().data).map { it.toEntity() })
    }.flowOn(ioDispatcher)

    override suspend fun getReviewPicks(): List<ReviewPickEntity> {
        return withContext(ioDispatcher) {
            checkNotNull(webservice.getReviewPicks().data).map { it.toEntity() }
        }
    }

    // The two Rx calls below run on the io scheduler and answer on the main thread (their view
    // model writes LiveData). A response without data fails the Single (checkNotNull).
    override fun getHomeInfo(): Single<HomeInfo> {
        return webservice.getHomeInfo()
            .map { checkNotNull(it.data).toEntity() }
            .applyIoSchedulers()
    }

    override fun getShortcuts(userId: String): Single<List<ShortcutEntity>> {
        return webservice.getUserShortcuts(userId)
            .map { response -> checkNotNull(response.data).map { HomeShortcutMapper.toDomain(it) } }
            .applyIoSchedulers()
    }

    override suspend fun getHomeBanners(): HomeBannerEntity {
        return withContext(ioDispatcher) {
            checkNotNull(webservice.getHomeBanners().data).toEntity()
        }
    }

    /**
     * The page number is passed through unchanged, and only the call is moved onto ioDispatcher.
     */
    override suspend fun getBeautyOnList(page: Int): List<LorleZo> {
        return withContext(ioDispatcher) {
            beautyOnRemoteSource.getBeautyOnList(page)
        }
    }
}
