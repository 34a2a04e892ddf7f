/*
 * Hilt singleton bindings for a size-bounded ExoPlayer media cache and one shared
 * NoticePopupState. It also supplies a Condition that checks whether an application id is stored.
 */
package app.network4

import android.content.Context
import android.content.SharedPreferences
import app.notice.NoticePopupState
import app.notice3.Condition
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import kr.co.dralero.valrazo.presentation.util.MediaCacheConfig
import device.DeviceUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface MediaModule {

    companion object {

        /**
         * Falls back to an empty string when DeviceUtil returns no id.
         */
        fun getCacheNamespace(context: Context): String = DeviceUtil.getDeviceId(context) ?: ""

        @Provides
        @Singleton
        fun createSimpleCache(@ApplicationContext context: Context): SimpleCache {
            // SimpleCache locks its folder, and ExoPlayer throws if a second instance opens the
            // same directory, so this must stay a singleton. Files are evicted least-recently-used
            // beyond MediaCacheConfig.maxCacheSize() bytes.
            val file = File(context.cacheDir, "home_sample")
            val evictor = LeastRecentlyUsedCacheEvictor(MediaCacheConfig.maxCacheSize())
            return SimpleCache(file, evictor, ExoDatabaseProvider(context))
        }

        @Provides
        @Singleton
        fun provideConfig() = NoticePopupState()

        @Provides
        fun provideAppIdEmptyCheck(sharedPreferences: SharedPreferences): Condition {
            return object : Condition {
                override fun invoke(): Boolean {
                    val appId = sharedPreferences.getString("applicationId", "")!!
                    return appId.isEmpty()
                }
            }
        }
    }
}
