package repository

import app.home.entity.HomeInfo
import app.home.entity.ShortcutEntity
import io.reactivex.Single

/** The home screen's information (company footer, badge, subtitle) and a user's home shortcuts. */
interface HomeRepository {
    fun getHomeInfo(): Single<HomeInfo>

    fun getShortcuts(userId: String): Single<List<ShortcutEntity>>
}
