package repository

import app.home.entity.HomeInfo
import app.home.entity.ShortcutEntity
import app.lorlezo.LorleZo
import io.reactivex.Single

/**
 * The home screen's information (company footer, badge, subtitle), a user's home shortcuts and the
 * home's Beauty-On contents.
 */
interface HomeRepository {
    fun getHomeInfo(): Single<HomeInfo>

    fun getShortcuts(userId: String): Single<List<ShortcutEntity>>

    suspend fun getBeautyOnList(page: Int): List<LorleZo>
}
